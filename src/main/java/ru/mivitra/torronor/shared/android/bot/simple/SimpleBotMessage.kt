/*
 * Packs a message and its button labels into one string, with the text, then "##", then the labels
 * joined by "|", and parses such strings back.
 */
package ru.mivitra.torronor.shared.android.bot.simple

/**
 * Совершенно независимое от остальной части модели
 */
data class SimpleBotMessage (
    val message : String = "",
    val buttons : List<String> = listOf()
) {
    companion object {
        const val MSG_SEPARATOR = "##"
        const val BTN_SEPARATOR = "|"

        fun fromEncodedText(text : String?) : SimpleBotMessage? {
            if (text.isNullOrEmpty()) {
                return null
            }

            // Splitting happens at the last separator, so "a##b##x|y" gives the message "a##b" and
            // the buttons x and y.
            val index = text.lastIndexOf(MSG_SEPARATOR)

            if (index == -1) {
                return SimpleBotMessage(text, listOf())
            } else if(index == 0 && text.length == 2) {
                // это сообщение-пустышка, больше ничего нет
                return null
            } else {
                val msg = if (index == 0) {
                    ""
                } else {
                    text.substring(0, index)
                }
                val btnsText = text.substring(index + 2, text.length)
                // Blank labels are dropped, so "x||y" yields two buttons and a trailing "|" adds
                // none.
                val btns = btnsText.split(BTN_SEPARATOR).filter { it.isNotBlank() }
                return SimpleBotMessage(msg, btns)
            }
        }

        fun buildEncodedText(
            message: String,
            buttons : List<String>
        ) : String {
            // An empty button list still appends "##". Decoding then gives the message with no
            // buttons, or null if the message is also empty.
            return message + MSG_SEPARATOR + buttons.joinToString(BTN_SEPARATOR)
        }
    }
}
