/*
 * Decides where the main screen should navigate and publishes that decision as a
 * MainNavigationState through a LiveData. Each lookup reads a provider on the io scheduler,
 * switches to the main thread and posts its result. Each subscription is added to a
 * CompositeDisposable that is cleared in onCleared, so results still pending at that point are
 * dropped.
 */
package ru.mivitra.torronor.appbase.viewmodel.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.torronor.appbase.navigation.Destination
import timber.log.Timber

class MainNavigationViewModel(
    private val settingsProvider: SettingsProvider,
    private val chatInfoProvider: ChatInfoProvider
): ViewModel(), KoinComponent {

    private val disposable = CompositeDisposable()

    val observable: MutableLiveData<MainNavigationState> by lazy { MutableLiveData<MainNavigationState>() }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun post(state: MainNavigationState){
        observable.postValue(state)
    }

    fun redirectToSavedActivity(){
        // A failed settings read becomes the string "nothing", so the subscriber receives a value
        // instead of an error. Whether that string maps to a Destination is up to
        // Destination.fromString.
        settingsProvider.getSettingByName(SettingsScope.General,"ru.mivitra.coredata.LAST_ACTIVITY_NAME")
            .map{
                it.value
            }.onErrorReturnItem("nothing")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { lastActivity ->
                Timber.tag("APP.NAVIGATION").d("last activity: $lastActivity")
                val dest = Destination.fromString(lastActivity)
                // A null result posts NoNeedRedirect, so each successful read posts exactly one
                // state.
                if(dest==null){
                    observable.postValue(MainNavigationState.NoNeedRedirect)
                }else{
                    observable.postValue(MainNavigationState.NeedRedirect(dest))
                }
                Timber.tag("APP.NAVIGATION").d("redirect to : $dest")
            }.addTo(disposable)
    }

    fun openSupportBot(){
        val errorLog = {err: Throwable ->
            Timber.tag("APP.NAV.BOT").d(err)
        }
        // Errors are only logged, so on failure no state is posted.
        chatInfoProvider.getChatWithBot()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.chatId
            }.subscribeBy(
                onSuccess = {
                    Timber.tag("APP.NAVIGATION").d("nav to chat #${it} with bot")
                    post(MainNavigationState.NeedRedirect(
                        Destination.ChatScreen(
                            chatId = it
                        )
                    ))
                },
                onError = errorLog
            ).addTo(disposable)
    }
}
