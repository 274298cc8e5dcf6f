/*
 * Immutable user data: id, name and an alert count that selectors read as unread messages.
 */
package com.dordavel.channel.plugin.android.model.rest;

public class User {
    private final String id;
    private final String name;
    private final int alert;

    public User(String id, String name, int alert) {
        this.id = id;
        this.name = name;
        this.alert = alert;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Unread count. */
    public int getAlert() {
        return alert;
    }
}
