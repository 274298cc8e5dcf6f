/*
 * Requests the user's chats for the given next value and passes each response to
 * LoungeChatsRepo.addPage.
 */
package com.dordavel.channel.plugin.android.action;

import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.repo.LoungeChatsRepo;

public class UserChatAction {

    public static void fetchUserChats(String next) {
        Api.getUserChats(next).call(LoungeChatsRepo::addPage);
    }
}
