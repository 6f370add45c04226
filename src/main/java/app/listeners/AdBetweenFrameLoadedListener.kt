/*
 * Shows a newly loaded native ad in the activity's secondary ad frame. If the activity is being
 * destroyed, finishing or changing configuration, the ad is destroyed unused. Otherwise it
 * replaces the previous secondary ad, is bound into a freshly inflated view and takes the place of
 * the frame's children.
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

class AdBetweenFrameLoadedListener(private val activity: LoanCalcActivity, private val adBetweenFrame: Ref.ObjectRef<View>) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        //Identify situations where the Activity is destroyed or finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }

        //Destroy old native ads before displaying new ads
        if (activity.nativeAdSecondary != null) {
            activity.nativeAdSecondary!!.destroy()
        }

        // Keeping the ad on the activity lets the next load destroy it before replacing it.
        activity.nativeAdSecondary = nativeAd
        val adView = activity.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView

        activity.populateNativeAd(nativeAd, adView)

        (adBetweenFrame.element as FrameLayout).removeAllViews()
        (adBetweenFrame.element as FrameLayout).addView(adView)
    }
}
