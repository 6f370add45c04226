package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener for ad SDK initialization.
 */
public final class AdInitListener2 implements OnInitializationCompleteListener {
    /**
     * A single shared instance serves every caller, since the class has no state and completion
     * needs no handling.
     */
    public static final AdInitListener2 instance = new AdInitListener2();

    @Override
    public final void onInitializationComplete( InitializationStatus status) {
        // Nothing to do on completion.
    }
}
