/*
 * Encodes and decodes a plain-text bot message. The text is joined to its button names by "##",
 * and the button names are joined to each other by "|".
 */
package ru.mivitra.components.commons.bot.simple

data class SimpleBotMessage(val message: String = "", val buttons: List<String> = emptyList()) {
    companion object {
        const val MSG_SEPARATOR = "##"
        const val BTN_SEPARATOR = "|"

        /**
         * Parses text of the form "message##button1|button2"; blank button names are dropped.
         */
        fun fromEncodedText(text: String?): SimpleBotMessage? {
            if (text.isNullOrEmpty()) {
                return null
            }
            // The last "##" is the split point, so the message itself may contain "##":
            // "a##b##x|y" gives message "a##b" and buttons x and y.
            val separatorIndex = text.lastIndexOf(MSG_SEPARATOR)
            if (separatorIndex == -1) {
                return SimpleBotMessage(message = text)
            }
            // A body of just "##" gives null rather than an empty message.
            if (separatorIndex == 0 && text.length == 2) {
                return null
            }
            return SimpleBotMessage(
                message = if (separatorIndex == 0) "" else text.substring(
                    0,
                    separatorIndex
                ),
                buttons = text.substring(separatorIndex + 2, text.length)
                    .split(BTN_SEPARATOR).filterNot { it.isBlank() }
            )
        }

        /**
         * The separator is always appended, so an empty button list gives "message##".
         */
        fun buildEncodedText(message: String, buttons: List<String>): String {
            return "$message$MSG_SEPARATOR${buttons.joinToString(BTN_SEPARATOR)}"
        }
    }
}
