/*
 * Stand-in for Google Mobile Ads, which the registry does not serve: ads load at once as plain
 * blank ads and their callbacks fire on the main thread as they would.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
