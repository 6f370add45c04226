/*
 * Stand-in for the consent SDK's internal types, which the registry does not serve: the members that
 * app.consent calls, wiring its providers together.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzae {
}
