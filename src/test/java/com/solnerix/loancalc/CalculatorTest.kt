/*
 * Robolectric tests of the calculator screen. The amount field adds thousands separators and shows
 * the amount in words with a unit. The term and rate fields refuse out-of-range input, and the
 * repayment radios set repaymentMode. The Calculate button fills the schedule columns and totals
 * for equal payments, equal principal and bullet repayment. Output under the Korean locale and
 * pinch-zooming of the schedule are covered too. calculate types all three inputs, picks a mode,
 * presses the button and waits until the results show.
 */
package com.solnerix.loancalc

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    private val activity = launch().get()

    @After
    fun restoreLocale() = Locale.setDefault(Locale.US)

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun calculate(amount: String, years: String, rate: String, modeId: Int = R.id.wonrigum) {
        type(R.id.wonValue, amount)
        type(R.id.rangeValue, years)
        type(R.id.percentValue, rate)
        activity.findViewById<View>(modeId).performClick()
        activity.findViewById<View>(R.id.itemokbutton).performClick()
        // The results appear asynchronously, so the helper waits for the result view instead of
        // checking right after the click.
        idleUntil { activity.findViewById<View>(R.id.scrollVertical).visibility == View.VISIBLE }
    }

    @Test
    fun amountIsShownWithCommasAndUnits() {
        type(R.id.wonValue, "1200000")
        assertEquals("1,200,000", text(R.id.wonValue))
        assertEquals("1.2 Million", text(R.id.wonResultValue))
        type(R.id.wonValue, "10000000000001")
        // A fourteen-digit amount is refused, and the earlier value stays in the field.
        assertEquals("1,200,000", text(R.id.wonValue))
        type(R.id.wonValue, "999")
        // Below a thousand no unit word is added. 2500 becomes 2.5 with the thousand unit.
        assertEquals("999", text(R.id.wonResultValue))
        type(R.id.wonValue, "2500")
        assertEquals("2.5 Thousand", text(R.id.wonResultValue))
    }

    @Test
    fun koreanUnitsAreWanBased() {
        Locale.setDefault(Locale.KOREA)
        type(R.id.wonValue, "1000012000000")
        // 1,000,012,000,000 is 1 × 10^12 plus 1200 × 10^4. The text names those two Korean units
        // and ends with the won word.
        assertEquals("1조 1200만원", text(R.id.wonResultValue))
        type(R.id.wonValue, "")
        // An empty amount still shows the currency word alone.
        assertEquals("원", text(R.id.wonResultValue))
    }

    @Test
    fun termFollowsTheYearAndMonthRadios() {
        activity.findViewById<View>(R.id.monthRadio).performClick()
        assertEquals("Months", text(R.id.yearmonthtext))
        // Switching to months shows a 120-month term.
        assertEquals("120", text(R.id.rangeValue))
        type(R.id.rangeValue, "999")
        type(R.id.rangeValue, "1000")
        // In month mode 999 is accepted, but 1000 is refused and leaves 999.
        assertEquals("999", text(R.id.rangeValue))
        activity.findViewById<View>(R.id.yearRadio).performClick()
        assertEquals("Years", text(R.id.yearmonthtext))
        assertEquals(true, activity.isYear)
        type(R.id.rangeValue, "101")
        // In year mode the three-digit 101 is not accepted, and the field shows 10.
        assertEquals("10", text(R.id.rangeValue))
        activity.findViewById<View>(R.id.monthRadio).performClick()
        calculate("1200000", "120", "12")
        // In month mode a term of 120 gives 120 rows, so the last back column ends with row 120
        // and blank padding.
        assertEquals(true, text(R.id.loanresultback1).endsWith("\n120\n\n\n"))
    }

    @Test
    fun rateRefusesTooHighOrTooLongValues() {
        type(R.id.percentValue, "4.5")
        // 31 and 100 are too high and 4.5678 has too many decimals. Each one leaves the earlier
        // 4.5 in place.
        for (refused in listOf("31", "100", "4.5678")) {
            type(R.id.percentValue, refused)
            assertEquals("4.5", text(R.id.percentValue))
        }
        type(R.id.percentValue, "4.567")
        assertEquals("4.567", text(R.id.percentValue))
    }

    @Test
    fun repaymentRadiosSetTheMode() {
        // The wongum radio gives mode 1, mangi gives 2 and wonrigum gives 0.
        for ((id, mode) in listOf(R.id.wongum to 1, R.id.mangi to 2, R.id.wonrigum to 0)) {
            activity.findViewById<View>(id).performClick()
            assertEquals(mode, activity.repaymentMode)
        }
    }

    @Test
    fun equalPaymentsSchedule() {
        // 12,000,000 at 12 % for one year is a 1 % monthly rate over 12 months. Month 1 has
        // interest 120,000 and payment 1,066,185, so principal is 946,185 and the balance is
        // 11,053,815. Month 2 has interest 110,538, which is 1 % of that balance.
        calculate("12000000", "1", "12")
        // Rows 1 to 6 go in the front columns under their labels. Rows 7 to 12 go in the back
        // columns, padded with blank lines.
        assertEquals("No.\n1\n2\n3\n4\n5\n6\n", text(R.id.loanresult1))
        assertEquals("7\n8\n9\n10\n11\n12\n\n\n", text(R.id.loanresultback1))
        for ((id, start) in listOf(R.id.loanresult2 to "Principal\n946,185\n955,647\n",
                R.id.loanresult3 to "Interest\n120,000\n110,538\n", R.id.loanresult4 to "Payments\n1,066,185\n",
                R.id.loanresult5 to "Balance\n11,053,815\n", R.id.loanresultback2 to "1,004,395\n")) {
            assertEquals(start, text(id).substring(0, start.length))
        }
        assertEquals(true, text(R.id.loanresultback5).endsWith("\n1,055,629\n0\n\n\n"))
        // The three totals are amount, total interest and amount plus interest, each followed by a
        // space.
        assertEquals("12,000,000 \n794,226 \n12,794,226 ", text(R.id.loanresultmain))
        assertEquals("Loan amount\nTotal interest expense\nTotal repayment amount", text(R.id.loanresultmainsubject))
    }

    @Test
    fun equalPrincipalAndBulletSchedules() {
        // Equal principal repays 1,000,000 a month. Interest is 1 % of 12M, then 11M, down to 1M,
        // which is 1 % of 78M, or 780,000.
        calculate("12000000", "1", "12", R.id.wongum)
        assertEquals("Principal\n1,000,000\n", text(R.id.loanresult2).substring(0, 20))
        assertEquals("12,000,000 \n780,000 \n12,780,000 ", text(R.id.loanresultmain))
        // Bullet repayment pays 120,000 of interest for 12 months, 1,440,000 in all, and repays
        // the full 12,000,000 in the last row.
        calculate("12000000", "1", "12", R.id.mangi)
        assertEquals("12,000,000 \n1,440,000 \n13,440,000 ", text(R.id.loanresultmain))
        assertEquals(true, text(R.id.loanresultback2).endsWith("\n12,000,000\n\n\n"))
    }

    @Test
    fun koreanTotalsCarryTheWonUnit() {
        Locale.setDefault(Locale.KOREA)
        // 1200 at 12 % as a bullet loan gives 12 interest a month, 144 in all. Each total carries
        // the won word.
        calculate("1200", "1", "12", R.id.mangi)
        assertEquals("1,200 원\n144 원\n1,344 원", text(R.id.loanresultmain))
        assertEquals("회차\n1\n", text(R.id.loanresult1).substring(0, 5))
    }

    @Test
    fun missingInputsShowTheirToastAndComputeNothing() {
        // Each round presses Calculate with one input still missing, expects that input's toast
        // and no results, then fills the input in. The toasts come in the order amount, rate,
        // term.
        for ((id, text, message) in listOf(Triple(R.id.wonValue, "1000", "Enter the loan amount"),
                Triple(R.id.percentValue, "5", "Enter the interest rate"),
                Triple(R.id.rangeValue, "2", "Enter the loan term"))) {
            activity.findViewById<View>(R.id.itemokbutton).performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == message }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.scrollVertical).visibility)
            type(id, text)
        }
    }

    @Test
    fun highRateWarnsAndStillComputes() {
        // A 25 % rate shows a warning but still computes the schedule.
        calculate("1000000", "1", "25")
        assertEquals("The interest rate is above 20%", ShadowToast.getTextOfLatestToast())
        assertEquals(true, text(R.id.loanresultmain).startsWith("1,000,000 \n"))
    }

    @Test
    fun twoFingersMovingApartScaleTheSchedule() {
        val scroll = activity.findViewById<HorizontalScrollView>(R.id.scrollHorizontal)
        // The fingers are first 100 px apart and then 200 px apart, a ratio of 200 / 100 = 2, and
        // the scroll view ends up scaled by 2 on both axes.
        scroll.dispatchTouchEvent(pinch(100f))
        scroll.dispatchTouchEvent(pinch(200f))
        assertEquals(2f, scroll.scaleX, 0.001f)
        assertEquals(2f, scroll.scaleY, 0.001f)
    }

    private fun pinch(distance: Float): MotionEvent {
        // Two finger pointers with ids 0 and 1, at x = 10 and x = 10 + distance on the same row.
        val ids = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 10f + it * distance; y = 10f } }
        val now = SystemClock.uptimeMillis()
        // A two-pointer ACTION_MOVE with no meta or button state, unit precision and no flags.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }
}
