package ru.mivitra.personal_cabinet.data.requestreport

import com.google.gson.annotations.SerializedName

/**
 * A report type as the server lists it (request code 42); the keys follow the API's other entries
 * (Id, Name, Info for the description).
 */
class ReportTypeDto(
    @SerializedName("Id")
    val id: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Info")
    val description: String,
)
