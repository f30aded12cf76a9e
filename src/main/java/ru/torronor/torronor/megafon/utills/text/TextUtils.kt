/*
 * Stateless companion helpers for shortening display text and for checking or reshaping phone,
 * card and amount strings. Nothing is shared between calls except the constants.
 */
package ru.torronor.torronor.megafon.utills.text

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class TextUtils {
    companion object {
        private const val TEXT_LENGTH_LIMIT = 67
        const val RUS_ALPHABET = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя"
        const val ENG_ALPHABET = "${RUS_ALPHABET}abcdefghijklmnopqrstuvwxyz"

        const val EMPTY_STRING = ""

        fun isLongText(text: String) : Boolean {
            return (text.length > TEXT_LENGTH_LIMIT)
        }

        fun getShortText(text: String?) : String {
            if (text == null) {
                return EMPTY_STRING
            }
            return if (text.length <= TEXT_LENGTH_LIMIT) {
                text
            } else {
                // The result is 70 characters long: the first 67 plus "...".
                text.substring(startIndex = 0, endIndex = 67) + "..."
            }
        }

        /**
         * Also returns true for an empty string.
         */
        fun isCorrectString(text: String): Boolean = text.all { it in '0'..'9' }

        fun formatInternationalPhoneNumber(data: String?): String? {
            if (data.isNullOrEmpty()) return EMPTY_STRING

            // Strings of four characters or fewer, including "+992" itself, return null instead of
            // being passed through.
            return if (data.length > 4) {
                val prefixWith992 = data.substring(startIndex = 0, endIndex = 4)

                if (prefixWith992 == "+992") {
                    data.substring(startIndex = 4)
                } else if (data.substring(0, 2) == "+7") {
                    data.substring(startIndex = 2)
                } else data
            } else null
        }

        /**
         * The pan needs at least four characters, or substring throws. "1234567812345678" gives
         * "1234 **** **** 5678".
         */
        fun getDividedMaskedPan(pan: String): String {
            val start = pan.substring(startIndex = 0, endIndex = 4)
            val end = pan.substring(startIndex = pan.length - 4)
            return "$start **** **** $end"
        }

        fun isSingleChar(text: String) = text.length == 1

        fun roundTheNumber(amount: Double): String {
            val symbols = DecimalFormatSymbols()
            symbols.groupingSeparator = ' '
            // Keeps at most two decimals and drops trailing zeros, so 1234567.5 gives "1 234 567"
            // plus ".5", where the decimal separator follows the default locale.
            return DecimalFormat("#,##0.##", symbols).format(amount)
        }
    }
}
