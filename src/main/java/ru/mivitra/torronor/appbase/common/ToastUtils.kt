package ru.mivitra.torronor.appbase.common

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import org.koin.standalone.StandAloneContext

/**
 * A long toast of the string, over the application's context that Koin holds; call it on the
 * main thread.
 */
fun showLongToast(@StringRes textRes: Int) {
    val context = StandAloneContext.getKoin().koinContext.get<Context>()
    Toast.makeText(context, textRes, Toast.LENGTH_LONG).show()
}

/**
 * The string resource as a long toast (see [showLongToast]).
 */
@JvmName("showLongToastOf")
fun Int.showLongToast() = showLongToast(this)
