/*
 * Gson-mapped record with an image, texts, a status id and text, a creation time, advantages, FAQ
 * entries and a condition URL.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.model

import com.google.gson.annotations.SerializedName

data class MainOrzuIdentify(
    @SerializedName("image")
    var image: Image? = Image(),
    @SerializedName("title")
    var title:String?=null,
    @SerializedName("description")
    var description:String?=null,
    @SerializedName("status_id")
    var statusId:Int?=null,
    @SerializedName("status_text")
    var statusText:String?=null,
    @SerializedName("created_at")
    var createdAt:String?=null,
    @SerializedName("advantages")
    var advantages:ArrayList<Advantages> = ArrayList(),
    @SerializedName("faq")
    var faq:ArrayList<Faq> = ArrayList(),
    @SerializedName("condition_url")
    var condition_url:String
)
