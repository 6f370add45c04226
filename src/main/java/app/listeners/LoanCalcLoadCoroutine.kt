package app.listeners

import com.solnerix.loancalc.LoanCalcActivity

// Coroutine body started from LoanCalcActivity.onCreate
suspend fun LoanCalcActivity.LoanCalcLoadCoroutine() {
    // Reads the latest value once and recalculates the loan with it.
    val latestWonValue = amountText
    calculateLoan(latestWonValue)
}
