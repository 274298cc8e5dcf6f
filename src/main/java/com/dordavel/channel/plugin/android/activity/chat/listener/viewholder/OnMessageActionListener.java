/*
 * Callback receiving the message whose action control was clicked.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.viewholder;

import com.dordavel.channel.plugin.android.model.rest.Message;

public interface OnMessageActionListener {
    void onMessageAction(Message message);
}
