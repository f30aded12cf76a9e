/*
 * Describes one pack that can be offered, built from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, while SerializedName
 * maps the JSON keys type_id and pack_id.
 */
@Parcelize
data class AccessiblePack(@SerializedName("type_id") val typeId:Int,val title:String,val description:String,@SerializedName("pack_id") val packId:Int,val price:String, val status:Boolean, val unit:String, val purpose:String):Parcelable
