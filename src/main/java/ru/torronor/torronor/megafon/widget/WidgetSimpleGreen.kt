/*
 * Redraws this widget's instances both on system update requests and on a
 * WidgetSimple.ACTION_REFRESH broadcast, each time launching a coroutine in widgetScope that picks
 * the saved language, falling back to WidgetSimple.RU, and calls updateSimpleWidget with a
 * home-data fetch that uses the stored token.
 */
package ru.torronor.torronor.megafon.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.widget.util.BaseWidgetProvider

class WidgetSimpleGreen : BaseWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        widgetScope.launch {
            // A null id array skips the loop, so nothing is redrawn.
            appWidgetIds?.forEach { appWidgetId ->
                val lng = sharedPrefs.currentLanguage ?: WidgetSimple.RU
                updateSimpleWidget(
                    context,
                    { getHomeData(encryptedPrefs.token) },
                    appWidgetId,
                    appWidgetManager,
                    true,
                    lng
                )
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The superclass handles the broadcast first, and only afterwards is the refresh action
        // checked here.
        super.onReceive(context, intent)
        intent ?: return
        if (WidgetSimple.ACTION_REFRESH == intent.action) widgetScope.launch {
            // A broadcast without this extra yields INVALID_APPWIDGET_ID, which is passed on
            // unchanged.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val lng = sharedPrefs.currentLanguage ?: WidgetSimple.RU
            updateSimpleWidget(
                context,
                { getHomeData(encryptedPrefs.token) },
                appWidgetId,
                appWidgetManager,
                true,
                lng
            )
        }
    }
}
