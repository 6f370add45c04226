@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST", "VIRTUAL_MEMBER_HIDDEN", "INAPPLICABLE_JVM_FIELD")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/*
    Continuation that starts a suspend block with a receiver.
    The first resume runs the block on the receiver, the second one hands back the result
    the block suspended with, any further resume fails.
 */
class ReceiverSuspendBlock(
    @JvmField val completion: Continuation<*>,
    parentCompletion: Continuation<Any?>,
    @JvmField val block: suspend Any?.() -> Any?,
    @JvmField val receiver: Any?
) : RestrictedContinuationImpl(parentCompletion) {
    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // label tracks progress: 0 before the block starts, 1 while it is suspended, 2 once its
        // result is handed back. Any later resume throws.
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        this.label = 1
        // A failure passed to the first resume is rethrown here, so the block never starts.
        result.getOrThrow()
        // Passing this as the continuation makes a suspension in the block resume here with label
        // 1.
        return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
    }
}
