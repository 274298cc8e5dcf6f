/*
 * Vertical placement choices for a bubble: top or bottom.
 */
package io.channel.plugin.android.enumerate;

public enum BubblePosition {
    TOP, BOTTOM
}
