/*
 * Converts network loan models into domain loans, statuses, loans-info items and payment history.
 * The methods nest: an info item's loan goes through apiLoanToLoan and its history through
 * apiLoanPaymentHistoryItemToLoanPaymentHistoryItem. No mapped field has a default, and any null
 * throws NullPointerException naming the field.
 */
package ru.mivitra.finances.interactors.loan

import ru.mivitra.finances.domain.loan.Loan
import ru.mivitra.finances.domain.loan.LoanStatus
import ru.mivitra.finances.domain.loansinfo.LoanPaymentHistoryItem
import ru.mivitra.finances.domain.loansinfo.LoansInfoItem
import ru.mivitra.finances.retrofit.api.ApiLoan
import ru.mivitra.finances.retrofit.api.ApiLoanPaymentHistoryItem
import ru.mivitra.finances.retrofit.api.ApiLoanStatus
import ru.mivitra.finances.retrofit.api.ApiLoansInfoItem

object LoanConverter {

    /**
     * A null in any of the eight fields aborts the whole conversion, so one incomplete loan fails
     * the caller's Single.
     */
    fun apiLoanToLoan(apiLoan: ApiLoan): Loan {
        return Loan(
                apiLoan.status?.let(::apiLoanStatusToLoanStatus) ?: throw NullPointerException("status=null."),
                apiLoan.openingDate ?: throw NullPointerException("openingDate=null."),
                apiLoan.closingDate ?: throw NullPointerException("closingDate=null."),
                apiLoan.amount?.toDouble() ?: throw NullPointerException("amount=null."),
                apiLoan.currency ?: throw NullPointerException("currency=null."),
                apiLoan.paid?.toDouble() ?: throw NullPointerException("paid=null."),
                apiLoan.remainder?.toDouble() ?: throw NullPointerException("remainder=null."),
                apiLoan.penalty?.toDouble() ?: throw NullPointerException("penalty=null.")
        )
    }

    /**
     * Maps by position, so both enums must declare constants in the same order: the third
     * ApiLoanStatus constant becomes the third LoanStatus. If LoanStatus has fewer constants, an
     * index out of bounds is thrown.
     */
    fun apiLoanStatusToLoanStatus(apiLoanStatus: ApiLoanStatus): LoanStatus {
        return LoanStatus.values()[apiLoanStatus.ordinal]
    }

    fun apiLoansInfoItemsToLoansInfoItems(apiItems: List<ApiLoansInfoItem>): List<LoansInfoItem> {
        // Keeps item order; an empty list gives an empty list, and one failing item aborts the
        // whole mapping.
        return apiItems.map(::apiLoansInfoItemToLoansInfoItem)
    }

    /**
     * A null loanPaymentHistory throws, while an empty one maps to an empty history.
     */
    fun apiLoansInfoItemToLoansInfoItem(apiItem: ApiLoansInfoItem): LoansInfoItem {
        return LoansInfoItem(
                apiItem.id ?: throw NullPointerException("id=null."),
                apiLoanToLoan(apiItem.loan ?: throw NullPointerException("loan=null.")),
                apiItem.loanPaymentHistory?.map(::apiLoanPaymentHistoryItemToLoanPaymentHistoryItem)
                        ?: throw NullPointerException("loanPaymentHistory=null.")
        )
    }

    fun apiLoanPaymentHistoryItemToLoanPaymentHistoryItem(apiItem: ApiLoanPaymentHistoryItem): LoanPaymentHistoryItem {
        return LoanPaymentHistoryItem(
                apiItem.date ?: throw NullPointerException("date=null."),
                apiItem.amount?.toDouble() ?: throw NullPointerException("amount=null."),
                apiItem.paymentSource ?: throw NullPointerException("paymentSource=null.")
        )
    }
}
