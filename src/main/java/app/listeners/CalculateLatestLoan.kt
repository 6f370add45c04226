package app.listeners

import com.solnerix.loancalc.LoanCalcActivity

// Coroutine body that the Calculate button's KeyboardHideClickListener starts
suspend fun LoanCalcActivity.calculateLatestLoan() {
    // Reads the latest value once and recalculates the loan with it.
    val latestWonValue = amountText
    calculateLoan(latestWonValue)
}
