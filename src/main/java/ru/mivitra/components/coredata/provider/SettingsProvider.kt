/*
 * Declares RxJava access to settings keyed by scope and name: writes and clears complete without a
 * value, while reads return a list, an optional single item, or a stream.
 */
package ru.mivitra.components.coredata.provider

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface SettingsProvider {

    fun setSetting(setting: SettingItem): Completable

    fun clearSetting(scope: SettingsScope, settingName: String): Completable

    fun getSettings(scope: SettingsScope): Single<List<SettingItem>>

    fun getSettingByName(scope: SettingsScope, name: String): Maybe<SettingItem>

    fun getSettingByNameAsObservable(scope: SettingsScope, name: String): Observable<SettingItem>

}
