/*
 * Refreshes indicator widgets with home data fetched using the stored token, on system update
 * broadcasts and on the refresh action, running the work in widgetScope coroutines and handing the
 * drawing to updateIndicatorWidget.
 */
package ru.torronor.torronor.megafon.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.widget.util.BaseWidgetProvider

class WidgetIndicator : BaseWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        widgetScope.launch {
            // Every id awaits this one deferred, so all widgets share a single request, and the
            // fetch still runs when the id array is null.
            val homeDataDeferred = async { getHomeData(encryptedPrefs.token) }
            appWidgetIds?.forEach {
                updateIndicatorWidget(context, { homeDataDeferred.await() }, it, appWidgetManager)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        if (WidgetSimple.ACTION_REFRESH == intent?.action) {
            widgetScope.launch {
                // A refresh fetches its own fresh data for one widget, and a missing id extra
                // becomes INVALID_APPWIDGET_ID.
                updateIndicatorWidget(
                    context,
                    { getHomeData(encryptedPrefs.token) },
                    intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID),
                    AppWidgetManager.getInstance(context)
                )
            }
        }
    }
}
