/*
 * Reads and writes setting entries through the settings DAO, converting between SettingsItemEntity
 * and SettingItem at this boundary. Lookups are keyed by the scope's type plus an id. List reads
 * use optionalId in place of id when it is set, while name lookups pass scope.id even when an
 * optionalId is present. Write and clear wrap the DAO calls in Completable.fromAction with no
 * scheduler, so they run on the subscriber's thread.
 */
package ru.mivitra.components.coredata.provider.db

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.SettingsItemEntity
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

class DbSettingsProvider(val db: PDatabase): SettingsProvider {
    override fun getSettings(scope: SettingsScope): Single<List<SettingItem>> {
        return Single.fromCallable {
            getSettingsByScopeId(scope)
        }
    }

    /**
     * Chooses the key. For example, a scope with optionalId set queries (type, optionalId), and
     * one with optionalId null queries (type, id). Either result list is mapped element by element
     * to SettingItem.
     */
    private fun getSettingsByScopeId(scope: SettingsScope) = if(scope.optionalId != null) {
        db.settingsDao().getSettings(scope.type, scope.optionalId)
            .map { SettingItem.from(it) }
    } else {
        db.settingsDao().getSettings(scope.type, scope.id)
            .map { SettingItem.from(it) }
    }

    override fun getSettingByName(scope: SettingsScope, name: String): Maybe<SettingItem> {
        // Queries by scope.id only, even when the scope carries an optionalId.
        return db.settingsDao().getSettingByName(scope.type, scope.id, name)
            .map { SettingItem.from(it) }
    }

    override fun getSettingByNameAsObservable(
        scope: SettingsScope,
        name: String
    ): Observable<SettingItem> {
        // Each emission of the DAO's Observable is converted to a SettingItem.
        return db.settingsDao()
            .getSettingByNameAsObservable(scope.type, scope.id, name)
            .map { SettingItem.from(it) }
    }

    override fun setSetting(setting: SettingItem): Completable {
        return Completable.fromAction {
            db.settingsDao().insertSetting(SettingsItemEntity.from(setting))
        }
    }

    override fun clearSetting(scope: SettingsScope, settingName: String): Completable {
        return Completable.fromAction {
            // The entity carries the scope's type, id, optionalId and the setting name. Its value
            // is an empty string, since it is only handed to the delete call.
            val setting = SettingsItemEntity(
                scope = scope.type,
                id = scope.id,
                optionalId = scope.optionalId,
                name = settingName,
                value = ""
            )
            db.settingsDao().deleteSetting(setting)
        }
    }
}
