/*
 * Holds one quota package from a remains response, with Gson mapping snake_case JSON keys onto
 * mutable properties. Volumes arrive as strings, with the unit kept in a separate field.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing from
 * the JSON therefore keep these defaults: null, or 0 for packId, typeId and packType. packType is
 * read from the JSON key "types".
 */
data class OwnPack(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("pack_name")
    var packName: String? = null,

    @SerializedName("pack_id")
    var packId: Int = 0,

    // первоначальнй обьем
    @SerializedName("initial_volume")
    var initialVolume: String? = null,

    // остаток объема
    @SerializedName("rest_volume")
    var restVolume: String? = null,

    //единица измерения
    @SerializedName("unit")
    var unit: String? = null,

    // приоритет порядка отображения
    @SerializedName("priority")
    var priority: Int? = null,

    //процент сколько использовано
    @SerializedName("percentage")
    var percentage: Double? = null,

    @SerializedName("start_date")
    var startDate: String? = null,

    @SerializedName("end_date")
    var endDate: String? = null,

    @SerializedName("period_text")
    var periodText: String? = null,

    @SerializedName("period_bold")
    var periodBold: String? = null,

    @SerializedName("type_id")
    var typeId: Int = 0,

    @SerializedName("purpose")
    var purpose: String? = null,

    @SerializedName("types")
    var packType: Int = 0,

    @SerializedName("pack_url")
    var packUrl: String? = null,

    @SerializedName("passover_status")
    var passoverStatus: Boolean? = null,

    @SerializedName("cancel_info")
    var cancelInfo: CancelInfo? = null,

    @SerializedName("exchange")
    var exchange: Boolean? = null,
)
