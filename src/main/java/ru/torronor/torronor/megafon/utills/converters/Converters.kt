/*
 * Converts message-related lists and a User to and from JSON strings through an injected
 * JsonParser. Each list method builds a Gson TypeToken for the full generic type and passes it to
 * the parser. A null result is then replaced with an empty list or the text "[]". The User pair
 * delegates to CoreUtils helpers with the same parser.
 */
package ru.torronor.torronor.megafon.utills.converters

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

import ru.torronor.torronor.megafon.CoreUtils
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.EditHistory
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.User
import ru.torronor.torronor.megafon.messenger.data.models.submessage.Submessage
import ru.torronor.torronor.megafon.utills.parsers.JsonParser

class Converters(private val jsonParser: JsonParser) {

    fun fromEditHistoryJson(json: String): List<EditHistory> {
        // The anonymous TypeToken subclass keeps List<EditHistory> at runtime. Without it, erasure
        // would lose the element type, and Gson would build untyped maps instead of EditHistory
        // objects.
        val type: Type = object : TypeToken<List<EditHistory>>() {}.type
        // A null from the parser becomes an empty list, so callers never see null here.
        return jsonParser.fromJson(json, type) ?: emptyList()
    }

    fun toEditHistoryJson(list: List<EditHistory>?): String {
        val type: Type = object : TypeToken<List<EditHistory>>() {}.type
        // A null list is handed to the parser unchanged, and only a null result is replaced by
        // "[]".
        return jsonParser.toJson(list, type) ?: "[]"
    }

    fun fromSubmessageJson(json: String): List<Submessage> {
        val type: Type = object : TypeToken<List<Submessage>>() {}.type
        return jsonParser.fromJson(json, type) ?: emptyList()
    }

    fun toSubmessageJson(list: List<Submessage>?): String {
        val type: Type = object : TypeToken<List<Submessage>>() {}.type
        return jsonParser.toJson(list, type) ?: "[]"
    }

    fun fromReactionsJson(json: String): List<Reactions> {
        val type: Type = object : TypeToken<List<Reactions>>() {}.type
        return jsonParser.fromJson(json, type) ?: ArrayList<Reactions>()
    }

    fun toReactionsJson(list: List<Reactions>?): String {
        val type: Type = object : TypeToken<List<Reactions>>() {}.type
        return jsonParser.toJson(list, type) ?: "[]"
    }

    fun toStringListJson(list: List<String>): String {
        val type: Type = object : TypeToken<List<String>>() {}.type
        return jsonParser.toJson(list, type) ?: "[]"
    }

    fun fromStringListJson(json: String): List<String> {
        val type: Type = object : TypeToken<List<String>>() {}.type
        return jsonParser.fromJson(json, type) ?: emptyList()
    }

    /**
     * There is no fallback here: whatever CoreUtils.fromGenericJson yields is returned.
     */
    fun fromUserJson(json: String): User {
        return CoreUtils.fromGenericJson(json, jsonParser)
    }

    fun toUserJson(user: User): String {
        return CoreUtils.toGenericJson(user, jsonParser)
    }
}
