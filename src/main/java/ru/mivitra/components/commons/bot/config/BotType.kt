/*
 * Bot message formats, each keyed by a string tag.
 */
package ru.mivitra.components.commons.bot.config

enum class BotType (val tag: String) {
    SIMPLE("simple"),
    JSON_V_1("JSON_v_1");

    companion object {
        /**
         * Compares tags case-insensitively, so "json_v_1" yields JSON_V_1. A null or unknown
         * string falls back to SIMPLE.
         */
        fun fromString(str: String?): BotType = BotType.values().find {
            it.tag.toLowerCase() == str?.toLowerCase()
        } ?: SIMPLE
    }
}
