/*
 * Call log filter tabs, each tied to the string resource shown as its title.
 */
package ru.mivitra.calllog.presentation

import androidx.annotation.StringRes
import ru.mivitra.calllog.R

enum class Tabs(
    @StringRes val title: Int
) {
    ALL(R.string.call_filter_all),
    MISSED(R.string.call_filter_missed),
    TORRONOR(R.string.call_filter_polyhone),
    GSM(R.string.call_filter_gsm)
}
