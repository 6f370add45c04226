/*
 * Completion listener that also looks up the store package that installed this app, and returns an
 * empty string when none is recorded.
 */
package app.listeners;

import android.content.Context;

import app.completion.CompletionListener;
import app.tasks.SimpleTask;

import com.google.firebase.FirebaseCommonRegistrar;

/**
 * Implements CompletionListener. INSTANCE and ALT_INSTANCE are separate objects of the
 * same stateless class.
 */
public final class InstallerNameProvider implements CompletionListener {
    public static final InstallerNameProvider INSTANCE = new InstallerNameProvider();
    public static final InstallerNameProvider ALT_INSTANCE = new InstallerNameProvider();

    /**
     * Expects a Context despite the Object parameter; any other type throws ClassCastException.
     */
    public String getInstallerName(Object contextObject) {
        Context context = (Context) contextObject;
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer yields an empty string; otherwise the name goes through
        // FirebaseCommonRegistrar.a before it is returned.
        return installer != null ? FirebaseCommonRegistrar.a(installer) : "";
    }

    /**
     * The completed task is ignored.
     */
    @Override
    public void onComplete(SimpleTask task) {
    }
}
