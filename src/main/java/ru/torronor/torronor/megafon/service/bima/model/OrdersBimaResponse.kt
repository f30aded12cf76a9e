/*
 * Gson-parsed order response that @Parcelize lets travel in a Bundle or Intent; JSON keys that are
 * missing keep the defaults set below.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrdersBimaResponse(

    @SerializedName("main_info")
    var mainInfo: MainInfo? = MainInfo(),

    @SerializedName("detail_info")
    var detailInfo: ArrayList<DetailInfo> = arrayListOf(),

    @SerializedName("document")
    var document: Document? = Document()

) : Parcelable
