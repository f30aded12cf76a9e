/*
 * Gson-mapped pair of title and description, both left null when the JSON omits either key.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

data class Faq(
    @SerializedName("title")
    var title:String?=null,
    @SerializedName("description")
    var description:String?=null,
)
