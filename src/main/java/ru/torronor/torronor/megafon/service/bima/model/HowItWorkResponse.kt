/*
 * Question-and-answer entry read by Gson, and parcelable so it can be passed in a Bundle.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The answer field holds several strings for one question and defaults to an empty list.
 */
@Parcelize
data class HowItWorkResponse(
    @SerializedName("question")
    var question:String? = null,
    @SerializedName("answer")
    var answer: ArrayList<String> = arrayListOf(),

):Parcelable
