package com.solnerix.loancalc

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * 브랜드 로고 표시용 `CountDownTimer` (10 초, 100 ms 간격).
 *
 *  - 매 tick: 아직 처리 전이면, 구매 완료 시 `enablePremiumView()`,
 *    광고 요청이 있으면 `initAds()` 를 호출하고 `done = true`
 *  - 남은 시간이 8.5 초 미만이고 처리가 끝났으면 로고를 숨기고,
 *    프리미엄 유저가 아니면 `hideAds()` + `appOpenManager.setAllowed(true)`
 *  - 종료 시 로고가 아직 보이면 숨기고 `initAds()` 호출 후 같은 처리
 */
class BrandLogoTimer(
    private val done: BooleanRef,
    private val activity: LoanCalcActivity
) : CountDownTimer(10000, 100) {

    override fun onTick(millisUntilFinished: Long) {
        // done is set only by a purchase or an ads request. Until one happens, every tick checks
        // again.
        if (!done.element) {
            if (LoanCalcActivity.Companion.purchased) {
                activity.enablePremiumView()
                done.element = true
            } else if (activity.adsRequested) {
                activity.adsRequested = false
                activity.initAds()
                done.element = true
            }
        }

        // The logo stays for at least 1.5 s (10000 − 8500 ms) and until done. The visibility check
        // makes this run only once.
        if (millisUntilFinished < 8500 && done.element) {
            val img: ImageView = activity.findViewById(R.id.brandLogo)
            if (img.getVisibility() == View.VISIBLE) {
                img.setVisibility(View.GONE)
                if (!LoanCalcActivity.Companion.isPremiumUser()) {
                    activity.hideAds()
                    val app: App = activity.getApplication() as App
                    // ?. skips this call when appOpenManager is null.
                    app.appOpenManager?.setAllowed(true)
                }
            }
        }
    }

    override fun onFinish() {
        // Fallback after 10 s: the logo is hidden and initAds is called even if no tick set done.
        val img: ImageView = activity.findViewById(R.id.brandLogo)
        if (img.getVisibility() == View.VISIBLE) {
            img.setVisibility(View.GONE)
            activity.initAds()
            if (!LoanCalcActivity.Companion.isPremiumUser()) {
                activity.hideAds()
                val app: App = activity.getApplication() as App
                app.appOpenManager?.setAllowed(true)
            }
        }
    }
}
