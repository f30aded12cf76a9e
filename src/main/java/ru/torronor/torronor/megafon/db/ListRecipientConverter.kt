package ru.torronor.torronor.megafon.db

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of recipients (their ids as text) in one column as a JSON array.
 */
class ListRecipientConverter {

    @TypeConverter
    fun fromList(recipients: List<String>?): String? = recipients?.let { Gson().toJson(it) }

    @TypeConverter
    fun toList(value: String?): List<String>? =
        value?.let { Gson().fromJson(it, object : TypeToken<List<String>>() {}.type) }
}
