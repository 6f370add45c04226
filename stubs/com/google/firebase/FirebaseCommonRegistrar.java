/*
 * Stand-in for Firebase, which the registry does not serve: only the registrar's value cleaning
 * that InstallerNameProvider calls.
 */
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** Makes a value safe for a user agent entry: spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
