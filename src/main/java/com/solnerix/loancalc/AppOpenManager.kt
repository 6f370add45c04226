/*
 * Registers itself for the lifecycle callbacks of every activity and counts the ones that are
 * started, so it acts only when the count rises from zero. setAllowed(true) starts loading one
 * app-open ad. Each return to the foreground can show that ad and drop it, and dismissing the ad
 * loads the next one. The skip flag is used up by the next return to the foreground, whether or
 * not an ad would have been shown.
 */
package com.solnerix.loancalc

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Shows an app-open ad when the app comes back to the foreground (its first activity starts),
 * unless the logo timer has not allowed it yet, it is disabled for a premium user, or the
 * activity asked to skip the next one.
 */
class AppOpenManager(private val app: App) : Application.ActivityLifecycleCallbacks {
    private var allowed = false
    private var adEnabled = true
    private var skipNext = false
    private var startedActivities = 0
    private var appOpenAd: AppOpenAd? = null
    var isShowingAd = false
        private set

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun skipNextAd() {
        skipNext = true
    }

    fun setAllowed(allowed: Boolean) {
        this.allowed = allowed
        if (allowed) loadAd()
    }

    fun setAdEnabled(enabled: Boolean) {
        adEnabled = enabled
    }

    private fun loadAd() {
        // Loads nothing while an ad is still held, so there is at most one loaded ad to show.
        if (appOpenAd != null) return
        AppOpenAd.load(app, app.getString(R.string.appOpenUnitID), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }
            })
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count, so only a start from zero passes. With two
        // activities started the second sees 1 and returns. onActivityStopped brings the count
        // back down.
        if (startedActivities++ > 0) return
        if (skipNext) {
            skipNext = false
            return
        }
        val ad = appOpenAd
        if (!allowed || !adEnabled || ad == null || isShowingAd) return
        // The field is cleared before showing, so this ad cannot be shown a second time. The
        // dismiss callback loads a fresh one.
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }

            override fun onAdDismissedFullScreenContent() {
                isShowingAd = false
                loadAd()
            }
        }
        ad.show(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
