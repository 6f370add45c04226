/*
 * Runs a suspend block on a receiver as a continuation with its own context, passing itself to the
 * block so that a suspended block resumes into invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST", "VIRTUAL_MEMBER_HIDDEN", "INAPPLICABLE_JVM_FIELD")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Same as ReceiverSuspendBlock, but bound to an explicit coroutine context
class TwoReceiverSuspendBlock(
    @JvmField val completion: Continuation<*>,
    @JvmField val completionContext: CoroutineContext,
    parentCompletion: Continuation<Any?>,
    parentContext: CoroutineContext,
    @JvmField val block: suspend Any?.() -> Any?,
    @JvmField val receiver: Any?
) : ContinuationImpl(parentCompletion, parentContext) {
    /**
     * 0 before the block starts, 1 once it has run, 2 after its result was handed back; any resume
     * at 2 throws.
     */
    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        this.label = 1
        // A failure delivered to the first resume is rethrown before the block ever runs.
        result.getOrThrow()
        return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
    }
}
