/*
 * Category name plus an optional help list, which Gson fills from the JSON key "items".
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.help

import com.google.gson.annotations.SerializedName

class CategoryAndHelp(var category: String, @SerializedName("items") var helps: List<Help>? = null)
