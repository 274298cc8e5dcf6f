/*
 * Message data kept here: the id of the person who sent it.
 */
package com.dordavel.channel.plugin.android.model.rest;

public class Message {
    private final String personId;

    public Message(String personId) {
        this.personId = personId;
    }

    public String getPersonId() {
        return personId;
    }
}
