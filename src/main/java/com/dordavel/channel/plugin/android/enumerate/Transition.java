/*
 * Two transition choices: the default one or none.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum Transition {
    DEFAULT, NONE
}
