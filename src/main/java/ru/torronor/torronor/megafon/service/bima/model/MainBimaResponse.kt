/*
 * Gson maps the server's snake_case JSON keys onto these properties through @SerializedName. Since
 * every parameter has a default, Kotlin emits a no-argument constructor, so Gson starts from these
 * defaults and keys missing from the JSON keep them.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MainBimaResponse(
    @SerializedName("base_icon") var baseIcon: BaseIcon? = BaseIcon(),
    @SerializedName("promo_icon") var promoIcon: PromoIcon? = PromoIcon(),
    @SerializedName("main_title") var mainTitle: String? = null,
    @SerializedName("info_list") var infoList: ArrayList<InfoList> = arrayListOf(),
    @SerializedName("type_casco") var typeCasco: ArrayList<TypeCasco> = arrayListOf(),
    @SerializedName("change_id") var changeId: Int? = null,
    @SerializedName("car_regex") var carRegex: String? = null,
    @SerializedName("curr_available_year") var currAvailableYear: Int? = null,
    @SerializedName("merchant_id") var merchantId: Int? = null,
    @SerializedName("has_orzu") var hasOrzu: Boolean? = null,
    @SerializedName("offer_url") var offerUrl: String? = null,
    @SerializedName("period_payment_text") var periodPaymentText: String? = null,
    @SerializedName("upload_image_car_information") var uploadImageCarInformation: String? = null
)
