package com.dordavel.channel.plugin.android.model.entity;

/** A messenger app the channel can be reached on, by its link. */
public class Contact {
    private final String url;

    public Contact(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
