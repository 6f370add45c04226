package app.listeners;

import android.content.Context;

import com.solnerix.loancalc.LoanCalcActivity;
import com.google.firebase.FirebaseCommonRegistrar;

/**
 * Implements both w4.c_2 and d5.f_2.a_2. INSTANCE and ALT_INSTANCE are separate objects of the
 * same stateless class.
 */
public final class InstallerNameProvider implements w4.c_2, d5.f_2.a_2 {
    public static final InstallerNameProvider INSTANCE = new InstallerNameProvider();
    public static final InstallerNameProvider ALT_INSTANCE = new InstallerNameProvider();

    @Override
    public String b(Object contextObject) {
        Context context = (Context) contextObject;
        // This is null when the platform has no installer recorded for this package, and that case
        // returns an empty string.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? FirebaseCommonRegistrar.a(installer) : "";
    }

    @Override
    public void H(l4.k task) {
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
    }
}
