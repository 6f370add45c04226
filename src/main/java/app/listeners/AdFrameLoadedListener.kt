/*
 * Places a newly loaded native ad in the activity's primary ad frame. It discards the ad when the
 * activity is going away; otherwise it destroys the previous primary ad, binds the new one into a
 * freshly inflated ad view and swaps that view into the frame.
 */
package app.listeners

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import com.solnerix.loancalc.LoanCalcActivity
import com.solnerix.loancalc.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref

class AdFrameLoadedListener(private val activity: LoanCalcActivity, private val adFrame: Ref.ObjectRef<View>) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        /*
              The activity is destroyed or finishing.
             */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }
        /*
              Destroy old native ads before displaying new ads
             */
        if (activity.nativeAdPrimary != null) {
            activity.nativeAdPrimary!!.destroy()
        }

        activity.nativeAdPrimary = nativeAd
        val adView = activity.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        // The frame is read from the shared reference only after this, so it must already hold a
        // FrameLayout when the ad arrives.
        activity.populateNativeAd(nativeAd, adView)

        (adFrame.element as FrameLayout).removeAllViews()
        (adFrame.element as FrameLayout).addView(adView)
    }
}
