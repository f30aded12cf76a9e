package ru.torronor.torronor.megafon.utills.parsers

import com.google.gson.Gson
import java.lang.reflect.Type

/** Reads and writes JSON for values of full generic types (Room converters, stored lists). */
interface JsonParser {
    fun <T> fromJson(json: String, type: Type): T
    fun <T> toJson(obj: T, type: Type): String
}

/** [JsonParser] by Gson. */
class GsonParser(private val gson: Gson = Gson()) : JsonParser {
    override fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
    override fun <T> toJson(obj: T, type: Type): String = gson.toJson(obj, type)
}
