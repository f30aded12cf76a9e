/*
 * Resolves a bot type from a config string by matching tags case-insensitively, falling back to
 * SIMPLE.
 */
package ru.mivitra.torronor.shared.android.bot.config

import java.util.Locale

enum class BotType(val tag: String) {
    SIMPLE("simple"),
    JSON_V_1("JSON_v_1"),
    ;

    companion object {
        fun fromString(str: String?): BotType {
            BotType.values().forEach {
                if (it.tag.lowercase(Locale.getDefault()) == str?.lowercase(Locale.getDefault())) {
                    return it
                }
            }
            // Null or unmatched input, such as "xml", lands here; "json_V_1" instead matches
            // JSON_V_1.
            return SIMPLE
        }
    }
}
