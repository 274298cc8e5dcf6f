package com.dordavel.channel.plugin.android.manager;

import android.net.Uri;

import java.io.File;

/** Chat videos kept in a folder by key. */
public class ChatVideoManager {
    private final File dir;

    public ChatVideoManager(File dir) {
        this.dir = dir;
    }

    public static Uri resolve(ChatVideoManager manager, String key) {
        return Uri.fromFile(new File(manager.dir, key));
    }
}
