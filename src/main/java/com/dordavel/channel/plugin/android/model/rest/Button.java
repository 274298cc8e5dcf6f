/*
 * Immutable holder of a button's URL as given.
 */
package com.dordavel.channel.plugin.android.model.rest;

public class Button {
    private final String url;

    public Button(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
