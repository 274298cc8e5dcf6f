/*
 * Immutable pair of a bubble position and a vertical margin, both fixed at construction.
 */
package io.channel.plugin.android.open.option;

import io.channel.plugin.android.enumerate.BubblePosition;

public class BubbleOption {
    public final BubblePosition position;
    public final float yMargin;

    public BubbleOption(BubblePosition position, float yMargin) {
        this.position = position;
        this.yMargin = yMargin;
    }
}
