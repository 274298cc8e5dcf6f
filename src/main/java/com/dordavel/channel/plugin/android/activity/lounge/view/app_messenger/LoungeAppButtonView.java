/*
 * Button for the lounge's app-messenger integrations; its static handler passes the given contact
 * to the listener on click.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.dordavel.channel.plugin.android.model.entity.Contact;

public class LoungeAppButtonView extends Button {
    public LoungeAppButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onIntegrationButtonClick(Contact contact, OnIntegrationClickListener listener, View view) {
        // The contact is an argument, not a field, so each call supplies it.
        listener.onIntegrationClick(contact);
    }
}
