/*
 * Runs the activity up to resumed with Robolectric's setup and checks at once, without StartApp's
 * timed idling, that each listed view is VISIBLE, wonValue is shown and wonrigum starts checked.
 */
package com.solnerix.loancalc

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startingShowsTheCalculator() {
        val activity = Robolectric.buildActivity(LoanCalcActivity::class.java).setup().get()
        for (id in listOf(R.id.wonValue, R.id.rangeValue, R.id.percentValue, R.id.yearRadio, R.id.monthRadio,
                R.id.wonrigum, R.id.wongum, R.id.mangi, R.id.itemokbutton, R.id.linearLayoutMain)) {
            // This checks the view's own flag only; isShown also needs every ancestor visible and
            // the view attached.
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        assert(activity.findViewById<EditText>(R.id.wonValue).isShown)
        assert(activity.findViewById<RadioButton>(R.id.wonrigum).isChecked)
    }
}
