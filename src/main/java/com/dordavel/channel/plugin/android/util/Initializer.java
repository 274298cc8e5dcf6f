package com.dordavel.channel.plugin.android.util;

/** Marks the method that sets up an object's fields. */
public @interface Initializer {
}
