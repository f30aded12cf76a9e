/*
 * Stores a badge counter as the text of a general-scope setting.
 */
package ru.mivitra.component.domain.interactor.badges

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

/** A counter kept in the general settings under [key]; 0 until it is first written. */
class BadgeSettingsValueSource(
    private val settingsProvider: SettingsProvider,
    private val key: String
) : BadgeValueSource {

    /**
     * A missing setting gives 0 through toSingle, and a stored text that does not parse, such as
     * "abc", also gives 0.
     */
    override fun get(): Single<Int> =
        settingsProvider.getSettingByName(SettingsScope.General, key)
            .map { it.value.toIntOrNull() ?: 0 }
            .toSingle(0)

    /**
     * The value is written as decimal text, for example 12 becomes "12".
     */
    override fun set(value: Int): Completable =
        settingsProvider.setSetting(SettingItem(SettingsScope.General, key, value.toString()))
}
