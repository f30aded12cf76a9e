/*
 * Makes each QR widget a shortcut that opens MainActivity with a navigate_to extra of QR, and
 * labels it in the stored app language.
 */
package ru.torronor.torronor.megafon.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.widget.WidgetSimple.Companion.EN
import ru.torronor.torronor.megafon.widget.WidgetSimple.Companion.RU
import ru.torronor.torronor.megafon.widget.util.BaseWidgetProvider

class WidgetNavigateQR: BaseWidgetProvider() {
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        appWidgetIds?.forEach { appWidgetId ->
            val widgetText = RemoteViews(context?.packageName, R.layout.widget_navigate_qr)
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_SEND
            // Appending qr keeps this data URI different from the Life widget's, whose action,
            // target and request code are otherwise identical. Because of that, the two
            // PendingIntents stay separate and each keeps its own navigate_to extra.
            intent.data = Uri.parse("${intent.toUri(Intent.URI_INTENT_SCHEME)}qr")
            intent.putExtra("navigate_to", "QR")

            // Every instance shares request code 0 and so one PendingIntent, updated in place by
            // FLAG_UPDATE_CURRENT and made unchangeable by the launcher through FLAG_IMMUTABLE.
            widgetText.setOnClickPendingIntent(R.id.qr_payment_root, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            val currentLanguage = sharedPrefs.currentLanguage
            // Both label parts change with the language. Any value other than EN or RU takes the
            // last branch.
            if (currentLanguage.equals(EN)) {
                widgetText.setTextViewText(R.id.first_part, "QR")
                widgetText.setTextViewText(R.id.second_part, "payment")
            } else if (currentLanguage.equals(RU)) {
                widgetText.setTextViewText(R.id.first_part, "Оплата")
                widgetText.setTextViewText(R.id.second_part, "по QR")
            } else {
                widgetText.setTextViewText(R.id.first_part, "Пардохт")
                widgetText.setTextViewText(R.id.second_part, "бо QR")
            }
            appWidgetManager?.updateAppWidget(appWidgetId, widgetText)
        }

        // The parent update runs only after every id has received its views.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
