/*
 * Unchecked wrapper that ApiCaller hands every request error in.
 */
package com.dordavel.channel.plugin.android.network;

public class RetrofitException extends RuntimeException {
    public RetrofitException(Throwable cause) {
        super(cause);
    }
}
