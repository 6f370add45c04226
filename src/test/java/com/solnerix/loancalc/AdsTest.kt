/*
 * Robolectric tests of ad and exit behaviour on LoanCalcActivity. The brand logo stays up while
 * ads are set up, and ads then load into banners, native frames, an interstitial and two rewarded
 * ads. A rewarded ad watched to the end makes the user premium. Back presses go through web
 * history, an ending popup, and an exit that shows the interstitial before a closing logo. A
 * premium user leaves with two back presses instead. The app-open manager is driven by stopping
 * and restarting a second activity.
 */
package com.solnerix.loancalc

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.InterstitialContentCallback
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.jvm.internal.Ref.BooleanRef

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets a freshly launched
     * activity.
     */
    private val controller = launch()
    private val activity = controller.get()

    private fun view(id: Int) = activity.findViewById<View>(id)

    private fun visible(id: Int) = view(id).visibility == View.VISIBLE

    private fun click(id: Int) = view(id).performClick()

    @Test
    fun brandLogoShowsUntilBillingHasAnsweredThenAdsAreSetUp() {
        assertTrue(visible(R.id.brandLogo))
        assertNull(activity.topAdView)
        // After one second of idle time the logo is still up but the top banner exists, so ad
        // setup comes first. After one more second the logo is hidden.
        idle(1000)
        assertTrue(visible(R.id.brandLogo))
        assertNotNull(activity.topAdView)
        idle(1000)
        assertFalse(visible(R.id.brandLogo))
    }

    @Test
    fun afterTenSecondsTheLogoGoesAndAdsAreSetUpAnyway() {
        // Finishing the timer by hand hides the logo and sets up the ads without waiting.
        BrandLogoTimer(BooleanRef(), activity).onFinish()
        assertFalse(visible(R.id.brandLogo))
        assertNotNull(activity.topAdView)
    }

    @Test
    fun adsLoadIntoTheirPlaces() {
        idle(3000)
        // Once ads have loaded, the progress bar is hidden and the ending ad view wraps its
        // content.
        assertFalse(visible(R.id.banner_progress))
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view(R.id.adEndingView).layoutParams.height)
        for (frame in listOf(R.id.ad_frame, R.id.ad_frame_between)) {
            // Each native frame holds a NativeAdView as its first child, and its headline shows
            // the loaded ad's text.
            val native = (view(frame) as ViewGroup).getChildAt(0) as NativeAdView
            assertEquals("Ad", (native.headlineView as TextView).text)
        }
        assertTrue(activity.interstitialAd!!.fullScreenContentCallback is InterstitialContentCallback)
        assertNotNull(activity.rewardedAdFirst)
        assertNotNull(activity.rewardedAdSecond)
    }

    @Test
    fun watchingARewardedAdToTheEndMakesThePremiumUser() {
        idle(3000)
        activity.findViewById<Toolbar>(R.id.bottomAppBar).menu.performIdentifierAction(R.id.bottomPurchase, 0)
        click(R.id.item0button)
        // The first click only turns the flag on. After idling, the second click goes to the first
        // rewarded ad and turns the flag off again.
        assertTrue(activity.firstRewardedTurn)
        idle()
        val first = activity.rewardedAdFirst!!
        click(R.id.item0button)
        assertFalse(activity.firstRewardedTurn)
        // The user is not premium while the ad merely runs. Only watchToEnd grants premium.
        assertFalse(LoanCalcActivity.isPremiumUser())
        first.watchToEnd()
        assertTrue(LoanCalcActivity.isPremiumUser())
        // Becoming premium hides the native frame and the banner layout and sends the web view to
        // the premium page.
        assertFalse(visible(R.id.ad_frame))
        assertFalse(visible(R.id.adLayout))
        val webView = activity.findViewById<WebView>(R.id.webViewEtc)
        assertEquals("https://samplevendorgreen.example/premium", shadowOf(webView).lastLoadedUrl)
        click(R.id.item0button)
        // Further clicks from a premium user are refused with a toast.
        assertEquals("You are a premium user already", ShadowToast.getTextOfLatestToast().toString())
    }

    @Test
    fun backShowsTheEndingPopupAndTheExitShowsTheInterstitialThenTheLogo() {
        idle(3000)
        // The first back opens the ending popup and hides the native frame. The second back closes
        // the popup.
        activity.onBackPressed()
        assertTrue(visible(R.id.endingPopup))
        assertTrue(visible(R.id.endingBack))
        assertFalse(visible(R.id.ad_frame))
        activity.onBackPressed()
        assertFalse(visible(R.id.endingPopup))
        // Both the close button and the popup's back control dismiss the popup.
        for (closer in listOf(R.id.closeAdButton, R.id.endingBack)) {
            activity.onBackPressed()
            click(closer)
            assertFalse(visible(R.id.endingPopup))
            assertFalse(visible(R.id.endingBack))
        }
        activity.onBackPressed()
        click(R.id.exitButton)
        // The exit button shows the interstitial and clears the field, so the activity keeps
        // running while the ad is up.
        assertNull(activity.interstitialAd)
        assertFalse(activity.isFinishing)
        // The exit logo is still hidden after 500 ms but shown after 1100 ms, so it appears in
        // between. Clicking the logo then finishes the activity.
        idle(500)
        assertFalse(visible(R.id.exitLogo))
        idle(600)
        assertTrue(visible(R.id.exitLogo))
        click(R.id.exitLogo)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitWithoutAnInterstitialFinishesAtOnce() {
        idle(3000)
        activity.interstitialAd = null
        // With no interstitial, the exit button finishes the activity right away.
        click(R.id.exitButton)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backGoesBackInTheWebViewFirst() {
        val webView = shadowOf(activity.findViewById<WebView>(R.id.webViewEtc))
        for (page in listOf(R.id.bottomQna, R.id.bottomNotice)) {
            activity.findViewById<Toolbar>(R.id.bottomAppBar).menu.performIdentifierAction(page, 0)
            // Each loaded page is pushed onto the shadow history, so the web view reports that it
            // can go back.
            webView.pushEntryToHistory(webView.lastLoadedUrl)
        }
        // Back goes one step back in web history instead of opening the ending popup.
        activity.onBackPressed()
        assertFalse(visible(R.id.endingPopup))
        assertEquals(1, webView.goBackInvocations)
    }

    @Test
    fun aPremiumUserLeavesWithTwoBacks() {
        // purchased is set on the class before idling, so the activity that is already running
        // sees the user as premium.
        LoanCalcActivity.purchased = true
        idle(3000)
        activity.onBackPressed()
        // The first back only shows a toast that ends with a press-again hint, and the activity
        // stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("Press back again to exit"))
        assertFalse(activity.isFinishing)
        assertFalse(visible(R.id.endingPopup))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appOpenAdShowsOnReturnOnceAllowedUnlessDisabledOrSkipped() {
        // The App that Robolectric creates made the manager in its onCreate.
        val manager = (activity.application as App).appOpenManager!!
        // Stopping the main activity and setting up a plain one keeps the started count at one.
        // After that, each stop and restart of the plain one takes the count from zero to one,
        // which is when the manager acts.
        controller.pause().stop()
        val other = Robolectric.buildActivity(Activity::class.java).setup()
        idle(3000)
        assertFalse(manager.isShowingAd)
        // At step 0 disabling blocks the ad, at step 1 the skip flag blocks it, and only at step 2
        // is the ad shown.
        for (step in 0..2) {
            other.pause().stop()
            manager.setAdEnabled(step != 0)
            if (step == 1) manager.skipNextAd()
            other.restart().resume()
            assertEquals(step == 2, manager.isShowingAd)
        }
    }

    @Test
    fun bannersPauseAndResumeWithTheActivityAndResumeQueriesPurchases() {
        idle(3000)
        controller.pause()
        // Pausing the activity pauses both banners.
        assertTrue(activity.topAdView!!.isPaused)
        assertTrue(activity.endingAdView!!.isPaused)
        // A purchase is added while the activity is paused. Resuming queries purchases, and idling
        // lets the answer make the user premium.
        com.android.billingclient.api.BillingClient.addPurchase(Purchase("token-3"))
        controller.resume()
        assertFalse(activity.topAdView!!.isPaused)
        // Right after resume, before that answer arrives, the ads are still visible.
        assertTrue(visible(R.id.adLayout) && visible(R.id.ad_frame) && activity.topAdView!!.visibility == View.VISIBLE)
        idle()
        assertTrue(LoanCalcActivity.isPremiumUser())
    }
}
