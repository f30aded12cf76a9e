/*
 * Fills an active loan card's views from a Loan. setActiveLoan sends each value through a private
 * setter that turns it into text with FinanceNumberFormatter or a string resource pattern. A
 * closed or unknown loan goes to reset instead, which pushes fixed defaults through the same
 * setters so no value from an earlier loan stays on screen. The loan status decides which of the
 * two progress bars shows and whether the penalty row shows.
 */
package ru.mivitra.finances.common

import android.content.res.Resources
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.mivitra.finances.R
import ru.mivitra.finances.databinding.FinActiveLoanCardBinding
import ru.mivitra.finances.domain.loan.Loan
import ru.mivitra.finances.domain.loan.LoanStatus

class ActiveLoanCardViewHolder(
    binding: FinActiveLoanCardBinding
) {

    /**
     * Values written by reset; the empty currency string clears the currency text.
     */
    companion object {
        private const val AMOUNT_DEFAULT = 0.0
        private const val CURRENCY_DEFAULT = ""
        private const val PAID_DEFAULT = 0.0
        private const val REMAINDER_DEFAULT = 0.0
        private const val PAYMENT_PROGRESS_PERCENTAGE_DEFAULT = 0
        private const val PENALTY_DEFAULT = 0.0
    }

    /**
     * Taken once from the bound root view and used by every setter that fills a string pattern.
     */
    private val resources: Resources = binding.root.resources
    private val amountTv: AppCompatTextView = binding.amountTv
    private val currencyTv: AppCompatTextView = binding.currencyTv
    private val closingDateTv: AppCompatTextView = binding.closingDateTv
    /**
     * Day, month and four-digit year, with day and month zero-padded to two digits, joined by
     * dots.
     */
    private val closingDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
    private val paidTv: AppCompatTextView = binding.paidTv
    private val remainderTv: AppCompatTextView = binding.remainderTv
    private val paymentProgressPercentageTv: AppCompatTextView = binding.paymentProgressPercentageTv
    private val paymentProgressBarPb: ProgressBar = binding.paymentProgressBarPb
    private val paymentProgressBarOverduePb: ProgressBar = binding.paymentProgressBarOverduePb
    private val penaltyRowLl: LinearLayoutCompat = binding.penaltyRowLl
    private val penaltyTv: AppCompatTextView = binding.penaltyTv

    /**
     * Status is checked first so a closed or unknown loan shows defaults rather than its own
     * numbers. The percentage is computed once and passed to both the label and the bar, so the
     * two show the same value.
     */
    fun setActiveLoan(loan: Loan) {
        if (loan.isClosed() || loan.isUnknown()) {
            reset()
            return
        }
        setAmount(loan.amount)
        setCurrency(loan.currency)
        setClosingDate(loan.closingDate)
        setPaid(loan.paid)
        setRemainder(loan.remainder)
        val paymentProgressPercentage = loan.getPaymentProgressPercentage()
        val loanStatus = loan.status
        setPaymentProgressPercentage(paymentProgressPercentage)
        setPaymentProgressBar(paymentProgressPercentage, loanStatus)
        setPenalty(loan.penalty, loanStatus)
    }

    fun reset() {
        setAmount(AMOUNT_DEFAULT)
        setCurrency(CURRENCY_DEFAULT)
        // Date(0) is the epoch instant, so the closing date line still gets a formatted date
        // rather than keeping the previous loan's date.
        setClosingDate(Date(0))
        setPaid(PAID_DEFAULT)
        setRemainder(REMAINDER_DEFAULT)
        setPaymentProgressPercentage(PAYMENT_PROGRESS_PERCENTAGE_DEFAULT)
        // CLOSED matches neither active status, so both progress bars and the penalty row end up
        // hidden.
        setPaymentProgressBar(0, LoanStatus.CLOSED)
        setPenalty(PENALTY_DEFAULT, LoanStatus.CLOSED)
    }

    private fun setAmount(amount: Double) {
        // SHORT has no fraction digits, so the headline amount shows whole units only.
        amountTv.text = FinanceNumberFormatter.SHORT.format(amount)
    }

    private fun setCurrency(currency: String) {
        currencyTv.text = currency
    }

    private fun setClosingDate(closingDate: Date) {
        val closingDateFormatted = closingDateFormat.format(closingDate)
        val closingDateText = resources.getString(
            R.string.fin_active_loan_card_closing_date_pattern,
            closingDateFormatted
        )
        closingDateTv.text = closingDateText
    }

    private fun setPaid(paid: Double) {
        val paidFormatted = FinanceNumberFormatter.FULL.format(paid)
        val paidText = resources.getString(
            R.string.fin_active_loan_card_paid_pattern,
            paidFormatted
        )
        paidTv.text = paidText
    }

    private fun setRemainder(remainder: Double) {
        val remainderFormatted = FinanceNumberFormatter.FULL.format(remainder)
        val remainderText = resources.getString(
            R.string.fin_active_loan_card_remainder_pattern,
            remainderFormatted
        )
        remainderTv.text = remainderText
    }

    private fun setPaymentProgressPercentage(percent: Int) {
        val percentageText = resources.getString(
            R.string.fin_active_loan_card_payment_progress_percentage_pattern,
            percent
        )
        paymentProgressPercentageTv.text = percentageText
    }

    /**
     * At most one bar is visible: the regular bar for ACTIVE_NOT_OVERDUE, the overdue bar for
     * ACTIVE_OVERDUE, and neither for any other status. The hidden bar is also set to 0 so it
     * keeps no progress from a previous loan. Example: 40 with ACTIVE_OVERDUE leaves the regular
     * bar at 0 and gone, and the overdue bar at 40 and visible.
     */
    private fun setPaymentProgressBar(percent: Int, loanStatus: LoanStatus) {
        val isActiveNotOverdue = loanStatus == LoanStatus.ACTIVE_NOT_OVERDUE
        val isActiveOverdue = loanStatus == LoanStatus.ACTIVE_OVERDUE
        paymentProgressBarPb.progress = if (isActiveNotOverdue) percent else 0
        paymentProgressBarPb.visibility = if (isActiveNotOverdue) View.VISIBLE else View.GONE
        paymentProgressBarOverduePb.progress = if (isActiveOverdue) percent else 0
        paymentProgressBarOverduePb.visibility = if (isActiveOverdue) View.VISIBLE else View.GONE
    }

    /**
     * The penalty text is always rewritten, but its row is visible only for ACTIVE_OVERDUE. A
     * penalty on any other status is written but stays hidden.
     */
    private fun setPenalty(penalty: Double, loanStatus: LoanStatus) {
        val penaltyFormatted = FinanceNumberFormatter.FULL.format(penalty)
        val penaltyText = resources.getString(
            R.string.fin_active_loan_card_penalty_pattern,
            penaltyFormatted
        )
        penaltyTv.text = penaltyText
        val isPenaltyRow = loanStatus == LoanStatus.ACTIVE_OVERDUE
        penaltyRowLl.visibility = if (isPenaltyRow) View.VISIBLE else View.GONE
    }
}
