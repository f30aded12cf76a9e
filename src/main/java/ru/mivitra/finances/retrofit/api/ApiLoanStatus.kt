/*
 * Gson maps the status codes 0 to 3 to these constants, and an unlisted code gives null.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

enum class ApiLoanStatus {

    @SerializedName("0")
    UNKNOWN,

    @SerializedName("1")
    ACTIVE_NOT_OVERDUE,

    @SerializedName("2")
    CLOSED,

    @SerializedName("3")
    ACTIVE_OVERDUE
}
