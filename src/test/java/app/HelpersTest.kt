/*
 * Plain JVM tests of small helpers. CollectionArrays copies collections into arrays. Two
 * suspend-block classes run a block on a fixed receiver and report to a completion.
 * NamedSerialExecutor runs tasks one at a time on one named thread. ThrowableReference compares by
 * the identity of its referent. Several cases use a collection whose size disagrees with its
 * iterator, to show that the copied length follows the iterator and not size.
 */
package app

import app.collections.CollectionArrays
import app.consent.NamedSerialExecutor
import app.consent.ThrowableReference
import app.coroutines.ReceiverSuspendBlock
import app.coroutines.TwoReceiverSuspendBlock
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HelpersTest {
    /** A collection whose iterator yields [yielded] elements while it reports [size]. */
    private class Lying(override val size: Int, private val yielded: Int) : AbstractCollection<Int>() {
        /**
         * Yields 1 through yielded. With yielded 0 the range 1..0 is empty, so the iterator has no
         * element at all.
         */
        override fun iterator() = (1..yielded).iterator()
    }

    @Test
    fun toArrayCopiesWhatTheIteratorYields() {
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), CollectionArrays.toArray(listOf(1, 2, 3)))
        assertSame(CollectionArrays.EMPTY_ARRAY, CollectionArrays.toArray(emptyList<Int>()))
        // Size claims 3 but nothing is yielded, so the shared empty array comes back instead of a
        // three-slot array.
        assertSame(CollectionArrays.EMPTY_ARRAY, CollectionArrays.toArray(Lying(3, 0)))
        // Size 2 but five elements arrive, so the array grows to hold all five.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3, 4, 5), CollectionArrays.toArray(Lying(2, 5)))
        // Size 5 but two elements arrive, so the result is trimmed to length 2.
        assertArrayEquals(arrayOf<Any?>(1, 2), CollectionArrays.toArray(Lying(5, 2)))
    }

    @Test
    fun toArrayIntoFillsTheGivenArrayOrMakesOneOfItsType() {
        val roomy = arrayOf<Any?>("x", "x", "x", "x")
        // The given array has room, so it is filled and returned itself.
        assertSame(roomy, CollectionArrays.toArrayInto(listOf(1, 2), roomy))
        // The slot just after the last element is set to null, as the Collection.toArray(T[])
        // contract asks. The slot after that keeps its old value.
        assertArrayEquals(arrayOf<Any?>(1, 2, null, "x"), roomy)
        @Suppress("UNCHECKED_CAST")
        val small = arrayOfNulls<String>(1) as Array<Any?>
        // The array's runtime component type is String even though its static type is Array<Any?>.
        // A new array made for the two elements must keep that component type.
        val made = CollectionArrays.toArrayInto(listOf("a", "b"), small)
        assertEquals(String::class.java, made.javaClass.componentType)
        assertArrayEquals(arrayOf<Any?>("a", "b"), made)
        val empty = arrayOf<Any?>("x", "x")
        // Even an empty collection nulls the first slot of the given array.
        assertArrayEquals(arrayOf<Any?>(null, "x"), CollectionArrays.toArrayInto(emptyList<Int>(), empty))
        // Three yielded elements do not fit two slots, so a larger array is returned.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), CollectionArrays.toArrayInto(Lying(2, 3), arrayOfNulls(2)))
        // Size 3 is more than the two given slots, so the given array is not used. Only one
        // element arrives, so the result has length 1.
        assertArrayEquals(arrayOf<Any?>(1), CollectionArrays.toArrayInto(Lying(3, 1), arrayOfNulls(2)))
    }

    /**
     * A continuation that stores whatever it is resumed with, so a test can see whether the block
     * completed and with what.
     */
    private class Recorder : Continuation<Any?> {
        override val context = EmptyCoroutineContext
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    /**
     * Factories for both suspend-block classes. Each is given the string receiver as its receiver,
     * so the same test body runs over both classes.
     */
    private val blocks: List<(Recorder, suspend Any?.() -> Any?) -> Continuation<Any?>> = listOf(
        { done, block -> ReceiverSuspendBlock(done, done, block, "receiver") },
        { done, block -> TwoReceiverSuspendBlock(done, EmptyCoroutineContext, done, EmptyCoroutineContext, block, "receiver") })

    @Test
    fun suspendBlocksRunOnTheReceiverAndHandBackTheResult() {
        for (make in blocks) {
            val done = Recorder()
            // Resuming with success runs the block at once. The block never suspends, so the
            // recorder holds its value straight away.
            make(done) { "ran on $this" }.resumeWith(Result.success(Unit))
            assertEquals("ran on receiver", done.result!!.getOrThrow())

            val later = Recorder()
            var suspended: Continuation<String>? = null
            // This block suspends and keeps its continuation. Nothing reaches the recorder until
            // that continuation is resumed by hand.
            make(later) { suspendCoroutine<String> { suspended = it } }.resumeWith(Result.success(Unit))
            assertNull(later.result)
            suspended!!.resume("resumed")
            assertEquals("resumed", later.result!!.getOrThrow())
        }
    }

    @Test
    fun suspendBlocksRethrowAFirstFailureAndRefuseALaterResume() {
        for (make in blocks) {
            val done = Recorder()
            var ran = false
            val failure = IllegalArgumentException("first")
            // A failure passed in at the start goes straight to the completion, and the block
            // never runs.
            make(done) { ran = true }.resumeWith(Result.failure(failure))
            assertSame(failure, done.result!!.exceptionOrNull())
            assertEquals(false, ran)

            val block = make(Recorder()) { "first" }
            val invoke = block.javaClass.getMethod("invokeSuspend", Any::class.java)
            assertEquals("first", invoke.invoke(block, Unit))
            // Calling invokeSuspend directly, the first call runs the block and returns first. The
            // second call returns the value it is given.
            assertEquals("second", invoke.invoke(block, "second"))
            try {
                invoke.invoke(block, "third")
                fail("a completed block resumed again")
            } catch (e: java.lang.reflect.InvocationTargetException) {
                assertTrue(e.cause is IllegalStateException)
            }
        }
    }

    @Test
    fun serialExecutorRunsTasksInOrderOnItsNamedThread() {
        val executor = NamedSerialExecutor("pool")
        val seen = Collections.synchronizedList(mutableListOf<String>())
        val done = CountDownLatch(4)
        var running = 0
        repeat(4) { index ->
            executor.execute {
                // check throws if a second task starts before the first has ended. The sleep
                // widens the window in which such an overlap could happen.
                check(++running == 1)
                Thread.sleep(5)
                seen += "$index ${Thread.currentThread().name}"
                running--
                done.countDown()
            }
        }
        // The bounded wait turns a hang into a test failure.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The tasks ran in submission order, all on one thread named from the given prefix plus
        // the suffix #1.
        assertEquals((0..3).map { "$it pool #1" }, seen)
    }

    @Test
    fun serialExecutorRunsATaskFromItsWorkerAtOnce() {
        val executor = NamedSerialExecutor("inline")
        val order = Collections.synchronizedList(mutableListOf<String>())
        val done = CountDownLatch(1)
        executor.execute {
            order += "outer start"
            // A task submitted from the worker thread runs inline before execute returns, so inner
            // lands between outer start and outer end.
            executor.execute { order += "inner" }
            order += "outer end"
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("outer start", "inner", "outer end"), order)
    }

    @Test
    fun throwableReferencesAreEqualOnlyForTheSameThrowable() {
        val throwable = RuntimeException("same")
        val reference = ThrowableReference(throwable, ReferenceQueue())
        // Equality ignores the reference queue and compares referents by identity. Another
        // exception with the same message is not equal.
        assertEquals(reference, ThrowableReference(throwable, ReferenceQueue()))
        assertNotEquals(reference, ThrowableReference(RuntimeException("same"), null))
        val hash = reference.hashCode()
        // hashCode is the referent's identity hash. It stays the same after clear() empties the
        // reference, so the reference keeps its place in a hash-based set.
        assertEquals(System.identityHashCode(throwable), hash)
        reference.clear()
        assertEquals(hash, reference.hashCode())
        try {
            // A null referent is rejected with a NullPointerException that carries a fixed
            // message.
            ThrowableReference(null, null)
            fail("a null referent was taken")
        } catch (e: NullPointerException) {
            assertEquals("The referent cannot be null", e.message)
        }
    }
}
