package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Вопрос-ответ по бонусам
 */
@Parcelize
data class FaqBonus(
    @SerializedName("image")
    var image: Image? = null,
    @SerializedName("how_it_work")
    var howItWork: HowItWork? = null,
    @SerializedName("loyalty_points_system")
    var loyaltyPointsSystem: LoyaltyPointsSystem? = null,
) : Parcelable
