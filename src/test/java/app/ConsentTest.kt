/*
 * Robolectric tests of the consent helpers. The component builder refuses to build without a
 * config, and once given one it hands out a single shared object that holds that config. The enum
 * maps number their constants from one. Nested ForwardingListeners pass both an item and an error
 * on to plain lambdas in the order they were sent.
 */
package app

import app.callbacks.ErrorCallback
import app.callbacks.LoadError
import app.callbacks.LoadedItem
import app.consent.ConsentComponentBuilder
import app.consent.ConsentEnumMaps
import app.consent.ForwardingListener
import com.google.android.gms.internal.consent_sdk.zzag
import com.google.android.gms.internal.consent_sdk.zzbb
import com.google.android.gms.internal.consent_sdk.zzbs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    /**
     * The module is built on the application that Robolectric creates for each test.
     */
    private val module = zzag(RuntimeEnvironment.getApplication())

    @Test
    fun buildingNeedsAConfigAndHandsOutTheFilledDelegate() {
        try {
            // A builder with no config must throw IllegalStateException whose message names the
            // missing type.
            ConsentComponentBuilder(module, null).zza()
            fail("built without a config")
        } catch (e: IllegalStateException) {
            assertEquals("com.google.android.gms.internal.consent_sdk.zzbb must be set", e.message)
        }
        val config = zzbb()
        val component = ConsentComponentBuilder(module, null).zza(config).zza()
        val information = component.zza()
        // The object handed out keeps the very config instance that was passed to the builder.
        assertSame(config, information.config)
        // A second call to the getter returns the same object, not a new one.
        assertSame(information, component.zza())
    }

    @Test
    fun enumMapsNumberEachConstant() {
        // Lookup is by ordinal, so the first of four constants maps to 1 and the last to 4.
        assertEquals(listOf(1, 2, 3, 4), zzbs.values().map { ConsentEnumMaps.debugParamOrdinalMap[it.ordinal] })
        assertArrayEquals(intArrayOf(1, 2, 3), ConsentEnumMaps.statusOrdinalMap)
    }

    @Test
    fun forwardersHandErrorsAndItemsOnToPlainCallbacks() {
        val received = mutableListOf<Any>()
        // Both lambdas and the ErrorCallback append to the same list. The test checks only that
        // the item and the error arrive in the order they were sent.
        val forwarder = ForwardingListener(ForwardingListener({ received += it }, { received += it }, null),
            ErrorCallback { received += it }, null)
        val item = object : LoadedItem {}
        val error = object : LoadError {}
        forwarder.forwardCallback(item)
        forwarder.forwardEvent(error)
        assertEquals(listOf(item, error), received)
    }
}
