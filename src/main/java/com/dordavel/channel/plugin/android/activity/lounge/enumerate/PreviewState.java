/*
 * Whether the lounge preview is hidden or shown.
 */
package com.dordavel.channel.plugin.android.activity.lounge.enumerate;

public enum PreviewState {
    HIDDEN, SHOWN
}
