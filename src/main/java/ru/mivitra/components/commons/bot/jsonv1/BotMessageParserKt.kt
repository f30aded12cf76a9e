/*
 * Null-tolerant lookups on org.json objects: each returns null when the key is absent or holds
 * JSON null, and otherwise returns the typed value.
 */
@file:JvmName("BotMessageParserKt")

package ru.mivitra.components.commons.bot.jsonv1

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.getStringOrNull(tag: String): String? {
    if (!has(tag)) return null
    if (isNull(tag)) return null

    // A present value of the wrong type still throws.
    return getString(tag)
}

fun JSONObject.getJSONObjectOrNull(tag: String): JSONObject? {
    if (!has(tag)) return null
    if (isNull(tag)) return null

    return getJSONObject(tag)
}

fun JSONObject.getJSONArrayOrNull(tag: String): JSONArray? {
    if (!has(tag)) return null
    if (isNull(tag)) return null

    return getJSONArray(tag)
}
