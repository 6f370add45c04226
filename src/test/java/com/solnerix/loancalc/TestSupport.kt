package com.solnerix.loancalc

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts the activity as the launcher does, with the static state of an earlier test cleared. */
fun launch(vararg purchases: Purchase): ActivityController<LoanCalcActivity> {
    for ((name, value) in listOf("billingSetupStarted" to false, "rewardEarned" to false, "screenMode" to 1,
            "previousScreenMode" to 1, "lastUrl" to "")) {
        LoanCalcActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
    LoanCalcActivity.purchased = false
    (BillingClient::class.java.getDeclaredField("purchases").apply { isAccessible = true }.get(null) as MutableList<*>)
        .clear()
    purchases.forEach { BillingClient.addPurchase(it) }
    return Robolectric.buildActivity(LoanCalcActivity::class.java).setup()
}

/** Runs the main looper for the given time, as the app would run meanwhile. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until the condition holds, for work that other threads hand back. */
fun idleUntil(condition: () -> Boolean) {
    repeat(500) {
        idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
