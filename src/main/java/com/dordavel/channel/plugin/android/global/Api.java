/*
 * Builds each chat server call as a deferred HTTP request wrapped in an ApiCaller tagged with its
 * action type. request runs send on the io scheduler and delivers on the main thread. send rejects
 * any non-200 status and parses the body as one JSON object. User-scoped calls take the user key
 * from UserStore, and readAll also zeroes unread counts in UserChatStore once the server answers.
 */
package com.dordavel.channel.plugin.android.global;

import android.os.Handler;
import android.os.Looper;

import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.model.api.UserChat;
import com.dordavel.channel.plugin.android.model.repo.LoungeChatsRepo;
import com.dordavel.channel.plugin.android.network.ApiCaller;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.store.UserChatStore;
import com.dordavel.channel.plugin.android.store.UserStore;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** Chat server requests; base URL: property "channel.api.url". */
public class Api {
    /**
     * Posts each task to the main Looper, so results and store updates run on the UI thread.
     */
    private static final Scheduler MAIN = Schedulers.from(runnable -> new Handler(Looper.getMainLooper()).post(runnable));

    public static boolean isRunning(ActionType type) {
        return ApiCaller.isRunning(type);
    }

    public static ApiCaller<JSONObject> boot(BootConfig config) {
        return new ApiCaller<>(ActionType.BOOT, request("/boot", config.toJson().toString(), json -> json));
    }

    public static ApiCaller<LoungeChatsRepo> getLoungeData2(String channelKey, String userKey) {
        return new ApiCaller<>(ActionType.REQUEST_USER_CHATS, request("/lounge?channel=" + channelKey + "&user=" + userKey, null, LoungeChatsRepo::new));
    }

    public static ApiCaller<LoungeChatsRepo> getUserChats(String next) {
        // next is the cursor saved by LoungeChatsRepo.addPage; the user key is empty when no user
        // is stored.
        return new ApiCaller<>(ActionType.REQUEST_USER_CHATS_CONTINUOUS, request("/user-chats?user=" + userKey() + "&since=" + next, null, LoungeChatsRepo::new));
    }

    public static ApiCaller<Void> leaveUserChat(String chatId) {
        return new ApiCaller<>(ActionType.LEAVE_CHAT, request("/leave?user=" + userKey() + "&chat=" + chatId, "", json -> null));
    }

    public static ApiCaller<Void> readAll() {
        // Applied after observeOn, so this store update runs on the main thread and only after a
        // 200 reply.
        return new ApiCaller<>(ActionType.READ_ALL, Api.<Void>request("/read-all?user=" + userKey(), "", json -> null).doOnNext(v -> {
            Map<String, UserChat> read = new LinkedHashMap<>();
            for (UserChat chat : UserChatStore.get().sessions.values()) {
                read.put(chat.getId(), chat.withUnread(0));
            }
            // One putAll makes the store emit once; replacing existing ids keeps each chat in its
            // place in the order.
            UserChatStore.get().sessions.putAll(read);
        }));
    }

    private static String userKey() {
        return UserStore.get().getUserKey();
    }

    private static <T> Observable<T> request(String path, String body, Func1<JSONObject, T> parse) {
        // fromCallable defers the request until subscription, and each new subscription sends it
        // again.
        return Observable.fromCallable(() -> parse.call(send(path, body))).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }

    private static JSONObject send(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("channel.api.url", "http://127.0.0.1:8765") + path).openConnection();
        // A null body sends a GET; asking for output, even with an empty body, makes
        // HttpURLConnection send a POST.
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Thrown inside fromCallable, this reaches ApiCaller's error path and is wrapped as a
        // RetrofitException.
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode() + " " + path);
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
