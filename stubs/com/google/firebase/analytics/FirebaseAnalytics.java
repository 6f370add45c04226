/*
 * Stand-in for Firebase, which the registry does not serve: analytics collects nothing here.
 */
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
    static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance() {
        return INSTANCE;
    }
}
