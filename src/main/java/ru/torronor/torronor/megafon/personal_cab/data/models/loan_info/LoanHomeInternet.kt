/*
 * Holds loan details for a home internet package as parsed by Gson, with each property bound to a
 * snake_case JSON key.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.loan_info

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults, so a key missing from the JSON leaves its
 * property null.
 */
data class LoanHomeInternet(
    @SerializedName(value = "pack_name")
    var packName: String? = null,
    @SerializedName(value = "all_loan")
    var allLoan: String? = null,
    @SerializedName(value = "loan_balance")
    var loanBalance: String? = null,
    @SerializedName(value = "repaid_loan")
    var repaidLoan: String? = null,
    @SerializedName(value = "loan_by_month")
    var loanbyMonth: String? = null,
    @SerializedName(value = "next_payment")
    var nextPayment: String? = null,
    @SerializedName(value = "percent_loan")
    var percentLoan: Int? = null,
    @SerializedName(value = "is_overdue")
    var isOverdue: Boolean? = null
)
