/*
 * Stand-in for Google Mobile Ads, which the registry does not serve: ads load at once as plain
 * blank ads and their callbacks fire on the main thread as they would.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
