/*
 * Wraps the JSON array under the key History, made of ApiLoansInfoItem entries.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

class ApiLoansInfo(
    @SerializedName("History")
    val loansInfoItems: List<ApiLoansInfoItem>?
)
