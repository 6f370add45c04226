/*
 * Robolectric tests of navigation around LoanCalcActivity. Bottom and top menu items load pages
 * into the web view or open custom tabs. The purchase screen goes back to whichever screen was
 * shown before it. Web view links are routed by scheme and host. Sharing copies the store link or
 * sends it to an installed share target. The review dialog leads to a review flow, a review link
 * or a survey. The purchase tests check product labels, acknowledgement of an existing purchase,
 * and when ads are requested.
 */
package com.solnerix.loancalc

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import app.listeners.PurchaseUpdateHandler
import app.listeners.ReviewCompleteListener
import app.tasks.ExecutorHolder
import app.tasks.ListenerEntry
import app.util.ReviewFlowClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val controller = launch()
    private val activity = controller.get()
    private val webView = activity.findViewById<WebView>(R.id.webViewEtc)

    /**
     * The URL most recently loaded into the shared web view, as the Robolectric shadow recorded
     * it.
     */
    private fun lastUrl() = shadowOf(webView).lastLoadedUrl

    private fun bottom(item: Int) = activity.findViewById<Toolbar>(R.id.bottomAppBar).menu.performIdentifierAction(item, 0)

    private fun menu(item: Int) = activity.findViewById<Toolbar>(R.id.topAppBar).menu.performIdentifierAction(item, 0)

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun title() = activity.findViewById<TextView>(R.id.toolBarText).text.toString()

    /**
     * nextStartedActivity uses up the intent it returns, so each call sees the next start, and
     * null once none are left.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    /**
     * A custom tab is recognised as a started intent whose data is the page URL and which carries
     * the CustomTabsIntent session extra.
     */
    private fun assertCustomTab(url: String) {
        val intent = started()
        assertEquals(url, intent.dataString)
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Reads the latest dialog's text through the platform's message view id.
     */
    private fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun bottomBarItemsLoadTheirPagesWithVendorLinksRewrittenForPremium() {
        for ((item, url) in listOf(R.id.bottomOther to "https://samplevendor.example/apps",
                R.id.bottomQna to "https://blog.example.org/qna", R.id.bottomNotice to "https://blog.example.org/notice",
                R.id.bottomRcommand to "https://blog.example.org/recommend",
                R.id.bottomTerms to "https://blog.example.org/terms")) {
            // Each bottom item loads its own page into the in-app web view instead of starting an
            // activity.
            bottom(item)
            assertEquals(url, lastUrl())
        }
        // With purchased set, the apps page goes to the premium vendor host instead.
        LoanCalcActivity.purchased = true
        bottom(R.id.bottomOther)
        assertEquals("https://samplevendorgreen.example/apps", lastUrl())
    }

    @Test
    fun surveyAndPurchaseScreensAndBackToTheScreenBefore() {
        bottom(R.id.bottomPurchase)
        assertTrue(visible(R.id.item0button))
        assertFalse(visible(R.id.linearLayoutMain))
        assertEquals("Loan Calculator (Purchase)", title())
        // Back from the purchase screen opened on the calculator shows the main layout again and
        // puts back the plain title.
        activity.onBackPressed()
        assertTrue(visible(R.id.linearLayoutMain))
        assertFalse(visible(R.id.item0button))
        assertEquals("Loan Calculator", title())
        bottom(R.id.bottomSurvey)
        assertEquals("https://survey.example.org/loancalc", lastUrl())
        assertEquals("Loan Calculator (Survey)", title())
        bottom(R.id.bottomPurchase)
        // Opened from the survey page, the purchase screen goes back to the survey, not to the
        // calculator.
        activity.onBackPressed()
        assertEquals("Loan Calculator (Survey)", title())
        assertFalse(visible(R.id.linearLayoutMain))
        bottom(R.id.bottomPurchase)
        // Opening the purchase screen twice in a row still goes back to the survey, so the
        // remembered previous screen is never the purchase screen itself.
        bottom(R.id.bottomPurchase)
        activity.onBackPressed()
        assertEquals("Loan Calculator (Survey)", title())
    }

    @Test
    fun webViewLinksGoWhereTheirKindBelongs() {
        // The client is called directly with each URL, as if the page had followed that link.
        val client = shadowOf(webView).webViewClient
        // tel links open the dialer with the number unchanged.
        client.shouldOverrideUrlLoading(webView, "tel:0212345678")
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:0212345678", it.dataString) }
        // market links are rewritten to the store's web address and opened as an activity.
        client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.app")
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", started().dataString)
        // Links to these two hosts stay inside the web view.
        for (url in listOf("https://samplevendor.example/deal", "https://coupa.ng/abc")) {
            client.shouldOverrideUrlLoading(webView, url)
            assertEquals(url, lastUrl())
        }
        // Any other web link opens in a custom tab, and exactly one activity is started for it.
        client.shouldOverrideUrlLoading(webView, "https://www.example.com/page")
        assertCustomTab("https://www.example.com/page")
        assertNull(started())
    }

    @Test
    fun toolbarMenuItems() {
        // The first menu item opens the purchase screen, and the eighth returns to the calculator
        // with the web layout hidden.
        menu(R.id.add_menu1)
        assertTrue(visible(R.id.item0button))
        menu(R.id.add_menu8)
        assertFalse(visible(R.id.webLayout))
        assertTrue(visible(R.id.linearLayoutMain))
        menu(R.id.add_menu3)
        // The developer page, terms and privacy policy each open in a custom tab.
        assertCustomTab("https://play.google.com/store/apps/developer?id=SampleStudio")
        menu(R.id.add_menu6)
        assertCustomTab("https://www.example.org/terms-of-service")
        menu(R.id.add_menu7)
        assertCustomTab("https://www.example.org/privacy-policy")
        menu(R.id.add_menu7b)
        val licences = started()
        assertEquals(OssLicensesMenuActivity::class.java.name, licences.component!!.className)
        // The licences screen is built from the captured intent, so its title can be checked.
        val screen = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, licences).setup().get()
        assertEquals("Open source licences (Ver 1.0)", screen.title)
        menu(R.id.add_menu4)
        // The review item asks first through a dialog instead of starting the review flow.
        assertEquals("Would you rate this app?", dialogMessage())
    }

    @Test
    fun shareCopiesTheLinkWithoutKakaoTalkAndSendsItWithIt() {
        val link = "https://store.example.com/details?id=com.solnerix.loancalc&utm_source=viral"
        // checkActivities(true) makes startActivity throw when no activity matches. So with no
        // share target installed, the first share has to fall back to the clipboard and a toast.
        shadowOf(activity.application).checkActivities(true)
        menu(R.id.add_menu2)
        assertEquals("The link was copied to the clipboard", ShadowToast.getTextOfLatestToast())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)
        val kakao = ComponentName("com.kakao.talk", "com.kakao.talk.Share")
        shadowOf(activity.packageManager).addActivityIfNotPresent(kakao)
        // Registers a plain-text ACTION_SEND activity in that package, so the second share
        // resolves to it.
        shadowOf(activity.packageManager).addIntentFilterForActivity(kakao,
            IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        menu(R.id.add_menu2)
        // The send intent is addressed to that package and carries the same link as EXTRA_TEXT.
        started().let { assertEquals("com.kakao.talk", it.`package`); assertEquals(link, it.getStringExtra(Intent.EXTRA_TEXT)) }
    }

    @Test
    fun acceptingTheReviewOpensTheReviewLinkWithoutPlay() {
        menu(R.id.add_menu4)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The link opens only after the asynchronous review request has answered, so the test
        // waits for a start.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertCustomTab("https://store.example.com/details?id=com.solnerix.loancalc")
    }

    @Test
    fun withPlaysFakeManagerTheReviewFlowIsLaunched() {
        var launched: ReviewInfo? = null
        // FakeReviewManager from Play's review testing library answers the request. The override
        // records which ReviewInfo reaches launchReviewFlow.
        val manager = object : FakeReviewManager(activity) {
            override fun launchReviewFlow(activity: android.app.Activity, info: ReviewInfo): Task<Void> {
                launched = info
                return super.launchReviewFlow(activity, info)
            }
        }
        val client = ReviewFlowClient(manager)
        val flow = client.requestReviewFlow()
        // The listener is added after requestReviewFlow has returned. Calling notifyListeners by
        // hand fires it if the task has already completed; otherwise complete fires it later.
        flow.listeners.add(ListenerEntry(ExecutorHolder.executor, ReviewCompleteListener(client, activity)))
        flow.notifyListeners()
        idleUntil { launched != null }
        // A launched flow starts no fallback link activity.
        assertNull(started())
    }

    @Test
    fun decliningTheReviewOffersTheSurvey() {
        menu(R.id.add_menu4)
        // Declining turns into a survey question. Accepting that question opens the survey in a
        // custom tab.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("Would you take a short survey instead?", dialogMessage())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertCustomTab("https://survey.example.org/loancalc")
        menu(R.id.add_menu4)
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Declining both questions closes the dialog and starts nothing.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog().isShowing)
        assertNull(started())
    }

    @Test
    fun purchaseScreenListsTheProductsInOrderAndTheFlowEndsUnpaid() {
        // Waits for the product details, so the buttons have their labels and prices.
        idle(500)
        bottom(R.id.bottomPurchase)
        val labels = listOf(R.id.item1button, R.id.item2button, R.id.item3button)
            .map { activity.findViewById<TextView>(it).text.toString() }
        // The three products appear in order with their prices, and the fourth button is hidden.
        assertEquals(listOf("Premium for 1 month\n\$1.49", "Premium for 3 months\n\$3.99", "Premium for 12 months\n\$9.99"), labels)
        assertFalse(visible(R.id.item4button))
        // A purchase flow that ends without payment leaves the user non-premium.
        activity.findViewById<View>(R.id.item2button).performClick()
        idle(500)
        assertFalse(LoanCalcActivity.isPremiumUser())
        LoanCalcActivity.purchased = true
        activity.findViewById<View>(R.id.item1button).performClick()
        // Once purchased is set, a product button only shows the premium toast.
        assertEquals("You are a premium user already", ShadowToast.getTextOfLatestToast().toString())
    }

    @Test
    fun anAddedPurchaseIsAcknowledgedAndMakesThePremiumUser() {
        // The first activity is torn down, and a new one is launched with an existing purchase.
        controller.pause().stop().destroy()
        val purchase = Purchase("token-1")
        val premium = launch(purchase).get()
        idle(2000)
        // The existing purchase is acknowledged and makes the user premium, so both ad areas are
        // gone and no top banner is created.
        assertTrue(purchase.isAcknowledged)
        assertTrue(LoanCalcActivity.isPremiumUser())
        assertEquals(View.GONE, premium.findViewById<View>(R.id.ad_frame).visibility)
        assertEquals(View.GONE, premium.findViewById<View>(R.id.adLayout).visibility)
        assertNull(premium.topAdView)
    }

    @Test
    fun purchaseResultsRequestAdsOnlyWithoutAPurchase() {
        val handler = PurchaseUpdateHandler(activity)
        // The flag is reset before each check, so only that call's effect is seen.
        activity.adsRequested = false
        // Play Billing's response code 6 is ERROR, so nothing is requested. Code 0 is OK, and with
        // no purchases the ads are requested.
        handler.processPurchases(BillingResult(6), null)
        assertFalse(activity.adsRequested)
        handler.processPurchases(BillingResult(0), null)
        assertTrue(activity.adsRequested)
        activity.adsRequested = false
        // An OK update that contains a purchase marks the user as purchased instead of requesting
        // ads.
        handler.processPurchaseUpdate(BillingResult(0), listOf(Purchase("token-2")))
        assertFalse(activity.adsRequested)
        assertTrue(LoanCalcActivity.purchased)
    }
}
