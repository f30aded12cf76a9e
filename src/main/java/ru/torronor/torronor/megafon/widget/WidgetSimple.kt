/*
 * Redraws home-screen widgets of the non-green simple kind. A system update redraws every id in
 * the given array, and a broadcast whose action equals ACTION_REFRESH redraws only the id carried
 * in the intent. Both paths launch on widgetScope and pass a lambda that loads home data with the
 * stored token, using RU when no language is saved.
 */
package ru.torronor.torronor.megafon.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.widget.util.BaseWidgetProvider

class WidgetSimple : BaseWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        widgetScope.launch {
            // A null id array launches the coroutine but redraws nothing.
            appWidgetIds?.forEach { widgetId ->
                updateSimpleWidget(context = context, response = { getHomeData(encryptedPrefs.token) }, appWidget = widgetId, appWidgetManager = appWidgetManager, greenWidget = false, language = sharedPrefs.getCurrentLanguage() ?: RU )
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class handles the broadcast first, so standard widget actions still reach
        // onUpdate.
        super.onReceive(context, intent)
        if (intent != null && ACTION_REFRESH == intent.action) {
            widgetScope.launch {
                // If the extra is absent, INVALID_APPWIDGET_ID is passed on unchanged.
                updateSimpleWidget(context = context, response = { getHomeData(encryptedPrefs.token) }, appWidget = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID),
                    appWidgetManager = AppWidgetManager.getInstance(context), greenWidget = false, language = sharedPrefs.getCurrentLanguage() ?: RU
                )
            }
        }
    }

    companion object {

        val ACTION_REFRESH_OPTIONS = "APPWIDGET_UPDATE_OPTIONS"
        val ACTION_REFRESH = "APPWIDGET_UPDATE"
        val RU = "ru"
        val TJ = "tj"
        val EN = "en"

        /**
         * Splits at fixed offsets, so "921234567" becomes "92 123-45-67". A null input yields
         * "null null-null-null", and input shorter than seven characters throws.
         */
        fun formatNumber(number: String?): String {
            return "${number?.substring(0, 2)} ${number?.substring(2, 5)}-${number?.substring(5, 7)}-${number?.substring(7)}"
        }
    }

}
