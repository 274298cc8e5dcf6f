/*
 * Scroll callback that checks, after each scroll event, whether the list can still move up or down
 * and calls the matching abstract hook when it cannot.
 */
package com.dordavel.channel.plugin.android.view.handler;

import androidx.recyclerview.widget.RecyclerView;

/** Tells when the list shows its first or its last row. */
public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(-1)) {
            scrollAttachedToTop();
        }
        // This is not an else: a list too short to scroll calls both hooks.
        if (!recyclerView.canScrollVertically(1)) {
            scrollAttachedToBottom();
        }
    }

    public abstract void scrollAttachedToTop();

    public abstract void scrollAttachedToBottom();
}
