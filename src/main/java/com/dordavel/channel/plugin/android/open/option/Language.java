/*
 * Supported languages; code goes into the boot JSON and into ResUtils' locale.
 */
package com.dordavel.channel.plugin.android.open.option;

public enum Language {
    KOREAN("ko"), ENGLISH("en"), JAPANESE("ja");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
