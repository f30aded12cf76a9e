/*
 * Connects the user's session to the personal cabinet feature. Attaching to a parent fetches
 * session info on an io thread. On success it initialises the cabinet's Injector with several
 * inputs: a basic-auth MlpcService built from the msisdn and session id, a numeric language id,
 * the billing data providers and navigation callbacks. Those callbacks send chat requests through
 * a bot-chat lookup, toolbar presses to the profile screen and http links to the browser screen.
 * Only the bot-chat lookups share the disposables container.
 */
package ru.mivitra.life.stub.cabinet

import android.app.Activity
import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ExpensesPackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.PackagePackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ServicePackagesDataProvider
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.TariffPackagesDataProvider
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.life.core.LifeComponent
import ru.mivitra.life.stub.retrofit.RetrofitInterfaceManager
import ru.mivitra.personal_cabinet.di.Injector
import ru.mivitra.personal_cabinet.repository.remote.MlpcService
import ru.mivitra.personal_cabinet.utils.function.Consumer
import ru.mivitra.torronor.appbase.core.TorronorComponent
import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

import timber.log.Timber

class PersonalCabinetManager(
    private val context: Context,
    private val navigator: AppNavigator,
    private val langInteractor: LanguageSelectorInteractor,
    private val userSessionProvider: UserSessionProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val retrofitManager: RetrofitInterfaceManager,
    private val bonusPackagesDataProvider: BonusPackagesDataProvider,
    private val servicePackagesDataProvider: ServicePackagesDataProvider,
    private val tariffPackagesDataProvider: TariffPackagesDataProvider,
    private val expensesPackagesDataProvider: ExpensesPackagesDataProvider,
    private val packagePackagesDataProvider: PackagePackagesDataProvider
) : LifeComponent {

    private val disposables = CompositeDisposable()

    /**
     * Attaching starts initialisation at once, handing the parent's activity to init.
     */
    override fun attachTo(parent: TorronorComponent.ParentComponent) {
        init(parent.activity)
    }

    /**
     * Public, so it can also be called directly without a parent component.
     */
    fun init(activity: Activity){
        Timber.d("init()")
        // Both subscribeOn and observeOn use io, so the callbacks and therefore Injector.init run
        // on a background thread, not the main thread. The returned Disposable is not stored, and
        // a failure is only logged.
        userSessionProvider
            .getSessionInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = {
                Timber.d("init() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                onError(it)
            }, onSuccess = {
                Timber.d("init() -> onSuccess: ${it.msisdn}")
                onSuccess(it.msisdn, it.sessionId, activity)
            })
    }

    /**
     * The msisdn serves both as the basic-auth username and as the cabinet's msisdn, while the
     * session id is the password. If getMlpcService returns null, the !! throws a
     * NullPointerException inside the io callback before Injector.init is reached.
     */
    private fun onSuccess(username: String, password: String, activity: Activity) {
        // The Runnable and Consumer arguments are not run here; the cabinet calls them later, so
        // each chat request starts a fresh bot lookup and each link opens its own browser screen.
        Injector
            .getInstance()
            .init(
                appContext = context,
                mlpcService = getMlpcService(username, password)!!,
                languageSelectorInteractor = langInteractor,
                msisdn = username,
                langId = getLangId(),
                goChatAction = Runnable { openSupportBot() },
                generalFragmentToolbarNavigationOnClickTask = Runnable { navigator.navigate(Destination.ProfileScreen()) },
                httpUrlHandler = Consumer<String> { url-> navigator.navigate(Destination.BrowserScreen(url)) },
                bonusPackagesDataProvider = bonusPackagesDataProvider,
                servicePackagesDataProvider = servicePackagesDataProvider,
                tariffPackagesDataProvider = tariffPackagesDataProvider,
                expensesPackagesDataProvider = expensesPackagesDataProvider,
                packagePackagesDataProvider = packagePackagesDataProvider
            )
    }

    /**
     * Looks up the chat on io but navigates on the main thread. The subscription is kept in
     * disposables, which holds only the latest lookup.
     */
    private fun openSupportBot() {
        // Clearing disposes any lookup still in flight, so if chat is requested twice quickly,
        // only the second lookup can reach navigate.
        disposables.clear()
        chatInfoProvider
            .getChatWithBot()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.chatId }
            .subscribeBy (onError = {
                Timber.tag("CABINET.NAVIGATION").d("unable to find chat with bot ${it.localizedMessage}")
            }, onSuccess = {
                Timber.tag("CABINET.NAVIGATION").d("nav to chat #$it with bot")
                navigator.navigate(Destination.ChatScreen(it))
            })
            .addTo(disposables)


    }

    /**
     * Nothing retries here, so after a failed session lookup Injector.init is not called until
     * init runs again.
     */
    private fun onError(throwable: Throwable) {
        Timber.d("init() -> error: ${throwable.javaClass.name}")
    }

    /**
     * Maps the selected language to the cabinet's id; for example ENGLISH gives "2", and any value
     * not matched falls back to Russian's "1".
     */
    private fun getLangId(): String {
        val selectedLang = langInteractor.getSelectedLang(context)
        return when(selectedLang) {
            LanguageSelectorInteractor.Language.RUSSIAN -> LANG_ID_RUSSIAN
            LanguageSelectorInteractor.Language.ENGLISH -> LANG_ID_ENGLISH
            LanguageSelectorInteractor.Language.TAJIK -> LANG_ID_TAJIK
            else -> LANG_ID_RUSSIAN
        }
    }

    // Session credentials are used as basic auth for the cabinet API
    private fun getMlpcService(username: String, password: String): MlpcService? =
        retrofitManager.getOrCreateInterfaceBasicAuth(
            MlpcService::class.java, BackendUrl.of("https://billing.example:3333"),
            username, password
        )

    /**
     * String ids passed to Injector as langId; getLangId is the only place that chooses among
     * them.
     */
    companion object {
        const val LANG_ID_RUSSIAN = "1"
        const val LANG_ID_ENGLISH = "2"
        const val LANG_ID_TAJIK = "3"
    }

}
