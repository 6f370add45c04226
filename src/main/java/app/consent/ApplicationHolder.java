/*
 * Holds one Application reference, set once in the constructor and read through a public final
 * field.
 */
package app.consent;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder( Application application) {
        this.application = application;
    }
}
