/*
 * Null-returning org.json getters: absent or JSON-null keys give null, while other values go to
 * the throwing getter.
 */
@file:JvmName("BotMessageParserKt")

package ru.mivitra.torronor.shared.android.bot.jsonv1

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.getStringOrNull(tag: String): String? =
    if (this.has(tag) && !isNull(tag)) this.getString(tag) else null

fun JSONObject.getJSONObjectOrNull(tag: String): JSONObject? =
    if (this.has(tag) && !isNull(tag)) this.getJSONObject(tag) else null

fun JSONObject.getJSONArrayOrNull(tag: String): JSONArray? =
    if (this.has(tag) && !isNull(tag)) this.getJSONArray(tag) else null
