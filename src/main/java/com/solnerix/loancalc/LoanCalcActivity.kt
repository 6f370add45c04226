/*
 * Runs a loan repayment calculator screen that also hosts web pages, ads and subscription billing.
 * Three text watchers keep the amount, rate and term inputs within limits and mirror them into
 * fields. calculateLoan reads those fields, validates them, builds the schedule columns on a
 * background dispatcher and writes them into the result views. Screen changes go through
 * showScreen, which keeps the current and previous mode in the companion so back navigation can
 * return to it. Premium state comes from a purchase or an earned reward and is read through
 * isPremiumUser; both places here that grant it then call enablePremiumView, which hides the ad
 * areas and reloads the last page through resolveUrl.
 */
package com.solnerix.loancalc

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import app.collections.ObjectRef
import app.listeners.AdBetweenFrameLoadedListener
import app.listeners.AdFrameLoadedListener
import app.listeners.AdInitListener
import app.listeners.BannerAdLayoutListener
import app.listeners.BottomBannerAdListener
import app.listeners.ExitAdClickListener
import app.listeners.FinishClickListener
import app.listeners.HideViewsClickListener
import app.listeners.IndexClickListener
import app.listeners.InterstitialLoadCallback
import app.listeners.KeyboardHideClickListener
import app.listeners.LoanCalcMenuListener
import app.listeners.ModeOneClickListener
import app.listeners.ModeTwoClickListener
import app.listeners.ModeZeroClickListener
import app.listeners.NoOpAdListener
import app.listeners.NoOpBannerListener
import app.listeners.PurchaseUpdateHandler
import app.listeners.RewardAdClickListener
import app.listeners.SkuListUpdater
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.DoubleRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.math.roundToLong

/**
 * The activity is its own coroutine scope, the touch listener for the horizontal scroller and the
 * reward listener, so listener objects are handed the activity itself.
 */
class LoanCalcActivity : AppCompatActivity(), CoroutineScope,
    View.OnTouchListener, OnUserEarnedRewardListener {

    /**
     * Companion state is static, so it outlives a recreated activity: the billing flag, premium
     * flags, current screen and last loaded URL carry over to the next instance in the same
     * process.
     */
    companion object {
        /**
         * Created in setupBilling and shared across instances; onResume and onDestroy use it
         * without a check, so onCreate must call setupBilling before either runs.
         */
        lateinit var billingClient: BillingClient

        /**
         * Set before connecting and cleared on disconnect or destroy, so setupBilling builds a new
         * client only when no connection attempt is live.
         */
        private var billingSetupStarted: Boolean = false
        @JvmField var purchased = false
        /**
         * Private, so only onUserEarnedReward sets it, and nothing in this class clears it again.
         */
        private var rewardEarned = false

        // 4 : purchase, 15 : survey, 16 : calculator
        private var screenMode = 1
        /**
         * Screen that back returns to from the purchase screen; showScreen updates it only when
         * the mode actually changes.
         */
        private var previousScreenMode = 1

        /**
         * Last URL passed to resolveUrl, reloaded by enablePremiumView so the page picks up the
         * premium host.
         */
        private var lastUrl = ""

        /**
         * Records the URL, then for premium users swaps the vendor host text for its alternative;
         * non-premium users get the URL back unchanged.
         */
        fun resolveUrl(url: String): String {
            lastUrl = url
            return if (isPremiumUser()) {
                url.replace("samplevendor.example", "samplevendorgreen.example")
            } else url
        }

        /**
         * Premium means either a subscription purchase or a reward earned in this process.
         */
        @JvmStatic fun isPremiumUser() = purchased || rewardEarned
    }

    /**
     * Loan term as typed, in years when isYear is true and in months otherwise; calculateLoan
     * converts it to months.
     */
    private var duration: Long = 0
    /**
     * Also sets the cap in the term watcher: 100 in year mode, 999 in month mode.
     */
    @JvmField var isYear: Boolean = true
    /**
     * Repayment method that calculateLoan passes to ScheduleTextBuilder; the mode click listeners
     * receive the activity to change it.
     */
    @JvmField var repaymentMode: Int = 0
    private var touchX = 0f
    private var touchY = 0f
    /**
     * True after the first one-finger move of a gesture; later moves then stop the vertical
     * scroller from being intercepted.
     */
    private var isVerticalDrag = false
    private var isPinchZoom = false
    /**
     * Squared finger distance captured when a pinch begins; the pinch scale divides by it.
     */
    private var pinchDistance = 1f
    @JvmField var adsRequested = false
    @JvmField var topBannerRequested = false
    @JvmField var endingBannerRequested = false
    @JvmField var topAdView: AdView? = null
    @JvmField var endingAdView: AdView? = null
    var nativeAdPrimary: NativeAd? = null
    var nativeAdSecondary: NativeAd? = null
    @JvmField var rewardedAdFirst: RewardedAd? = null
    @JvmField var rewardedAdSecond: RewardedAd? = null
    @JvmField var firstRewardedTurn = false
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Parent job of every coroutine launched in this scope; cancelling it in onDestroy stops work
     * such as a running calculation along with the screen.
     */
    private val job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private lateinit var hScroll: HorizontalScrollView
    private lateinit var vScroll: ScrollView

    /**
     * Last accepted text of each input; the watchers compare against these to skip the echo of
     * their own setText and restore them on rejected input.
     */
    var amountText = ""
    private var rateText = ""
    private var termText = ""
    /**
     * Subscription product IDs queried once billing connects.
     */
    private val skuIds = arrayOf("premium_1month", "premium_3month", "premium_12month")
    /**
     * Purchase results from both billing listeners below are routed to this handler.
     */
    private val purchaseUpdateHandler = PurchaseUpdateHandler(this)
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        purchaseUpdateHandler.processPurchases(billingResult, purchases)
    }
    private val purchasesResponseListener = PurchasesResponseListener { billingResult, purchases ->
        purchaseUpdateHandler.processPurchaseUpdate(billingResult, purchases)
    }
    /**
     * Product details in display order, filled by SkuListUpdater; showScreen(4) maps entries 0 to
     * 5 onto purchase buttons and launchBillingFlow indexes into it.
     */
    @JvmField var skuList = ArrayList<SkuDetails?>()

    /**
     * Starts billing, wires the web view, the bottom bar, the three input watchers, the radio
     * buttons and the scroll touch handling, then starts the logo timer last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_main)
        // Billing setup runs first so billingClient is initialised before onResume queries
        // purchases.
        setupBilling()
        // Sets up the ads once the timer has finished
        val timerTask = BrandLogoTimer(BooleanRef(), this)
        val firebaseAnalytics = Firebase.analytics
        supportActionBar?.hide()
        findViewById<Toolbar>(R.id.topAppBar).setOnMenuItemClickListener(LoanCalcMenuListener(this))

        findViewById<WebView>(R.id.webViewEtc).apply {
            settings.javaScriptEnabled = true

            // Tapping the web area dismisses any keyboard left open from the input fields.
            setOnClickListener {
                it.hideKeyboard()
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Clear history once the survey page has loaded
                    if (clearHistoryPending) {
                        clearHistory()
                        clearHistoryPending = false
                    }
                    // Each finished load swaps the progress bar for the completion icon.
                    hideBannerProgress()
                }

                // Always returns true, so the web view never follows a link by itself. Phone links
                // open the dialer, store links open the store web page, vendor links load back
                // into this view, other web links open in a custom tab, and the excluded blog
                // paths do nothing.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    var doTravel = false
                    if (url.startsWith("tel:")) {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        startActivity(intent)
                    } else if (url.startsWith("market://details?id=")) {
                        val uri = "https://play.google.com/store/apps/" +
                                url.substring(9)
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                    } else if ((url.startsWith("http:") || url.startsWith("https:")) &&
                        !(url.endsWith("?category=0") ||
                                url.contains("tistory.com/auth") ||
                                url.contains("tistory.com/m/search") ||
                                url.endsWith("tistory.com/m") ||
                                url.endsWith("tistory.com/m/guestbook"))) {
                        // Vendor and short-link URLs are the only ones kept inside this web view.
                        if (url.contains("samplevendor") || url.contains("coupa.ng")) {
                            doTravel = true
                        } else {
                            val list = arrayOf<String>()
                            for (link in list) {
                                if (url.contains(link)) {
                                    doTravel = true
                                    break
                                }
                            }
                        }
                        // In-app loads go through resolveUrl so premium users get the alternative
                        // host, and the progress bar stays until onPageFinished.
                        if (doTravel) {
                            showBannerProgress()
                            view.loadUrl(resolveUrl(url))
                        } else {
                            openExternalUrl(url)
                        }
                    }
                    return true
                }
            }
        }

        // Reopens the mode stored in the companion, so a recreated activity comes back on the same
        // screen.
        showScreen(screenMode)
        findViewById<Toolbar>(R.id.bottomAppBar).apply {
            // Every item shows the progress bar first; the survey and purchase items then switch
            // screens through showScreen.
            setOnMenuItemClickListener {
                showBannerProgress()
                this@LoanCalcActivity.findViewById<WebView>(R.id.webViewEtc).apply {
                    val recommendLink = "https://" + getString(R.string.blogname) + "/" +
                            getString(R.string.recommendlink)
                    when (it.itemId) {
                        R.id.bottomOther -> loadUrl(resolveUrl(getString(R.string.otherservice)))
                        R.id.bottomQna -> loadUrl(resolveUrl(getString(R.string.qnalink)))
                        R.id.bottomNotice -> loadUrl(resolveUrl(getString(R.string.noticelink)))
                        R.id.bottomRcommand -> loadUrl(resolveUrl(recommendLink))
                        R.id.bottomTerms -> loadUrl(resolveUrl(getString(R.string.termlink)))
                        R.id.bottomSurvey -> showScreen(15)
                        R.id.bottomPurchase -> {
                            showScreen(4)
                        }
                    }
                }
                true
            }
        }

        // Amount watcher: regroups digits with commas, caps the amount at ten trillion and shows
        // it in words under the field.
        findViewById<EditText>(R.id.wonValue).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val resultTextView = findViewById<MaterialTextView>(R.id.wonResultValue)

                    // Check for empty or duplicate text
                    if (s.toString().isEmpty() || s.toString() == amountText) {

                        // Nothing to reformat

                    } else {
                        // Only commas are stripped before parsing, which works because
                        // formatWithUnits always groups with commas.
                        var digits = s.toString().replace(",", "")

                        // Valid maximum won amount is 10 Trillion
                        val amount =
                            if ((digits.toLongOrNull() ?: 0L) <= 10000000000000L) {

                                digits = formatWithUnits(digits)
                                // Stored before setText, so the watcher call that setText triggers
                                // sees matching text and returns early instead of recursing.
                                amountText = digits

                                // Change won amount text
                                it.setText(amountText)

                                it.text

                            } else {
                                // Over the cap the last accepted text comes back, e.g. adding a
                                // digit to 10,000,000,000,000 restores that value.
                                it.setText(amountText)

                                it.text
                            }

                        // Fix caret position
                        Selection.setSelection(amount, amountText.length)
                    }

                    // The words are rebuilt from the field's current text, so they update even
                    // when the reformat step was skipped.
                    val digits = it.text.toString().replace(",", "")

                    // Empty input shows only the currency unit in Korean and nothing in other
                    // languages.
                    resultTextView.text = if (digits.isEmpty()) {
                        if (Locale.getDefault()
                                .language == "ko"
                        ) "원"
                        else ""
                    } else {
                        var input = digits.toLongOrNull() ?: 0L

                        // Show won amount in units
                        if (Locale.getDefault()
                                .language == "ko"
                        ) {
                            // Korean display splits the amount into groups of 10^16, 10^12, 10^8
                            // and 10^4 plus a remainder, e.g. 123,456,789 gives 1 of 10^8, 2,345
                            // of 10^4 and 6,789, each followed by its unit word, and zero groups
                            // are left out.
                            val gyeong = input / 10_000_000_000_000_000
                            input -= 10_000_000_000_000_000 * gyeong
                            val jo = input / 1_000_000_000_000
                            input -= 1_000_000_000_000 * jo
                            val eok = input / 100_000_000
                            input -= 100_000_000 * eok
                            val man = input / 10_000
                            input -= 10_000 * man
                            var krWon = ""
                            if (gyeong > 0) krWon = ("" + gyeong + "경")
                            if (jo > 0) krWon += (jo.toString() + "조")
                            if (eok > 0) krWon += (eok.toString() + "억")
                            if (man > 0) krWon += (" " + man.toString() + "만")
                            if (input > 0) krWon += (" " + input.toString())
                            krWon += "원"
                            krWon
                        } else {

                            // Other languages divide by the largest of trillion, billion, million
                            // or thousand and print the double, e.g. 1,234,567 shows 1.234567
                            // Million and 2,500 shows 2.5 Thousand; below 1,000 the plain number
                            // shows.
                            when {
                                // 조단위
                                input >= 1_000_000_000_000 ->
                                    (1.0 * input / 1_000_000_000_000).toString() + " Trillion"

                                // 억단위
                                input >= 1_000_000_000 ->
                                    (1.0 * input / 1_000_000_000).toString() + " Billion"

                                // 백만단위
                                input >= 1_000_000 ->
                                    (1.0 * input / 1000000).toString() + " Million"

                                // 천이하단위
                                input < 1000 -> "" + input

                                // 나머지 - 그냥 표시하자.
                                else -> (1.0 * input / 1000).toString() + " Thousand"
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        // Term watcher: accepts whole numbers up to the current cap and keeps duration in step
        // with termText.
        findViewById<TextInputEditText>(R.id.rangeValue).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (s.toString().isEmpty() || s.toString() == termText) {
                        // Nothing to check for empty or unchanged text
                    } else {
                        val digits = s.toString()

                        var max = 999
                        if (isYear) max = 100

                        // Non-numeric text counts as 0 and becomes termText, then the elvis return
                        // leaves duration at its previous value.
                        if ((digits.toLongOrNull() ?: 0L) <= max) {
                            termText = s.toString()
                            duration = termText.toLongOrNull() ?: return
                        } else {
                            // setText re-enters this watcher with text equal to termText, which
                            // the first check skips.
                            it.setText(termText)
                            duration = termText.toLongOrNull() ?: return
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        val idYearMonth = findViewById<MaterialTextView>(R.id.yearmonthtext)
        val idYearMode = findViewById<RadioButton>(R.id.yearRadio)
        val idMonthMode = findViewById<RadioButton>(R.id.monthRadio)
        // Switching unit resets the term to the same ten-year loan in the new unit: 10 years or
        // 120 months.
        idYearMode.setOnClickListener {
            idYearMonth.text = getString(R.string.YearTerm)
            isYear = true
            termText = "10"
            findViewById<TextInputEditText>(R.id.rangeValue).setText(termText)
            duration = termText.toLong()
        }
        idMonthMode.setOnClickListener {
            idYearMonth.text = getString(R.string.MonthTerm)
            isYear = false
            termText = "120"
            findViewById<TextInputEditText>(R.id.rangeValue).setText(termText)
            duration = termText.toLong()
        }

        val idEqualMode = findViewById<RadioButton>(R.id.wonrigum)
        val idEqualPrincipalMode = findViewById<RadioButton>(R.id.wongum)
        val idMaturityMode = findViewById<RadioButton>(R.id.mangi)
        idEqualMode.setOnClickListener(
            // equal payments of principal and interest
            ModeZeroClickListener(this))

        idEqualPrincipalMode.setOnClickListener(
            // equal principal payments
            ModeOneClickListener(this))

        idMaturityMode.setOnClickListener(
            // principal repaid at maturity
            ModeTwoClickListener(this))
        // Rate watcher: rejects three leading digits, four trailing digits or a value over 30, and
        // keeps rateText as the last accepted rate.
        findViewById<TextInputEditText>(R.id.percentValue).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (s.toString().isEmpty() || s.toString() == rateText) {
                        // Nothing to check for empty or unchanged text
                    } else {
                        val text = s.toString()
                        // Unparseable text counts as 0, so only the digit-pattern checks can
                        // reject it.
                        val rate = text.toDoubleOrNull() ?: 0.0
                        // Reject three leading digits, four trailing digits or rates above 30%
                        if (text.length >= 3 && text[0] in '0'..'9' && text[1] in '0'..'9' &&
                            text[2] in '0'..'9' ||
                            text.length >= 4 && text[text.length - 1] in '0'..'9' &&
                            text[text.length - 2] in '0'..'9' && text[text.length - 3] in '0'..'9' &&
                            text[text.length - 4] in '0'..'9' ||
                            rate > 30.0) {
                            // Rejected input restores the last rate, e.g. after 12.5, typing 125,
                            // 12.5001 or 31 puts 12.5 back.
                            it.setText(rateText)
                        } else {
                            // Stored before setText so the echoed watcher call matches rateText
                            // and is skipped.
                            rateText = text
                            it.setText(rateText)
                        }
                        // Keeps the caret after the last character of the accepted rate.
                        Selection.setSelection(it.text, rateText.length)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        findViewById<MaterialButton>(R.id.itemokbutton).apply {
            setOnClickListener(KeyboardHideClickListener(this@LoanCalcActivity))
        }
        // Results stay hidden until calculateLoan fills them.
        findViewById<ScrollView>(R.id.scrollVertical).visibility = View.GONE
        hScroll = findViewById(R.id.scrollHorizontal)
        vScroll = findViewById(R.id.scrollVertical)
        // Touches on the horizontal scroller go to onTouch for pinch zoom.
        hScroll.setOnTouchListener(this)
        // The timer starts only after every listener above is attached.
        timerTask.start()
    }

    /**
     * Two-finger moves scale the horizontal scroller by the ratio of current to starting finger
     * distance. One-finger moves, after the first, stop the vertical scroller from being
     * intercepted. ACTION_UP resets both modes, and every event is consumed.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        touchX = event.getX()
        touchY = event.getY()

        if (event.action == MotionEvent.ACTION_MOVE) {
            if (event.pointerCount > 1) {
                isVerticalDrag = false
                val firstIndex = event.findPointerIndex(event.getPointerId(0))
                val secondIndex = event.findPointerIndex(event.getPointerId(1))
                val dx: Float = event.getX(firstIndex) - event.getX(secondIndex)
                val dy: Float = event.getY(firstIndex) - event.getY(secondIndex)
                if (isPinchZoom) {
                    // Both distances are squared, so the root of their ratio is the distance
                    // ratio: fingers starting 100 px apart and now 150 px apart give sqrt(22500 /
                    // 10000) = 1.5.
                    val scale = Math.sqrt(((dy * dy + dx * dx) / pinchDistance).toDouble()).toFloat()
                    hScroll.scaleX = scale
                    hScroll.scaleY = scale
                } else {
                    isPinchZoom = true
                    // The first two-finger move only records the starting distance and stops
                    // parents from taking over the gesture.
                    pinchDistance = dy * dy + dx * dx
                    hScroll.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                // After a pinch has started, one-finger moves are ignored until ACTION_UP.
                if (!isPinchZoom) {
                    if (isVerticalDrag) {
                        vScroll.requestDisallowInterceptTouchEvent(true)
                    } else {
                        isVerticalDrag = true
                    }
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            isVerticalDrag = false
            isPinchZoom = false
        }
        return true
    }

    /**
     * Validates amount, rate and term, then hands them to ScheduleTextBuilder on
     * Dispatchers.Default and puts the ten column strings and the summary it leaves back into the
     * result views. The compute button stays unclickable from validation until the views are
     * filled.
     */
    suspend fun calculateLoan(
        amount: String
    ) {
        // Seeds the summary text that ScheduleTextBuilder receives through the total ref.
        var textReport = amount

        // Language check
        val isKorean = Locale.getDefault().language == "ko"
        // Each front column starts with its localized header line; the Back columns start empty.
        var numberColumn = ""
        var principalColumn = ""
        var interestColumn = ""
        var paymentColumn = ""
        var balanceColumn = ""
        if (isKorean) {
            numberColumn += "회차\n"
            principalColumn += "납입원금\n"
            interestColumn += "대출이자\n"
            paymentColumn += "월상환금\n"
            balanceColumn += "대출잔금\n"
        } else {
            numberColumn += "No.\n"
            principalColumn += "Principal\n"
            interestColumn += "Interest\n"
            paymentColumn += "Payments\n"
            balanceColumn += "Balance\n"
        }
        var numberColumnBack = ""
        var principalColumnBack = ""
        var interestColumnBack = ""
        var paymentColumnBack = ""
        var balanceColumnBack = ""

        // Remove comma character for number formatting exception
        val wonValue =
            amount.replace(",", "").toLongOrNull() ?: 0L

        val percentValue =
            rateText.toDoubleOrNull() ?: 0.0

        // A local copy, so the background block uses the mode as it was when the calculation
        // started.
        val repaymentMode = this.repaymentMode

        // Year terms become months, e.g. 10 years gives 120.
        val termMonths =
            if (isYear) duration * 12
            else duration

        // Checks run in order and the first match wins: a missing amount, rate or term aborts with
        // a toast, while a rate above 20 only warns and the calculation goes on.
        when {
            wonValue <= 0
            -> {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.SetLoanAmount), Toast.LENGTH_SHORT
                ).show()
                return
            }
            percentValue <= 0
            -> {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.SetLoanRates), Toast.LENGTH_SHORT
                ).show()
                return
            }
            termMonths <= 0
            -> {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.SetTermLoans), Toast.LENGTH_SHORT
                ).show()
                return
            }
            percentValue > 20
            -> {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.WarningHighRates), Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Disable compute button while computing loan
        findViewById<MaterialButton>(R.id.itemokbutton).apply { isClickable = false }
        // Old results and the web area are hidden while the spinner shows.
        findViewById<ScrollView>(R.id.scrollVertical).visibility = View.GONE
        findViewById<CircularProgressIndicator>(R.id.calc_progress)
            .apply { visibility = View.VISIBLE }
        findViewById<LinearLayout>(R.id.webLayout).apply { visibility = View.GONE }

        // Build the repayment schedule off the main thread
        withContext(Dispatchers.Default) {
            // Kotlin's Ref holders let ScheduleTextBuilder write results back; the columns are
            // passed in the order listed, with the activity between the second and third column
            // refs.
            val columns = listOf(numberColumn, principalColumn, interestColumn, paymentColumn,
                balanceColumn, numberColumnBack, principalColumnBack, interestColumnBack,
                paymentColumnBack, balanceColumnBack).map { Ref.ObjectRef<String>().apply { element = it } }
            val total = Ref.ObjectRef<String>().apply { element = textReport }
            ScheduleTextBuilder(DoubleRef().apply { element = percentValue },
                IntRef().apply { element = repaymentMode }, LongRef().apply { element = wonValue },
                LongRef().apply { element = termMonths }, columns[0], columns[1], this@LoanCalcActivity,
                columns[2], columns[3], columns[4], columns[5], columns[6], columns[7], columns[8],
                columns[9], BooleanRef().apply { element = isKorean }, total).build()
            // Read back after build returns, in the order the holders were created.
            numberColumn = columns[0].element
            principalColumn = columns[1].element
            interestColumn = columns[2].element
            paymentColumn = columns[3].element
            balanceColumn = columns[4].element
            numberColumnBack = columns[5].element
            principalColumnBack = columns[6].element
            interestColumnBack = columns[7].element
            paymentColumnBack = columns[8].element
            balanceColumnBack = columns[9].element
            textReport = total.element
        }

        // withContext resumes on the caller's dispatcher, so these view writes need calculateLoan
        // to be called from a main-thread coroutine such as this activity's scope.
        findViewById<MaterialTextView>(R.id.loanresult1).text = numberColumn
        findViewById<MaterialTextView>(R.id.loanresult2).text = principalColumn
        findViewById<MaterialTextView>(R.id.loanresult3).text = interestColumn
        findViewById<MaterialTextView>(R.id.loanresult4).text = paymentColumn
        findViewById<MaterialTextView>(R.id.loanresult5).text = balanceColumn
        findViewById<MaterialTextView>(R.id.loanresultback1).text = numberColumnBack
        findViewById<MaterialTextView>(R.id.loanresultback2).text = principalColumnBack
        findViewById<MaterialTextView>(R.id.loanresultback3).text = interestColumnBack
        findViewById<MaterialTextView>(R.id.loanresultback4).text = paymentColumnBack
        findViewById<MaterialTextView>(R.id.loanresultback5).text = balanceColumnBack
        findViewById<MaterialTextView>(R.id.loanresultmainsubject).apply {
            text = (getString(R.string.LoanAmount) + if (isKorean)
                "\n총대출이자\n총상환금액" else "\nTotal interest expense\nTotal repayment amount")
        }
        findViewById<MaterialTextView>(R.id.loanresultmain).apply {
            text = textReport
        }
        findViewById<ScrollView>(R.id.scrollVertical).visibility = View.VISIBLE
        findViewById<CircularProgressIndicator>(R.id.calc_progress).apply {
            visibility = View.GONE
        }

        // Enable to compute loan again
        findViewById<MaterialButton>(R.id.itemokbutton).apply { isClickable = true }
    }

    /**
     * Premium users skip all ad setup and only get enablePremiumView. Otherwise it initialises the
     * ads SDK, adds the top and ending banner views, wires the exit popup buttons, then requests
     * an interstitial, both rewarded ads and two native ads before syncing visibility.
     */
    fun initAds() {
        if (isPremiumUser()) {
            enablePremiumView()
            return
        }
        MobileAds.initialize(this, AdInitListener.INSTANCE)
        topAdView = AdView(this)
        val adContainerView = findViewById<LinearLayout>(R.id.adLayout)
        adContainerView.addView(topAdView)
        // Banner handling is attached as a global layout listener, so it runs after the container
        // has been laid out.
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(
            BannerAdLayoutListener(this, adContainerView))
        endingAdView = AdView(this)
        val adEndingView = findViewById<FrameLayout>(R.id.adEndingView)
        adEndingView.addView(endingAdView)
        adEndingView.viewTreeObserver.addOnGlobalLayoutListener(
            BottomBannerAdListener(this, ObjectRef(adEndingView)))
        val closeAdButton = findViewById<FloatingActionButton>(R.id.closeAdButton)
        val endingBack = findViewById<ImageView>(R.id.endingBack)
        val endingPopup = findViewById<LinearLayout>(R.id.endingPopup)
        // One listener hides both the dim background and the popup, shared by the close button and
        // a tap on the background.
        val hideEnding = HideViewsClickListener(ObjectRef(endingBack), ObjectRef(endingPopup))
        closeAdButton.setOnClickListener {
            hideEnding.onClick(it)
        }
        endingBack.setOnClickListener {
            hideEnding.onClick(it)
        }
        val exitLogo = findViewById<ImageView>(R.id.exitLogo)
        val finishOnClick = FinishClickListener(this)
        exitLogo.setOnClickListener {
            finishOnClick.onClick(it)
        }
        val exitAd = ExitAdClickListener(this, ObjectRef(exitLogo))
        findViewById<MaterialButton>(R.id.exitButton).setOnClickListener {
            exitAd.onClick(it)
        }
        val adRequest = AdRequest.Builder().build()
        // InterstitialLoadCallback sets InterstitialContentCallback on the ad once it has loaded
        InterstitialAd.load(this, getString(R.string.exitedUnitID1), adRequest,
            InterstitialLoadCallback(this))
        // Both rewarded slots are requested here; each slot is cleared again when its ad is
        // dismissed.
        loadRewardedAd(true)
        loadRewardedAd(false)
        val adFrame = findViewById<FrameLayout>(R.id.ad_frame)
        val adBetweenFrame = findViewById<FrameLayout>(R.id.ad_frame_between)
        if (isPremiumUser()) {
            adFrame.visibility = View.GONE
            adBetweenFrame.visibility = View.GONE
        } else {
            val builder = AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID_1")
            val frameLoaded = AdFrameLoadedListener(this, Ref.ObjectRef<View>().apply { element = adFrame })
            builder.forNativeAd { nativeAd ->
                frameLoaded.onNativeAdLoaded(nativeAd)
            }
            // Both native loaders use the same options, with video starting unmuted.
            val videoOptions = VideoOptions.Builder().setStartMuted(false).build()
            builder.withNativeAdOptions(
                NativeAdOptions.Builder().setVideoOptions(videoOptions)
                    .setAdChoicesPlacement(0).setMediaAspectRatio(3).build()
            )
            builder.withAdListener(NoOpAdListener()).build().loadAd(AdRequest.Builder().build())

            val betweenBuilder = AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID_2")
            val betweenLoaded = AdBetweenFrameLoadedListener(this, Ref.ObjectRef<View>().apply { element = adBetweenFrame })
            betweenBuilder.forNativeAd { nativeAd ->
                betweenLoaded.onNativeAdLoaded(nativeAd)
            }
            val betweenVideoOptions = VideoOptions.Builder().setStartMuted(false).build()
            betweenBuilder.withNativeAdOptions(
                NativeAdOptions.Builder().setVideoOptions(betweenVideoOptions)
                    .setAdChoicesPlacement(0).setMediaAspectRatio(3).build()
            )
            betweenBuilder.withAdListener(NoOpBannerListener()).build()
                .loadAd(AdRequest.Builder().build())
        }
        // Final sync of banner and frame visibility with the premium state.
        updateAdVisibility()
    }

    /**
     * Hides the native ad frames, turns off app-open ads, reloads the last page through resolveUrl
     * so the premium host applies, and hides the banners through updateAdVisibility.
     */
    fun enablePremiumView() {
        findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.ad_frame_between).visibility = View.GONE
        (application as App).appOpenManager?.setAdEnabled(false)
        hideBannerProgress()
        findViewById<WebView>(R.id.webViewEtc).loadUrl(resolveUrl(lastUrl))
        updateAdVisibility()
    }

    /**
     * Set when the survey loads; onPageFinished then clears the history once, so back no longer
     * steps into earlier pages.
     */
    private var clearHistoryPending = false

    /**
     * Time of the last back press that showed the exit toast, used for the three-second double
     * press.
     */
    private var lastBackPressTime = 0L
    /**
     * Back is handled in priority order: the purchase screen returns to the previous screen, then
     * the web history steps back, then the exit flow runs. Premium users must press twice within
     * three seconds; others toggle the exit popup and finish only when the exit logo is visible.
     */
    override fun onBackPressed() {
        (application as App).appOpenManager?.skipNextAd()
        val webViewEtc = findViewById<WebView>(R.id.webViewEtc)

        // Leaving the purchase screen returns to the previous screen
        if (screenMode == 4) {
            showScreen(previousScreenMode)
            return
        }

        if (webViewEtc.canGoBack()) {
            webViewEtc.goBack()
            return
        }
        if (isPremiumUser()) {
            val doubleTapDuration = 3_000L
            // A second press within 3,000 ms skips this branch and falls through to finish().
            if (SystemClock.elapsedRealtime() - lastBackPressTime < doubleTapDuration) {
                // Second press within the interval exits the app
            } else {
                // The toast title is the app name and version, shown smaller than the message
                // below it.
                val finishTitle = "" +
                    getString(R.string.app_name) + " " +
                    packageManager.getPackageInfo(
                        packageName, 0
                    ).versionName + "\n\n"

                val builder = StyledTextBuilder(
                    "", ForegroundColorSpan(Color.BLACK)
                )
                builder.append(
                    StyledTextBuilder.StyledSegment(
                        finishTitle, RelativeSizeSpan(0.9f)
                    )
                )
                builder.append(
                    StyledTextBuilder.StyledSegment(
                        getString(R.string.finishmsg),
                                RelativeSizeSpan(1.5f)
                    )
                )

                // Ask to press back again to exit
                Toast.makeText(
                    applicationContext,
                    builder.build(), Toast.LENGTH_SHORT
                ).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                }.show()
                // Only the press that shows the toast starts the window: pressing again 2 s later
                // exits, while pressing 4 s later shows the toast again.
                lastBackPressTime = SystemClock.elapsedRealtime()
                return
            }
        } else {
            val endingBack = findViewById<ImageView>(R.id.endingBack)
            val endingPopup = findViewById<LinearLayout>(R.id.endingPopup)
            // Each non-premium press flips the exit popup; opening it hides the ads and closing it
            // restores them.
            if (endingBack.visibility == View.GONE) {
                endingBack.visibility = View.VISIBLE
                endingPopup.visibility = View.VISIBLE
                hideAds()
            } else {
                endingBack.visibility = View.GONE
                endingPopup.visibility = View.GONE
                updateAdVisibility()
            }
            // Without a visible exit logo, the popup toggle is the whole effect of the press.
            if (findViewById<ImageView>(R.id.exitLogo).visibility != View.VISIBLE) return
        }
        finish()
    }

    /**
     * Cancels coroutines, releases the ad views and ends billing; clearing the flag lets the next
     * instance connect again.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        topAdView?.destroy()
        endingAdView?.destroy()
        nativeAdPrimary?.destroy()
        nativeAdSecondary?.destroy()
        billingClient.endConnection()
        billingSetupStarted = false
    }

    /**
     * Resumes the banners, restores the ad visibility that onPause hid, and re-queries
     * subscriptions so the purchase handler sees current ownership each time the screen returns.
     */
    override fun onResume() {
        topAdView?.resume()
        endingAdView?.resume()
        updateAdVisibility()
        billingClient.queryPurchasesAsync(
            "subs",
            purchasesResponseListener
        )
        super.onResume()
    }

    /**
     * Pauses the banners and hides every ad area; onResume undoes both.
     */
    override fun onPause() {
        (application as App).appOpenManager?.skipNextAd()
        topAdView?.pause()
        endingAdView?.pause()
        hideAds()
        super.onPause()
    }

    /**
     * Builds and connects a client only while no attempt is live. On success it queries owned
     * subscriptions and product details; a disconnect clears the flag so the next call builds a
     * new client.
     */
    private fun setupBilling() {
        if (!billingSetupStarted) {
            billingSetupStarted = true
            billingClient = BillingClient.newBuilder(applicationContext)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        billingClient.queryPurchasesAsync("subs", purchasesResponseListener)
                        val sortedSkuDetails = ArrayList<SkuDetails?>()
                        // The list given to SkuListUpdater starts as ten null slots, more than the
                        // three product IDs queried.
                        repeat(10) { sortedSkuDetails.add(null) }
                        val params = SkuDetailsParams.newBuilder()
                            .setSkusList(skuIds.toList())
                            .setType("subs")
                            .build()
                        billingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
                            SkuListUpdater(ObjectRef(sortedSkuDetails), this@LoanCalcActivity)
                                .applySkuDetails(result, skuDetailsList)
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    billingSetupStarted = false
                }
            })
        }
    }

    /**
     * A reward grants premium for the rest of the process, just as a purchase does.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        rewardEarned = true
        enablePremiumView()
    }

    /**
     * Only completed purchases count: unacknowledged ones are acknowledged with the result
     * ignored, and premium turns on right away without waiting for that call. Pending or other
     * states change nothing.
     */
    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {}
            }
            purchased = true
            enablePremiumView()
        }
    }

    /**
     * Hides all product buttons and shows the ad frames for non-premium users, then applies the
     * mode: 1 is the calculator with the web area, 15 the survey page, 16 the calculator alone,
     * and 4 the purchase page with product buttons. Other values get only this reset and leave the
     * stored mode unchanged.
     */
    fun showScreen(screenMode: Int) {
        val linearLayoutMain = findViewById<LinearLayout>(R.id.linearLayoutMain)
        val webViewEtc = findViewById<WebView>(R.id.webViewEtc)
        val webLayout = findViewById<LinearLayout>(R.id.webLayout)
        val countwordsImage = findViewById<ShapeableImageView>(R.id.countwordsImage)
        val toolBarText = findViewById<MaterialTextView>(R.id.toolBarText)
        val purchaseButton0 = findViewById<Button>(R.id.item0button)
        val purchaseButton1 = findViewById<Button>(R.id.item1button)
        val purchaseButton2 = findViewById<Button>(R.id.item2button)
        val purchaseButton3 = findViewById<Button>(R.id.item3button)
        val purchaseButton4 = findViewById<Button>(R.id.item4button)
        val purchaseButton5 = findViewById<Button>(R.id.item5button)
        val purchaseButton6 = findViewById<Button>(R.id.item6button)
        purchaseButton0.visibility = View.GONE
        purchaseButton1.visibility = View.GONE
        purchaseButton2.visibility = View.GONE
        purchaseButton3.visibility = View.GONE
        purchaseButton4.visibility = View.GONE
        purchaseButton5.visibility = View.GONE
        purchaseButton6.visibility = View.GONE
        val adFrame = findViewById<FrameLayout>(R.id.ad_frame)
        val adBetweenFrame = findViewById<FrameLayout>(R.id.ad_frame_between)
        if (!isPremiumUser()) {
            adFrame.visibility = View.VISIBLE
            adBetweenFrame.visibility = View.VISIBLE
        }
        webLayout.visibility = View.VISIBLE
        // Showing the screen again keeps the screen that back returns to
        if (LoanCalcActivity.Companion.screenMode != screenMode)
            previousScreenMode = LoanCalcActivity.Companion.screenMode
        when (screenMode) {
            // The start screen: the calculator above the web pages
            1 -> {
                LoanCalcActivity.Companion.screenMode = 1
                linearLayoutMain.visibility = View.VISIBLE
                countwordsImage.visibility = View.VISIBLE
                toolBarText.text = getString(R.string.app_name)
            }

            15 -> {
                LoanCalcActivity.Companion.screenMode = 15
                webLayout.visibility = View.VISIBLE
                linearLayoutMain.visibility = View.GONE
                countwordsImage.visibility = View.GONE
                toolBarText.text = getString(R.string.app_name) +
                        " (" + getString(R.string.survey) + ")"
                showBannerProgress()
                webViewEtc.loadUrl(resolveUrl(
                    getString(R.string.surveylink)))
                // Set after loadUrl, so the onPageFinished of this load clears the history.
                clearHistoryPending = true
            }

            16 -> {
                LoanCalcActivity.Companion.screenMode = 16
                webLayout.visibility = View.GONE
                linearLayoutMain.visibility = View.VISIBLE
                countwordsImage.visibility = View.VISIBLE
                toolBarText.text = getString(R.string.app_name)
            }

            4 -> {
                // Reconnects if the earlier connection ended, since setupBilling acts only while
                // its flag is clear.
                setupBilling()
                LoanCalcActivity.Companion.screenMode = 4
                linearLayoutMain.visibility = View.GONE
                countwordsImage.visibility = View.GONE
                showBannerProgress()
                webViewEtc.loadUrl(resolveUrl(getString(R.string.purchaseweb)))
                toolBarText.text = getString(R.string.app_name) + " (" + getString(
                    R.string.purchase) + ")"
                // The size is read now, so product details that arrive later show only on the next
                // call.
                val size = skuList.size
                purchaseButton0.visibility = View.VISIBLE
                // Button 0 always offers the rewarded ad.
                purchaseButton0.setOnClickListener {
                    RewardAdClickListener(this).onClick(it)
                }
                for (index in 0 until size) {
                    val description = skuList[index]?.description.toString()
                    // The title drops the first character of the description, and the price goes
                    // on the second line.
                    val title = description.substring(1, description.length)
                    val price = skuList[index]?.price.toString()
                    val label = "$title\n$price"
                    // Products 0..5 go to buttons 1..6
                    val productButton = when (index) {
                        0 -> purchaseButton1
                        1 -> purchaseButton2
                        2 -> purchaseButton3
                        3 -> purchaseButton4
                        4 -> purchaseButton5
                        5 -> purchaseButton6
                        else -> null
                    } ?: continue
                    (application as App).appOpenManager?.skipNextAd()
                    productButton.text = label
                    productButton.visibility = View.VISIBLE
                    productButton.setOnClickListener {
                        // index is captured per iteration, so each button launches its own
                        // product.
                        IndexClickListener(this, index).onClick(it)
                    }
                }
            }
        }
    }

    /**
     * Requests a rewarded ad into the first or second slot, and a failed load leaves the slot
     * null. The full-screen callback is attached only if the slot already holds an ad when this
     * code runs, and dismissing that ad clears the slot.
     */
    fun loadRewardedAd(isFirst: Boolean) {
        if (isFirst) {
            val adUnitId = getString(R.string.rewardUnitID1)
            // load the first reward ad
            RewardedAd.load(
                this, adUnitId, AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        rewardedAdFirst = null
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        rewardedAdFirst = rewardedAd
                    }
                }
            )
            if (rewardedAdFirst == null) return

            (rewardedAdFirst ?: return).fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        rewardedAdFirst = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }
        } else {
            val adUnitId = getString(R.string.rewardUnitID1)
            // load the second reward ad
            RewardedAd.load(
                this, adUnitId, AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        rewardedAdSecond = null
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        rewardedAdSecond = rewardedAd
                    }
                }
            )
            if (rewardedAdSecond == null) return

            (rewardedAdSecond ?: return).fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        rewardedAdSecond = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }
        }
    }

    /**
     * Hides the banner container, the top banner and both native frames, leaving the ending banner
     * as it is; updateAdVisibility brings them back.
     */
    fun hideAds() {
        val adContainerView = findViewById<LinearLayout>(R.id.adLayout)
        findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.ad_frame_between).visibility = View.GONE
        adContainerView.visibility = View.GONE
        topAdView?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * The banner container and both banners follow the premium state, and the native frames copy
     * the container's visibility, so all of them hide or show together.
     */
    private fun updateAdVisibility() {
        val adContainerView = findViewById<LinearLayout>(R.id.adLayout)
        val adFrame = findViewById<FrameLayout>(R.id.ad_frame)
        val adBetweenFrame = findViewById<FrameLayout>(R.id.ad_frame_between)

        if (isPremiumUser()) {
            adContainerView.visibility = View.GONE
            topAdView?.visibility = View.GONE
            endingAdView?.visibility = View.GONE
        } else {
            adContainerView.visibility = View.VISIBLE
            topAdView?.visibility = View.VISIBLE
            endingAdView?.visibility = View.VISIBLE
        }
        adFrame.visibility = adContainerView.visibility
        adBetweenFrame.visibility = adContainerView.visibility
    }

    /**
     * Hides the soft keyboard for the window this view belongs to.
     */
    fun View.hideKeyboard() {
        val inputMethodManager = context.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Premium users get a toast instead; otherwise skuList[index] must already hold details, since
     * the !! throws on null.
     */
    fun launchBillingFlow(index: Int) {
        if (isPremiumUser()) {
            showPurchaseUserToast()
            return
        }
        val details = skuList[index]!!
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(details)
            .build()
        billingClient.launchBillingFlow(
            this, params
        )
    }

    /**
     * The custom tab opens the resolved URL, so the premium host also applies outside the app.
     */
    fun openExternalUrl(selectedURL: String) {
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(resolveUrl(selectedURL)))
    }

    fun showPurchaseUserToast() {
        val builder = StyledTextBuilder("", ForegroundColorSpan(Color.BLACK))
        builder.append(
            StyledTextBuilder.StyledSegment(
                getString(R.string.purchaseuser), RelativeSizeSpan(1.5f)
            )
        )
        Toast.makeText(
            applicationContext,
            builder.build(), Toast.LENGTH_SHORT
        ).apply {
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }

    /**
     * Binds each asset view, fills or hides each one, registers the ad with the view last, and
     * attaches a video callback. mediaContent and its video controller must be non-null, since
     * both are dereferenced with !!.
     */
    fun populateNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        // Link media, headline, body, CTA, icon, price, and star rating to Views from the
        // XML layout
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // Headline
        (adView.headlineView as TextView).text = nativeAd.headline

        // Media
        adView.mediaView?.setMediaContent(nativeAd.mediaContent!!)

        // Body
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        // Call to action
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Icon
        if (nativeAd.icon == null) {
            // A missing icon is removed from the layout, while other missing assets are INVISIBLE
            // and keep their space.
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }

        // Price
        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        // Store
        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        // Star rating
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating =
                nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }

        // Advertiser
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.nativeAd = nativeAd

        // The video callback is set only for ads that carry video.
        val vc = nativeAd.mediaContent?.videoController!!
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(VideoEndCallback())
        }
    }

    /**
     * Formats a number string with comma delimiters
     */
    fun formatWithUnits(str: String): String {
        // Empty input stays empty; text that is not a Long, including values past Long range,
        // returns a localized error word instead.
        if (str.isEmpty()) return ""
        val n = str.toLongOrNull() ?: return if (Locale.getDefault().language == "ko") {
            "에러"
        } else {
            "Error"
        }

        // US symbols pin the grouping separator to a comma in every locale, e.g. 1234567 gives
        // 1,234,567, which matches the comma stripping in the amount watcher.
        return DecimalFormat("###,###", DecimalFormatSymbols(Locale.US)).format(n)
    }

    /**
     * The linear progress shows while a page loads; hideBannerProgress swaps it back for the
     * completion icon.
     */
    private fun showBannerProgress() {
        findViewById<LinearProgressIndicator>(R.id.banner_progress).apply {
            visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.banner_complete).apply {
            visibility = View.GONE
        }
    }

    fun hideBannerProgress() {
        findViewById<LinearProgressIndicator>(R.id.banner_progress).apply {
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.banner_complete).apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Builder of styled strings, hiding SpannableStringBuilder creation
     */
    class StyledTextBuilder(init: String, vararg styles: CharacterStyle) {
        /**
         * A piece of text with its styles and its start offset in the final string.
         */
        class StyledSegment(
            var start: Int,
            var text: String,
            vararg var styles: CharacterStyle
        ) {
            /**
             * For segments passed to append, which replaces the start with the real offset.
             */
            constructor(text: String, vararg styles: CharacterStyle) : this(0, text, *styles)
        }

        private val segments = ArrayList<StyledSegment>()
        private val textBuffer = StringBuilder()

        /**
         * The constructor text becomes the first segment at offset 0, and its styles cover only
         * that text.
         */
        init {
            segments.add(StyledSegment(textBuffer.length, init, *styles))
            textBuffer.append(init)
        }

        /**
         * Create a Spannable from current state of this StyledTextBuilder
         */
        fun build(): SpannableStringBuilder {
            // Each style spans from the segment's start over its text length, e.g. after init ""
            // and appending "AB" then "CDE", the spans cover 0 to 2 and 2 to 5.
            val stringBuilder = SpannableStringBuilder(
                textBuffer.toString()
            )

            segments.forEach { segment: StyledSegment ->
                val start: Int = segment.start
                segment.styles.forEach { style: CharacterStyle ->
                    stringBuilder.setSpan(style,
                        start, start + segment.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return stringBuilder
        }

        /**
         * Append styled text to current state of this StyledTextBuilder
         */
        infix fun append(segment: StyledSegment): StyledTextBuilder {
            // Stored at the current buffer end, whatever start the passed segment had, so segments
            // follow one another with no gaps.
            segments += StyledSegment(
                textBuffer.length,
                segment.text,
                *segment.styles
            )
            textBuffer.append(segment.text)
            // Returns the builder so infix appends can be chained.
            return this
        }

        /**
         * Returns textBuffer content without any styles
         */
        override fun toString() = textBuffer.toString()
    }

}
