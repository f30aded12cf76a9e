/*
 * Room DAO over settings_item, where a setting is keyed by scope type, an optional profile id and
 * a name. Lookups compare profile_id through ifnull(..., 'null') so that a null argument finds
 * rows whose profile_id is null, which a plain SQL equality would never match.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.mivitra.components.coredata.entity.SettingsItemEntity
import ru.mivitra.components.coredata.entity.SettingsScopeType

@Dao
interface SettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSetting(item: SettingsItemEntity)

    @Delete
    fun deleteSetting(item: SettingsItemEntity)

    /**
     * Deletes by scope and name across every profile_id, including null.
     */
    @Query("DELETE FROM settings_item WHERE scope_type = :scope AND name = :name")
    fun deleteSetting(scope: SettingsScopeType, name: String)

    @Query("SELECT * FROM settings_item")
    fun getAllSettings(): List<SettingsItemEntity>

    @Query("SELECT * FROM settings_item WHERE scope_type = :scope AND ifnull(profile_id, 'null') = ifnull(:id, 'null')")
    fun getSettings(scope: SettingsScopeType, id: Long?): List<SettingsItemEntity>

    /**
     * Uses the same filter as the Long overload, with the id bound as text.
     */
    @Query("SELECT * FROM settings_item WHERE scope_type = :scope AND ifnull(profile_id, 'null') = ifnull(:optionalId, 'null')")
    fun getSettings(scope: SettingsScopeType, optionalId: String?): List<SettingsItemEntity>

    /**
     * The Maybe completes without a value when no row matches.
     */
    @Query("SELECT * FROM settings_item WHERE scope_type = :scope AND ifnull(profile_id, 'null') = ifnull(:id, 'null') AND name = :name")
    fun getSettingByName(scope: SettingsScopeType, id: Long?, name: String): Maybe<SettingsItemEntity>

    @Query("SELECT * FROM settings_item WHERE scope_type = :scope AND ifnull(profile_id, 'null') = ifnull(:id, 'null') AND name = :name")
    fun getSettingByNameAsObservable(
        scope: SettingsScopeType,
        id: Long?,
        name: String
    ): Observable<SettingsItemEntity>

}
