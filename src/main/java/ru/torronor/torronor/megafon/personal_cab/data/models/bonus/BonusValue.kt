/*
 * Describes the bonus balance read from JSON: the amount and its unit, whether some bonuses have
 * expired along with their amount and text, FAQ content, expired-bonus details, frequently
 * connected packs and accessible packs.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a JSON key that is absent leaves its property null.
 */
data class BonusValue(

    @SerializedName("bonus_amount")
    var bonusAmount: String? = null,

    @SerializedName("unit")
    var unit: String? = null,

    @SerializedName("has_expired_bonus")
    var hasExpiredBonus: Boolean? = null,

    @SerializedName("expired_bonuses_amount")
    var expiredBonusesAmount: String? = null,

    @SerializedName("expired_bonuses_text")
    var expiredBonusesText: String? = null,

    @SerializedName("faq")
    var faq: FaqBonus? = null,

    @SerializedName("expired_bonuses")
    var expiredBonuses: ExpiredBonuses? = null,

    @SerializedName("often_connected_packs")
    var oftenConnectedPacks: ArrayList<ItemBonus>? = null,

    @SerializedName("accessible_pl_packs")
    var accessiblePlPacks: AccessiblePlPacks? = null
)
