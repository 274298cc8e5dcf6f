/*
 * Immutable placement of the channel button: which side, plus horizontal and vertical margins, as
 * returned by BootConfig.
 */
package com.dordavel.channel.plugin.android.open.option;

import com.dordavel.channel.plugin.android.open.enumerate.ChannelButtonPosition;

public class ChannelButtonOption {
    public final ChannelButtonPosition position;
    public final float xMargin;
    public final float yMargin;

    public ChannelButtonOption(ChannelButtonPosition position, float xMargin, float yMargin) {
        this.position = position;
        this.xMargin = xMargin;
        this.yMargin = yMargin;
    }
}
