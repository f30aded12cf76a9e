/*
 * Connects the app to the Finances module. When attached, it takes the parent's activity and
 * fetches the user session on an IO thread. On success it configures the FinancesHole singleton
 * with the language, the session credentials, backend endpoints, device debug info and exit
 * callbacks. The session's msisdn and sessionId are passed as username and password. On failure it
 * only logs, so the module is left unconfigured.
 */
package ru.mivitra.life.stub.finances

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.finances.utils.FinancesHole
import ru.mivitra.life.core.LifeComponent
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.appbase.core.TorronorComponent
import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

import timber.log.Timber

/**
 *  Менеджер для работы с модулем Finances
 */
class FinancesManager(private val context: Context, private val navigator: AppNavigator, private val langInteractor: LanguageSelectorInteractor, private val userSessionProvider: UserSessionProvider) : LifeComponent {
    /**
     * Entry point through LifeComponent; it only passes the parent's activity on to init.
     */
    override fun attachTo(parent: TorronorComponent.ParentComponent) {
        val activity = parent.activity
        init(activity)
    }

    /**
     * @param activity - activity for start MainActivity like outAction from module Finances.
     */
    fun init(activity: Activity) {
        // Because of observeOn(io), onSuccess runs on an IO thread rather than the main thread.
        userSessionProvider.getSessionInfo().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(onError = ::onError, onSuccess = { session -> onSuccess(session.msisdn, session.sessionId, activity) })
    }

    private fun onSuccess(username: String?, password: String?, activity: Activity) {
        // The language is read once, when the session arrives, from the currently selected locale.
        FinancesHole.getInstance().setLanguage(langInteractor.getSelectedLang(context).locale)
        FinancesHole.getInstance().init(username, password, BackendUrl.of("https://life.operator.example:3344"), BackendUrl.of("https://life.operator.example:3333"))
        // Produces e.g. "<MANUFACTURER>: <MODEL>, SDK: 30, Android: 11, Torronor 2:
        // 2.6.16(21237)".
        FinancesHole.getInstance().setDebugInfo(String.format("%s: %s, SDK: %s, Android: %s, %s", Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, String.format("Torronor 2: %s(%s)", "2.6.16", 21237)))
        // The five callbacks are positional: reopen MainActivity from the captured activity, then
        // the personal cabinet, bonuses, profile and support call screens, so reordering them
        // reroutes the module's exits.
        FinancesHole.getInstance().setOutAction({
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }, { navigator.navigate(Destination.PersonalCabinetScreen) }, { navigator.navigate(Destination.BonusesScreen) }, { navigator.navigate(Destination.ProfileScreen()) }, { navigator.navigate(Destination.SupportCallScreen) })
    }

    private fun onError(t: Throwable) {
        // Only the exception class name is logged, at debug level; there is no retry.
        Timber.d("init() -> error: ${t.javaClass.name}")
    }
}
