/*
 * Fluent holder of a name and mobile number, null until set, that BootConfig.setProfile copies
 * into its JSON.
 */
package com.dordavel.channel.plugin.android.open.model;

public class Profile {
    public String name;
    public String mobileNumber;

    public static Profile create() {
        return new Profile();
    }

    public Profile setName(String name) {
        this.name = name;
        return this;
    }

    public Profile setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        return this;
    }
}
