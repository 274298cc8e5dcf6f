/*
 * Wraps one lounge or chat-list response and writes it into the stores: set replaces the channel,
 * the support bot and all chats, while addPage appends a page and stores the next cursor.
 */
package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.api.UserChat;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SupportBotStore;
import com.dordavel.channel.plugin.android.store.UserChatStore;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.SupportBotEntry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoungeChatsRepo {
    private final JSONObject json;

    public LoungeChatsRepo(JSONObject json) {
        this.json = json;
    }

    public void set() {
        ChannelStore.get().channel.set(new Channel(json.optJSONObject("channel")));
        SupportBotStore.get().supportBotEntry.set(new SupportBotEntry(json.optJSONObject("supportBot")));
        // Observers of sessions first see an empty list, then the page added below.
        UserChatStore.get().sessions.clear();
        addPage();
    }

    public void addPage() {
        // Collected first so the store emits once; a repeated id keeps the later chat object.
        Map<String, UserChat> chats = new LinkedHashMap<>();
        JSONArray array = json.optJSONArray("userChats");
        for (int i = 0; i < array.length(); i++) {
            UserChat chat = new UserChat(array.optJSONObject(i));
            chats.put(chat.getId(), chat);
        }
        UserChatStore.get().sessions.putAll(chats);
        // A missing next key stores null rather than an empty string.
        UserChatStore.get().next.set(json.optString("next", null));
    }

    public List<String> getLoungeMediaTypes() {
        List<String> types = new ArrayList<>();
        JSONArray array = json.optJSONArray("mediaTypes");
        for (int i = 0; i < array.length(); i++) {
            // Types keep response order; non-string entries come back in their string form.
            types.add(array.optString(i));
        }
        return types;
    }
}
