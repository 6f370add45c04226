/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.SharedPreferences;

/** The consent storage: the app's own preferences. */
public final class zzbh {
    public final SharedPreferences preferences;

    public zzbh(Application application) {
        this.preferences = application.getSharedPreferences("consent", 0);
    }
}
