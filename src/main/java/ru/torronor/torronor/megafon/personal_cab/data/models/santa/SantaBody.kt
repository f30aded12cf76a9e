package ru.torronor.torronor.megafon.personal_cab.data.models.santa

import com.google.gson.annotations.SerializedName

/**
 * @param langId Language ID
 * @param receiver Message receiver
 */
data class SantaBody(@SerializedName("lang_id")
val langId: Int,
@SerializedName("receiver")
val receiver: String)
