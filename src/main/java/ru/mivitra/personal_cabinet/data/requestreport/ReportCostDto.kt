/*
 * Gson maps the JSON key "Info" into the nullable info field.
 */
package ru.mivitra.personal_cabinet.data.requestreport

import com.google.gson.annotations.SerializedName

class ReportCostDto(
    @SerializedName("Info")
    val info: String?,
)
