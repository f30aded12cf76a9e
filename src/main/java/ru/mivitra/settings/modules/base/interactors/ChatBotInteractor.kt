/*
 * Reads and changes the chatbot attachment flag through the registrar backend, and mirrors a
 * successful change into the local settings store. Each call subscribes at once and reports
 * through the given callbacks on an IO thread. Subscriptions stay in disposables until
 * unsubscribe.
 */
package ru.mivitra.settings.modules.base.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.settings.modules.base.entity.SettingChatBotAttachmentEntity

import timber.log.Timber

class ChatBotInteractor(
    private val plibRegistration: TorronorBackend.RegistrarService,
    private val settingProvider: SettingsProvider
) {
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getChatBotAttachmentState(
        onSuccessAction: (Boolean) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("getChatBotAttachmentState()")

        val single = plibRegistration.accountGetChatbotPinned()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        single.subscribeBy(
            onError = onErrorAction,
            onSuccess = onSuccessAction
        ).addTo(disposables)
    }

    fun setChatBotAttachmentState(
        isEnable: Boolean,
        onSuccessAction: (Boolean) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("setChatBotAttachmentState($isEnable)")

        // The local write runs only after the backend call succeeds, so a backend error leaves the
        // stored setting untouched. If the local write fails, onErrorAction fires even though the
        // backend has already changed. The stored item follows isEnable, while onSuccessAction
        // receives the backend's newValue.
        val single = plibRegistration.accountSetChatbotPinned(isEnable)
            .flatMap { newValue ->
                Timber.d("setChatBotAttachmentState($isEnable) -> settingProvider.setSetting()")
                settingProvider
                    .setSetting(
                        if (isEnable) {
                            SettingChatBotAttachmentEntity.ENABLED
                        } else {
                            SettingChatBotAttachmentEntity.DISABLED
                        }
                    )
                    .toSingleDefault(newValue)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        single.subscribeBy(
            onError = onErrorAction,
            onSuccess = onSuccessAction
        ).addTo(disposables)
    }

    fun unsubscribe() {
        Timber.d("unsubscribe()")

        // clear disposes pending calls but keeps the container usable, so the interactor can be
        // used again afterwards.
        disposables.clear()
    }
}
