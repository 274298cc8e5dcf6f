/*
 * Progress of a fetch: in flight, finished or failed.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum FetchState {
    LOADING, COMPLETE, FAILED
}
