/*
 * Gson model of the background list response, where the JSON key "backsgroundlist" maps to
 * backsgrounds.
 */
package ru.mivitra.chatbackgroundselector.data.models

import com.google.gson.annotations.SerializedName

data class BacksgroundsDTO(
        @SerializedName("backsgroundlist")
        val backsgrounds: List<String>)
