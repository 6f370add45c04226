package com.solnerix.loancalc

import com.google.android.gms.ads.VideoController

/**
 * 비디오 종료 시 `onVideoEnd()` 를 상위 구현에 그대로 넘기는
 * `VideoController.VideoLifecycleCallbacks`.
 */
class VideoEndCallback : VideoController.VideoLifecycleCallbacks() {
    /**
     * This only delegates to the base implementation and adds no behavior.
     */
    override fun onVideoEnd() {
        super.onVideoEnd()
    }
}
