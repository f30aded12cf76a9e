/*
 * Classifies the cause code found in a SIP message's Reason header into a fixed set of reasons,
 * each carrying a code and display text.
 */
package ru.mivitra.calllib.sip.models

sealed class SipReason(val cause: Int, val text: String) {

    object AnsweredByAnotherClient : SipReason(600, "Отвечен на другом клиенте")

    object DeclinedByAnotherClient : SipReason(486, "Отклонён на другом клиенте")

    object NotSpecified : SipReason(Const.NO, "Причина неизвестна")

    companion object {

        /**
         * For "Reason: SIP;cause=486;text=..." the first three characters after "cause=" parse to
         * 486, giving DeclinedByAnotherClient; a null message, a missing marker or a non-numeric
         * cause gives NotSpecified.
         */
        fun parseMsg(msg: String?): SipReason = msg?.substringAfter("Reason:", "")
            ?.substringAfter("cause=", "")
            ?.take(3)
            ?.toIntOrNull()
            .toSipReason()

        private fun Int?.toSipReason(): SipReason = when (this) {
            600 -> AnsweredByAnotherClient
            486 -> DeclinedByAnotherClient
            else -> NotSpecified
        }
    }
}
