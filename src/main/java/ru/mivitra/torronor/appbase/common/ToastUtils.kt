package ru.mivitra.torronor.appbase.common

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows [stringRes] in a long toast. */
fun Context.showLongToast(@StringRes stringRes: Int) {
    Toast.makeText(this, stringRes, Toast.LENGTH_LONG).show()
}
