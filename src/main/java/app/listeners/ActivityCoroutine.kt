package app.listeners

import com.solnerix.loancalc.LoanCalcActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The suspend block that KeyboardHideClickListener launches: it runs calculateLatestLoan on the
// activity.
class ActivityCoroutine(
    private val activity: LoanCalcActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.calculateLatestLoan()
}
