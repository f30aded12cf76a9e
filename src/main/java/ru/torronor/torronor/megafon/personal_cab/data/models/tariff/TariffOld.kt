/*
 * Models one tariff entry read by Gson. The @SerializedName annotations map snake_case JSON keys
 * onto the properties, and @Parcelize generates the Parcelable code so an instance can travel in
 * an Intent or Bundle. Prices, volumes and order_by stay strings, while the constructor_* volumes
 * are nullable integers.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields that every tariff carries have no default. The trailing optional ones default to null,
 * and constructor defaults to false, so Kotlin callers can build an instance from the base fields
 * alone.
 */
@Parcelize
data class TariffOld(
    @SerializedName("rtpl_id") val rtplId : Int,
    @SerializedName("unit_price") val unitPrice : String,
    val name : String,
    @SerializedName("mb_volume") val mbVolume : String,
    @SerializedName("min_volume_within") val minVolumeWithin : String,
    @SerializedName("min_volume_rt") val minVolumeRt : String,
    @SerializedName("free_servs") val freeServs : String,
    @SerializedName("additional_mb_volume") val additionalMbVolume : String,
    @SerializedName("sms_volume") val smsVolume : String,
    @SerializedName("order_by") val orderBy : String,
    val image : String? = null,
    val pdf : String? = null,
    val constructor: Boolean = false,
    @SerializedName("expired_date") val expiredDate : String?  = null,
    @SerializedName("expired_time") val expiredTime : String?  = null,
    @SerializedName("price_value") val priceValue: String?  = null,
    @SerializedName("valid_period") val validPeriod : String?  = null,
    @SerializedName("constructor_add_service") val constructorAddService : Int? = null,
    @SerializedName("constructor_mb_volume") val constructorMbVolume : Int? = null,
    @SerializedName("constructor_sms_volume") val constructorSmsVolume : Int? = null,
    @SerializedName("constructor_min_volume") val constructorMinVolume : Int? = null
    ): Parcelable
