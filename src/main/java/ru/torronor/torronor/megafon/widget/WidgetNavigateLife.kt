/*
 * Makes each Life widget a shortcut that opens MainActivity with a navigate_to extra of
 * LIFE_WALLET. Its first label is set from the stored app language.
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

class WidgetNavigateLife: BaseWidgetProvider() {
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        appWidgetIds?.forEach { appWidgetId ->
            val widgetText = RemoteViews(context?.packageName, R.layout.widget_navigate_life)
            val intent = Intent(context, MainActivity::class.java)
            intent.action = Intent.ACTION_SEND
            // The data URI comes from the intent's own URI form. The QR widget builds the same
            // form with a suffix, so the two intents differ in data even though action, target and
            // request code match. Without this, FLAG_UPDATE_CURRENT would merge them into one
            // PendingIntent carrying the last extra.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            intent.putExtra("navigate_to", "LIFE_WALLET")

            // Request code 0 is shared by all ids, so every instance reuses one PendingIntent
            // whose extras are refreshed here. FLAG_IMMUTABLE keeps the launcher from altering it.
            widgetText.setOnClickPendingIntent(R.id.transfer_life_root, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            val currentLanguage = sharedPrefs.currentLanguage
            // Any language other than EN or RU falls through to the third label.
            if (currentLanguage.equals(EN)) {
                widgetText.setTextViewText(R.id.first_part, "Transfer to ")
            } else if (currentLanguage.equals(RU)) {
                widgetText.setTextViewText(R.id.first_part, "Перевод на")
            } else {
                widgetText.setTextViewText(R.id.first_part, " Интиқол ба")
            }
            // This part is the same in every language.
            widgetText.setTextViewText(R.id.second_part, "Life")
            appWidgetManager?.updateAppWidget(appWidgetId, widgetText)
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
