/*
 * Shows indicator widgets built from home data, which is fetched with the stored token inside a
 * coroutine on the shared widget scope. A system update refreshes every given id, and a refresh
 * broadcast refreshes only the id carried in its extras.
 */
package ru.torronor.torronor.megafon.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.widget.WidgetSimple.Companion.ACTION_REFRESH
import ru.torronor.torronor.megafon.widget.util.BaseWidgetProvider

class WidgetIndicatorGreen: BaseWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        widgetScope.launch {
            // The fetch runs once before the loop, so every id in this update gets the same result
            // through a lambda that only returns it.
            val data = getHomeData(token = encryptedPrefs.token)
            appWidgetIds?.forEach { id ->
                updateIndicatorWidget(context, { data }, id, appWidgetManager, true)
            }
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Standard widget broadcasts go through the parent first; the refresh action is handled on
        // top of that.
        super.onReceive(context, intent)
        if (intent != null && ACTION_REFRESH == intent.action) {
            widgetScope.launch {
                // A broadcast without the id extra yields INVALID_APPWIDGET_ID, which is passed on
                // unchanged.
                val id = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                val appWidgetManager = AppWidgetManager.getInstance(context)

                // The home data is loaded by the widget update itself
                updateIndicatorWidget(
                    context,
                    { getHomeData(token = encryptedPrefs.token) },
                    id,
                    appWidgetManager,
                    true
                )

            }
        }
    }

}
