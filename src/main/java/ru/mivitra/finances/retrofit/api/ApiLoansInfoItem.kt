/*
 * Pairs one loan, from the key Credit, with its payments from PayHistory, under HistoryId.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

class ApiLoansInfoItem(
    @SerializedName("HistoryId")
    val id: String?,
    @SerializedName("Credit")
    val loan: ApiLoan?,
    @SerializedName("PayHistory")
    val loanPaymentHistory: List<ApiLoanPaymentHistoryItem>?
)
