package ru.mivitra.calllog.helpers

import android.content.Context

import ru.mivitra.calllog.R
import ru.mivitra.torronor.shared.android.view.utils.ListDialog

object DialogHelper {

    /**
     * Отображение окна с выбором варианта звонка.
     *
     * @param actionIpCall Действие по звонку IP, позволит позвонить с каналом IP.
     * Если передан null, то IP звонок не будет показан в списке действий.
     * @param actionGsmCall Действие по звонку GSM - всегда будет показан в списке.
     */
    fun showMakeCallDialog(context: Context, actionGsmCall: () -> Unit, actionIpCall: (() -> Unit)? = null) {
        // The options are shown as one list, GSM first and IP second.
        ListDialog(context).show(generateButtonsForMakeCallDialog(context, actionGsmCall, actionIpCall))
    }

    private fun generateButtonsForMakeCallDialog(
        context: Context,
        actionGsmCall: () -> Unit,
        actionIpCall: (() -> Unit)?
    ): List<Pair<String, (() -> Unit)?>> {
        // Each entry pairs a localized label with the action run when it is picked.
        return mutableListOf<Pair<String, (() -> Unit)?>>().apply {
            add(context.getString(R.string.call_log_call_via_gsm) to actionGsmCall)
            add(context.getString(R.string.call_log_call_via_ip) to actionIpCall)
        }
    }
}
