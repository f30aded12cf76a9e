/*
 * Runs a two-step chat-bot sync in the background. First, the local auto-create flag decides
 * whether a bot should be created. Then the pinned flag is fetched from the backend and stored
 * locally. syncChatBot chains the steps so the pinned sync starts only after the auto-create step
 * succeeds. Each subscription is kept in a shared CompositeDisposable that unsubscribe clears.
 */
package ru.mivitra.torronor.appbase.interactors

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import timber.log.Timber

/**
 *  Синхронизация значения чат-бота
 *  Синхронизация пин-статуса чат-бота
 *  Создание чат-бота, если необходимо
 **/
class SyncChatBotInteractor(
    private val plibRegistration: TorronorBackend.RegistrarService,
    private val settingProvider: SettingsProvider,
    private val chatInfoProvider: ChatInfoProvider,
    private val chatService: TorronorBackend.ChatService
) : KoinComponent {

    companion object {
        /**
         * Id used when no bot is created; createChatBot returns it too, so the id logged after the
         * auto-create step is always -1 here.
         */
        private const val DISABLE_CREATE_CHAT_CODE = -1L

        /**
         * The two pinned items share one setting name and differ only in value, so writing one
         * replaces the other.
         */
        private val ENABLED_PINNED_CHAT_BOT = SettingItem(SettingsScope.General, "ru.mivitra.coredata.PINNED_CHATBOT", "ENABLED")
        private val DISABLED_PINNED_CHAT_BOT = SettingItem(SettingsScope.General, "ru.mivitra.coredata.PINNED_CHATBOT", "DISABLED")
        /**
         * createChatBotIfNeed treats any stored auto-create value other than "ENABLED" as off, so
         * this value stops creation on later syncs.
         */
        private val DISABLED_AUTO_CREATE_CHAT_BOT = SettingItem(SettingsScope.General, "ru.mivitra.coredata.AUTO_CREATE_CHATBOT", "DISABLED")
    }

    /**
     * Holds the running sync; clearing it cancels a chain still in flight while keeping the
     * container usable for a later syncChatBot call.
     */
    private val disposables = CompositeDisposable()

    /**
     * Fire-and-forget: success only logs the stored pinned flag, and an error from either step is
     * only logged, so callers get no result; an error in the auto-create step skips the pinned
     * sync.
     */
    fun syncChatBot() {

        // 1. Синхронизация AUTO_CREATE_CHATBOT
        // 2. Синхронизация PINNED_CHATBOT

        syncAutoCreateChatBot()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                // Starts only after the auto-create flag has been written.
                syncPinnedChatBot()
            }
            .subscribeBy(
                onSuccess = {
                    Timber.d("syncChatBot() -> onSuccess: $it")
                },
                onError = {
                    Timber.d("syncChatBot() -> onError: ${it::class.java.simpleName}, \n${it.message}")
                }
            )
            .addTo(disposables)
    }

    private fun syncPinnedChatBot(): Single<Boolean> {
        Timber.d("syncPinnedChatBot()")

        // Emits the backend's pinned flag after it is saved as ENABLED or DISABLED; a backend or
        // write error propagates to syncChatBot's onError.
        return plibRegistration.accountGetChatbotPinned()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                Timber.d("syncPinnedChatBot() -> settingProvider.setSetting(pinned_chat_bot = $it)")
                settingProvider.setSetting(if (it) ENABLED_PINNED_CHAT_BOT else DISABLED_PINNED_CHAT_BOT)
                    .toSingleDefault(it)
            }
    }

    private fun syncAutoCreateChatBot(): Single<Boolean> {
        Timber.d("syncAutoCreateChatBot()")

        // A read error and a missing setting both fall back to "ENABLED". Example: no stored value
        // gives "ENABLED", createChatBot yields -1, the flag is then written as DISABLED and true
        // is emitted.
        return settingProvider.getSettingByName(SettingsScope.General, "ru.mivitra.coredata.AUTO_CREATE_CHATBOT")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.value }
            .onErrorReturnItem("ENABLED") // По умолчанию разрешено создавать чат бот'а
            .switchIfEmpty(Maybe.just("ENABLED"))
            .flatMap { isEnable ->
                Timber.d("syncAutoCreateChatBot() -> createChatBotIfNeed(isEnable = $isEnable)")
                createChatBotIfNeed(isEnable)
            }
            .flatMapSingle { createdBotId ->
                Timber.d("syncAutoCreateChatBot() -> Id of created bot chat = $createdBotId")
                // The flag is set to DISABLED whatever the id, even -1, so later syncs take the
                // skip branch; the Maybe is never empty here because the fallback and
                // createChatBotIfNeed both emit a value.
                settingProvider.setSetting(DISABLED_AUTO_CREATE_CHAT_BOT).toSingleDefault(true)
            }
    }

    private fun createChatBotIfNeed(isEnable: String): Maybe<Long> =
        if (isEnable == "ENABLED") {
            createChatBot().toMaybe()
        } else {
            Maybe.just(DISABLE_CREATE_CHAT_CODE)
        }

    // Создание чат-бота пока не реализовано: всегда возвращает DISABLE_CREATE_CHAT_CODE
    private fun createChatBot(): Single<Long> {
        return Single.just(DISABLE_CREATE_CHAT_CODE)
    }

    fun unsubscribe() {
        Timber.d("unsubscribe()")
        disposables.clear()
    }
}
