/*
 * Pairs a required phone with forwarding items, which Gson writes under the JSON key forwarding.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding

import com.google.gson.annotations.SerializedName

data class ForwardingRootBody(
    val phone: String,
    @SerializedName("forwarding")
    val items: List<ForwardingItem>
)
