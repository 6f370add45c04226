/*
 * Builds the text of a loan repayment table and its totals by appending to caller-held Ref strings
 * rather than returning anything. All money is held as Long scaled by 10000, and monthly interest
 * is computed digit by digit of the rate with integer division, so results are repeatable. The
 * annuity type first binary-searches the first period's principal and then replays the schedule;
 * the other types compute equal or bullet principal directly. Rows go to the …1 refs for the first
 * half of the periods and to the …2 refs for the rest, and the totals are appended to totalText
 * last. Because build only appends, calling it twice on the same refs duplicates every row.
 */
package com.solnerix.loancalc

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.DoubleRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.math.roundToLong

/**
 * 상환 스케줄 텍스트를 생성. 5 개 문자열 세트 (번호 / 원금 / 이자 /
 * 납부액 / 잔액) 를 기간의 앞 절반 (…1) 과 나머지 (…2) 로 나누어 누적하고,
 * 합계를 [totalText] 에 덧붙인다.
 *
 * @param ratePercent 연 이율 (%)
 * @param paymentType 상환 방식 (0: 원리금균등, 2: 만기일시, 그 외: 원금균등)
 * @param loanAmount 대출 원금 (내부적으로 10000 배하여 고정 소수점 연산)
 * @param periods 상환 기간 (개월)
 * @param activity 금액 문자열 포매터
 * @param useWon true 면 합계에 " 원" 단위를 붙인다
 */
class ScheduleTextBuilder(
    private val ratePercent: DoubleRef,
    private val paymentType: IntRef,
    private val loanAmount: LongRef,
    private val periods: LongRef,
    private val numbers1: ObjectRef<String>,
    private val principal1: ObjectRef<String>,
    private val activity: LoanCalcActivity,
    private val interest1: ObjectRef<String>,
    private val payment1: ObjectRef<String>,
    private val balance1: ObjectRef<String>,
    private val numbers2: ObjectRef<String>,
    private val principal2: ObjectRef<String>,
    private val interest2: ObjectRef<String>,
    private val payment2: ObjectRef<String>,
    private val balance2: ObjectRef<String>,
    private val useWon: BooleanRef,
    private val totalText: ObjectRef<String>
) {

    /**
     * 스케줄 텍스트를 생성. 채워진 ObjectRef 들은 제 1 부 / 제 2 부로
     * 분할 (기간의 절반 기준), 표시용 문자열이 완성된다.
     */
    fun build() {
        // 이율을 자리별로 분해 (정수 나눗셈만 사용)
        val rateThousandths: Long = (ratePercent.element * 1000).roundToLong()
        // Digits of the rate times 1000, e.g. 4.567 gives 4567: m3=0, m2=4, m1=5, m0=6, m=7.
        // roundToLong keeps a rate such as 1.005 (1004.999... as a double) at 1005.
        val m3: Long = rateThousandths / 10000
        val m2: Long = (rateThousandths - m3 * 10000L) / 1000
        val m1: Long = (rateThousandths - m3 * 10000L - m2 * 1000L) / 100
        val m0: Long = (rateThousandths - m3 * 10000L - m2 * 1000L - m1 * 100L) / 10
        val m: Long = rateThousandths - m3 * 10000L - m2 * 1000L - m1 * 100L - m0 * 10L

        var tm: Long = 0  // 총 원금 상환액 (×10000)
        var ti: Long = 0  // 총 이자액 (×10000)

        // Type 0 takes the annuity branch; every other value, including 2 and unknown ones, goes
        // to the else branch, where only 2 is treated specially.
        when (paymentType.element) {
            0 -> {
                // 원리금균등상환: 이자 + 원금 = 일정 (annuity 방식)
                val r: Long = loanAmount.element * 10000L
                val p: Long = periods.element

                // 첫 회차 이자
                val a: Long = (r * m3 + 60) / 120
                val b: Long = (r * m2 + 600) / 1200 + a
                val c: Long = (r * m1 + 6000) / 12000 + b
                val d: Long = (r * m0 + 60000) / 120000 + c
                // Each term adds half its divisor before dividing, so it rounds half up. With r =
                // 1,200,000 and 12% (m3 = 1, m2 = 2, the rest 0), a = 10000 and b adds 2000, so e
                // = 12000, one percent of the scaled balance. e is the first period's interest and
                // is the fixed interest part of the level payment.
                val e: Long = (r * m + 600000) / 1200000 + d

                var min: Long = 1
                // pay is the first period's principal, and ceil(r / p) is the upper bound of the
                // search. periods must be positive, since zero makes this division throw
                // ArithmeticException.
                var max: Long = (r + p - 1) / p  // ceiling division
                var pay: Long
                var sum: Long = r
                var i: Long
                var j: Long
                var limit: Int = 0

                // 기간 안에 상환이 끝나는 추가 원금을 이분 탐색
                while (true) {
                    limit++

                    pay = (min + max) / 2
                    // Each trial replays the schedule from the full scaled loan; here temp is that
                    // period's principal, which is pay plus the interest saved compared with
                    // period one.
                    sum = r
                    j = 0

                    var exit: Boolean = false
                    while (j < p) {
                        j++
                        val temp: Long =
                            e - (sum * m3 + 60) / 120 -
                                    (sum * m2 + 600) / 1200 -
                                    (sum * m1 + 6000) / 12000 -
                                    (sum * m0 + 60000) / 120000 -
                                    (sum * m + 600000) / 1200000 +
                                    pay
                        // If a period's principal exceeds the remaining balance, this pay overpays
                        // and the trial stops early.
                        if (sum >= temp) {
                            sum -= temp
                        } else {
                            exit = true
                            break
                        }
                    }

                    // Overpaying lowers the upper bound. Otherwise the trial becomes the new lower
                    // bound, unless the bounds are already within 1; in that case the loop ends
                    // with sum holding the unpaid leftover of the last trial.
                    if (exit) max = pay
                    else {
                        if (min > max && min - max <= 1) break
                        if (min < max && max - min <= 1) break
                        min = pay
                    }

                    // After 10000 trials the search gives up, keeping the last pay and treating
                    // the leftover as zero.
                    if (limit >= 10000) {
                        sum = 0
                        min = pay
                        break
                    }
                }

                // 탐색 후 남은 잔액: 잔액 표시에 나누어 반영하고 총 원금에 더한다
                val remain: Long = sum

                // res 에 스케줄 텍스트 누적
                pay = min
                // The schedule is replayed with the found pay. Here temp excludes pay, so
                // principal is pay + temp, interest is e - temp, and the payment pay + e is the
                // same every period.
                sum = r
                i = 1
                while (i <= p) {
                    val temp: Long =
                        e - (sum * m3 + 60) / 120 -
                                (sum * m2 + 600) / 1200 -
                                (sum * m1 + 6000) / 12000 -
                                (sum * m0 + 60000) / 120000 -
                                (sum * m + 600000) / 1200000

                    sum -= pay + temp
                    tm += pay + temp
                    ti += e - temp

                    // Rows with (i - 1) * 2 < p go to the first set: for p = 5 that is periods 1
                    // to 3, and periods 4 and 5 go to the second.
                    if ((i - 1) * 2 < p) {
                        numbers1.element += i
                        numbers1.element += "\n"
                        principal1.element += activity.formatWithUnits(((pay + temp + 5000) / 10000).toString())
                        principal1.element += "\n"
                        interest1.element += activity.formatWithUnits(((e - temp + 5000) / 10000).toString())
                        interest1.element += "\n"
                        payment1.element += activity.formatWithUnits(((pay + e + 5000) / 10000).toString())
                        payment1.element += "\n"
                        // The leftover is subtracted in proportion i / p, so the shown balance
                        // reaches zero at period p even though sum ends at remain. Adding 5000
                        // before dividing by 10000 rounds to whole units.
                        balance1.element += activity.formatWithUnits(((sum - remain * i / p + 5000) / 10000).toString())
                        balance1.element += "\n"
                    } else {
                        numbers2.element += i
                        numbers2.element += "\n"
                        principal2.element += activity.formatWithUnits(((pay + temp + 5000) / 10000).toString())
                        principal2.element += "\n"
                        interest2.element += activity.formatWithUnits(((e - temp + 5000) / 10000).toString())
                        interest2.element += "\n"
                        payment2.element += activity.formatWithUnits(((pay + e + 5000) / 10000).toString())
                        payment2.element += "\n"
                        balance2.element += activity.formatWithUnits(((sum - remain * i / p + 5000) / 10000).toString())
                        balance2.element += "\n"
                    }

                    i++
                }
                // Adding the leftover makes total principal equal the scaled loan.
                tm += remain
            }
            else -> {
                // 원금균등 & 만기일시
                // 금액은 모두 10000 배 고정 소수점으로 관리
                var balance: Long = loanAmount.element * 10000L
                // Integer division leaves a remainder: 1,000,000 over 3 periods gives 333,333 per
                // period.
                val incPrincipal: Long = balance / periods.element
                var principal: Long = if (paymentType.element == 2) 0 else incPrincipal

                // In that example prevRemain is 1; a bullet loan has no remainder to spread.
                val prevRemain: Long = if (paymentType.element == 2) 0
                else balance - principal * periods.element

                var payment: Long
                var interest: Long

                for (i in 1..periods.element) {
                    // Interest for the period uses the balance before this period's principal is
                    // removed, with the same half-up digit terms as the annuity branch.
                    payment = (balance * m3 + 60) / 120
                    payment += (balance * m2 + 600) / 1200
                    payment += (balance * m1 + 6000) / 12000
                    payment += (balance * m0 + 60000) / 120000
                    payment += (balance * m + 600000) / 1200000
                    interest = payment

                    ti += interest

                    // 만기일시는 마지막 회차에 잔액 전부를 원금으로 상환
                    if (paymentType.element == 2) {
                        // A bullet loan pays interest only until the final period, which repays
                        // the whole balance; before that, balance stays unchanged.
                        if (i == periods.element) {
                            principal = balance
                            balance = 0
                        }
                    } else {
                        balance -= principal
                    }

                    tm += principal

                    if ((i - 1) * 2 < periods.element) {
                        numbers1.element += i
                        numbers1.element += "\n"
                        principal1.element += activity.formatWithUnits(((principal + 5000) / 10000).toString())
                        principal1.element += "\n"
                        interest1.element += activity.formatWithUnits(((interest + 5000) / 10000).toString())
                        interest1.element += "\n"
                        payment1.element += activity.formatWithUnits((((interest + principal) + 5000) / 10000).toString())
                        payment1.element += "\n"
                        // prevRemain * i / periods spreads the division remainder over the rows,
                        // so the last shown balance is zero.
                        balance1.element += activity.formatWithUnits((((balance - prevRemain * i / periods.element) + 5000) / 10000).toString())
                        balance1.element += "\n"
                    } else {
                        numbers2.element += i
                        numbers2.element += "\n"
                        principal2.element += activity.formatWithUnits(((principal + 5000) / 10000).toString())
                        principal2.element += "\n"
                        interest2.element += activity.formatWithUnits(((interest + 5000) / 10000).toString())
                        interest2.element += "\n"
                        payment2.element += activity.formatWithUnits((((interest + principal) + 5000) / 10000).toString())
                        payment2.element += "\n"
                        balance2.element += activity.formatWithUnits((((balance - prevRemain * i / periods.element) + 5000) / 10000).toString())
                        balance2.element += "\n"
                    }
                }
            }
        }

        // Only the second-half strings get the trailing blank lines.
        numbers2.element += "\n\n"
        principal2.element += "\n\n"
        interest2.element += "\n\n"
        payment2.element += "\n\n"
        balance2.element += "\n\n"

        // totalText: 총 이자 + 총 납부액
        if (useWon.element) {
            // The totals are appended after the existing totalText: the unit ends the line already
            // there, then total interest and total paid (interest plus principal) each end with
            // the unit. The non-won branch keeps the same layout with spaces.
            totalText.element += " 원\n"
            totalText.element += activity.formatWithUnits(((ti + 5000) / 10000).toString())
            totalText.element += " 원\n"
            totalText.element += activity.formatWithUnits(((ti + tm + 5000) / 10000).toString())
            totalText.element += " 원"
        } else {
            totalText.element += " \n"
            totalText.element += activity.formatWithUnits(((ti + 5000) / 10000).toString())
            totalText.element += " \n"
            totalText.element += activity.formatWithUnits(((ti + tm + 5000) / 10000).toString())
            totalText.element += " "
        }
    }
}
