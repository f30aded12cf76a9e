/*
 * Builds the home-screen widget views, in simple and indicator layouts and plain or green
 * variants, from account data fetched through a suspend callback. Each update method shows a
 * progress bar and pushes it, awaits the response, wires tap and refresh PendingIntents, fills
 * balance, minutes, traffic and SMS fields when data arrived, then hides the spinner and pushes
 * the views again. The refresh button sends a broadcast back to the matching widget class carrying
 * the widget id. Work runs in a coroutine scope on the default dispatcher; onDisabled cancels it
 * and onEnabled builds a fresh one. getHomeData wraps the repository call that can serve as the
 * response.
 */
package ru.torronor.torronor.megafon.widget.util

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.data.models.home.MainData
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.widget.WidgetIndicator
import ru.torronor.torronor.megafon.widget.WidgetIndicatorGreen
import ru.torronor.torronor.megafon.widget.WidgetSimple
import ru.torronor.torronor.megafon.widget.WidgetSimpleGreen

open class BaseWidgetProvider : AppWidgetProvider() {

    /**
     * Replaced in onEnabled because a scope cancelled in onDisabled cannot launch new work.
     */
    open var widgetScope = getScope()
    // Taken on first use: a host may create the receiver before App.onCreate has run.
    private val application by lazy { App.application }
    /**
     * Lazy, so the application instance is read only when prefs are first used, not when the
     * receiver is constructed.
     */
    val encryptedPrefs: EncryptedPrefs by lazy { EncryptedPrefs.getInstance(application) }
    val sharedPrefs: SharedPrefs by lazy { SharedPrefs.getInstance(application.applicationContext) }
    /**
     * Created on first getHomeData call and reused for later calls on the same provider instance.
     */
    private val personalCabRepository: PersonalCabRepository by lazy { PersonalCabRepository() }

    /**
     * The response lambda is invoked exactly once, between the two updateAppWidget calls, so the
     * spinner stays visible for the whole fetch.
     */
    open suspend fun updateSimpleWidget(
        context: Context?,
        response: suspend () -> DataResponse<MainData>,
        appWidget: Int,
        appWidgetManager: AppWidgetManager?,
        greenWidget: Boolean = false,
        language: String?
    ) {
        // A fresh RemoteViews replaces the whole widget on each push, so any field not set below
        // shows its layout default.
        val views = RemoteViews(
            context?.packageName,
            if (!greenWidget) R.layout.widget_simple
            else R.layout.widget_simple_green
        )
        views.setViewVisibility(R.id.update_widget, View.GONE)
        views.setViewVisibility(R.id.progress_bar, View.VISIBLE)
        // First push: hides the refresh button and shows the spinner before suspending on the
        // fetch.
        appWidgetManager?.updateAppWidget(appWidget, views)

        // Stays null when the response carries no data; the data fields are then skipped but click
        // handlers are still attached.
        var dataResponse: MainData? = null
        response().also { details ->
            if (details.data != null) {
                dataResponse = details.data
            }
        }

        // Tapping anywhere else on the widget opens MainActivity with a plain intent.
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        //ADD TO BALANCE
        Intent(context, MainActivity::class.java).also { it ->
            it.action = Intent.ACTION_SEND
            // Request code 0 is shared with the root intent, but the ACTION_SEND action makes this
            // intent distinct, so FLAG_UPDATE_CURRENT does not overwrite the root tap target.
            it.putExtra("navigate_to", "WALLET")
            views.setOnClickPendingIntent(
                R.id.add_wallet,
                PendingIntent.getActivity(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

        //REFRESH BUTTON
        Intent(
            context,
            if (!greenWidget) WidgetSimple::class.java
            else WidgetSimpleGreen::class.java
        ).also { intent ->
            intent.action = WidgetSimple.ACTION_REFRESH
            // The widget id travels as an extra so the receiving widget class knows which instance
            // to refresh.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidget)
            // Extras do not count in intent matching, so the intent's own URI is set as its data
            // to give each widget id a separate PendingIntent despite the shared request code 0.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            views.setOnClickPendingIntent(
                R.id.update_widget,
                PendingIntent.getBroadcast(
                    context, 0, intent, PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        if (dataResponse != null) {
            // Copied to a val because the captured var cannot be smart-cast inside this block.
            val data = dataResponse
            val calendar = Calendar.getInstance()
            views.setTextViewText(R.id.bounces, data?.bonuces)
            views.setTextViewText(R.id.widget_text, WidgetSimple.formatNumber(data?.phone))
            // Hour is unpadded and minute is zero-padded: 9:05 gives "9:05", 14:7 gives "14:07".
            val time =
                calendar.get(Calendar.HOUR_OF_DAY).toString() + ":" + if (calendar.get(Calendar.MINUTE) < 10)
                    "0" + calendar.get(
                        Calendar.MINUTE
                    ) else calendar.get(Calendar.MINUTE)
            // Only the EN language code selects English; RU, null and any other value fall back to
            // the Russian label.
            if (language == WidgetSimple.RU) views.setTextViewText(
                R.id.add_wallet,
                "Пополнить"
            ) else if (language == WidgetSimple.EN) views.setTextViewText(
                R.id.add_wallet,
                "Fill the balance"
            ) else views.setTextViewText(R.id.add_wallet, "Пополнить")

            views.setTextViewText(R.id.update_time, time)
            views.setTextViewText(R.id.wallet_count, data?.balance)
            views.setTextViewText(R.id.minute_count, data?.totalMin?.restVolume)
            views.setTextViewText(R.id.minute_count_text, data?.totalMin?.measure)
            views.setTextViewText(R.id.gb_count, data?.totalMb?.restVolume)
            views.setTextViewText(R.id.gb_count_text, data?.totalMb?.measure)
            views.setTextViewText(R.id.sms_count, data?.totalSms?.restVolume)
            views.setTextViewText(R.id.sms_count_text, data?.totalSms?.measure)
        }
        // Second push restores the refresh button and hides the spinner whether or not data
        // arrived.
        views.setViewVisibility(R.id.update_widget, View.VISIBLE)
        views.setViewVisibility(R.id.progress_bar, View.GONE)
        appWidgetManager?.updateAppWidget(appWidget, views)
    }

    /**
     * Same fetch-then-render sequence as updateSimpleWidget, with progress bars instead of the
     * add-balance button and no language handling.
     */
    open suspend fun updateIndicatorWidget(
        context: Context?,
        response: suspend () -> DataResponse<MainData>,
        appWidget: Int,
        appWidgetManager: AppWidgetManager?,
        greenWidget: Boolean = false
    ) {
        val views = RemoteViews(
            context?.packageName,
            if (!greenWidget) R.layout.widget_indicator
            else R.layout.widget_indicator_green
        )
        views.setViewVisibility(R.id.update_widget, View.GONE)
        views.setViewVisibility(R.id.progress_bar, View.VISIBLE)
        appWidgetManager?.updateAppWidget(appWidget, views)
        var dataResponse: MainData? = null

        response().also { details ->
            if (details.data != null) {
                dataResponse = details.data
            }
        }

        // Unlike the simple widget, this tap intent has no FLAG_UPDATE_CURRENT.
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        //REFRESH BUTTON
        Intent(
            context,
            if (!greenWidget) WidgetIndicator::class.java
            else WidgetIndicatorGreen::class.java
        ).also { intent ->
            intent.action = WidgetSimple.ACTION_REFRESH
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidget)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            views.setOnClickPendingIntent(
                R.id.update_widget,
                PendingIntent.getBroadcast(
                    context, 0, intent, PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        if (dataResponse != null) {
            val data = dataResponse

            // The balance gets a fixed " TJS" suffix here, while the simple widget shows it bare.
            views.setTextViewText(R.id.balance, data?.balance + " TJS")
            views.setTextViewText(R.id.minute_count, data?.totalMin?.restVolume)
            views.setTextViewText(R.id.minute_count_text, data?.totalMin?.measure)
            views.setTextViewText(R.id.internet_counter, data?.totalMb?.restVolume)
            views.setTextViewText(R.id.internet_conter_text, data?.totalMb?.measure)
            views.setTextViewText(R.id.sms_count, data?.totalSms?.restVolume)
            views.setTextViewText(R.id.sms_count_text, data?.totalSms?.measure)

            val calendar = Calendar.getInstance()
            val time =
                calendar.get(Calendar.HOUR_OF_DAY).toString() + ":" + if (calendar.get(Calendar.MINUTE) < 10)
                    "0" + calendar.get(
                        Calendar.MINUTE
                    ) else calendar.get(Calendar.MINUTE)

            views.setTextViewText(R.id.update_time, time)

            // Each bar has a fixed maximum of 100; a missing usage block or percentage draws an
            // empty bar.
            var pr = data?.totalMin?.percentage?.toInt() ?: 0
            views.setProgressBar(R.id.minutes_progress, 100, pr, false)

            pr = data?.totalMb?.percentage?.toInt() ?: 0
            views.setProgressBar(R.id.internet_progress, 100, pr, false)

            pr = data?.totalSms?.percentage?.toInt() ?: 0
            views.setProgressBar(R.id.sms_progress, 100, pr, false)
        }
        // Runs even when data is null, so a failed fetch still ends with the spinner hidden.
        views.setViewVisibility(R.id.update_widget, View.VISIBLE)
        views.setViewVisibility(R.id.progress_bar, View.GONE)
        appWidgetManager?.updateAppWidget(appWidget, views)
    }

    /**
     * Called when the last instance of this widget is removed; cancelling the scope's job stops
     * any update still waiting on the network.
     */
    override fun onDisabled(context: Context?) {
        with(widgetScope) {
            coroutineContext.cancel()
            cancel()
        }
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        Log.e("TAG", "onEnabled: ")
        // A new scope with a new Job is built so launches after a previous onDisabled can run
        // again.
        widgetScope = getScope()
        super.onEnabled(context)
    }

    /**
     * A null token is sent as an empty string rather than skipping the request.
     */
    suspend fun getHomeData(token: String?) =
        personalCabRepository.getHomeData(token.orEmpty(), "Widget")

    companion object {
        const val TOP_UP_BALANCE_KEY = "top_up_balance"
        const val ADD_TO_BALANCE_REQUEST_CODE = 10232
    }

    /**
     * RemoteViews invokes the view method named "progress" by name with an int; the annotation
     * documents the 0–100 range but does not clamp it.
     */
    fun RemoteViews.setCircularProgressBar(@IdRes content: Int, @IntRange(from = 0, to = 100) progress: Int) {
        setInt(content, "progress", progress)
    }

    /**
     * Each call makes an independent Job, so cancelling one scope never affects a later one;
     * uncaught exceptions in launched updates are printed instead of crashing the process.
     */
    private fun getScope() = CoroutineScope(
        Dispatchers.Default + Job() + CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        })
}
