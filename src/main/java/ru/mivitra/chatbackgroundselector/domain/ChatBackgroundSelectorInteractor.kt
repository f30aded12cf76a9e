/*
 * Loads the list of chat backgrounds together with the one currently selected for a profile, and
 * stores a new selection. Loading runs two Singles in parallel and joins them: one fetches
 * background names over REST and resolves them through chatBackgroundsProvider, and the other
 * reads the profile's settings. Saving writes a setting under the same key that reading looks up,
 * so the two strings must stay identical. Both public calls subscribe on the io scheduler.
 */
package ru.mivitra.chatbackgroundselector.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.mivitra.chatbackgroundselector.data.rest.RestProvider
import ru.mivitra.chatbackgroundselector.domain.model.DetailedBackgrounds
import ru.mivitra.chatbackgroundselector.domain.provider.ChatBackgroundsProvider
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.utils.toSettingsScope
import timber.log.Timber

class ChatBackgroundSelectorInteractor(
    private val chatBackgroundsProvider: ChatBackgroundsProvider,
    private val settingsProvider: SettingsProvider,
    private val restProvider: RestProvider
) {

    /** Установить выбранный фон для чата */
    fun setChatBackgroundSelected(scope: ProfileScope, chatBackgroundUrl: String): Completable {
        // The key must match the one searched in getSelectedChatBackground, otherwise a saved
        // choice is never read back.
        val chatBackgroundSetting = SettingItem(scope.toSettingsScope(),
            "ru.mivitra.coredata.CHATBACKGROUND", chatBackgroundUrl)
        return settingsProvider.setSetting(chatBackgroundSetting)
            .subscribeOn(Schedulers.io())
    }

    /** Получение списка данных фонов с выбранным фоном */
    fun getDetailedBackgrounds(scope: ProfileScope): Single<DetailedBackgrounds> {
        // zip waits for both sources, and if either fails the whole Single fails with no partial
        // result.
        return Single.zip(
            getChatBackgrounds(),
            getSelectedChatBackground(scope),
            BiFunction { t1: List<String>, t2: String ->
                DetailedBackgrounds(t1, t2)
            }
        ).doOnSuccess {
            Timber.d("newChatBackgrounds: $it")
        }.subscribeOn(Schedulers.io())
    }

    private fun getChatBackgrounds(): Single<List<String>> {
        return restProvider.requestChatBackgroundsNames()
            .doOnSuccess {
                Timber.d("getChatBackgrounds() -> requestChatBackgroundsNames: ${it}")
            }
            .flatMap {
                // flatMap runs the provider only after the REST names arrive, and passes their
                // backsgrounds field on.
                chatBackgroundsProvider.getChatBackgrounds(it.backsgrounds)
            }
    }

    /**
     * Falls back to an empty string when no setting has the background key, so a missing selection
     * does not fail the zip.
     */
    private fun getSelectedChatBackground(scope: ProfileScope): Single<String> {
        return settingsProvider.getSettings(scope.toSettingsScope())
            .map { settingsItem ->
                settingsItem.firstOrNull { it.name == "ru.mivitra.coredata.CHATBACKGROUND" }?.value ?: ""
            }
    }

}
