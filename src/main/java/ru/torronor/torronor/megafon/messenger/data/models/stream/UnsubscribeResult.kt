/*
 * Unsubscribe reply: msg and result plus optional removed and not_removed string lists, code and
 * stream, each defaulting to null.
 */
package ru.torronor.torronor.megafon.messenger.data.models.stream

import com.google.gson.annotations.SerializedName

data class UnsubscribeResult(
        val msg: String,
        val result: String,
        @SerializedName("not_removed")
        val notRemoved: List<String>? = null,
        val removed: List<String>? = null,
        val code: String? = null,
        val stream: String? = null
)
