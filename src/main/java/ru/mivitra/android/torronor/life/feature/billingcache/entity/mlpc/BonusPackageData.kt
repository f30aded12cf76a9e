/*
 * Defines a Room table row caching a bonus package's name, group, fee details, info text, link,
 * status, display order, version and enabled flag, per language.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by packId and langId, so one package may be stored once per language. Here langId is a
 * String defaulting to "x", unlike the Int langId of the shop tables. Most fields are var, so a
 * loaded row's values can be reassigned.
 */
@Entity(primaryKeys = ["packId", "langId"])
data class BonusPackageData(
    @ColumnInfo(name = "packId")
    val packId: Int = 0,

    @ColumnInfo(name = "packName")
    var packName: String? = null,

    @ColumnInfo(name = "groupId")
    var groupId: Int = 0,

    @ColumnInfo(name = "groupName")
    var groupName: String? = null,

    @ColumnInfo(name = "hasAbonFee")
    var hasAbonFee: Boolean = false,

    @ColumnInfo(name = "abonFeeIInfo")
    var abonFeeIInfo: String? = null,

    @ColumnInfo(name = "info")
    var info: String? = null,

    @ColumnInfo(name = "link")
    var link: String? = null,

    @ColumnInfo(name = "status")
    var status: String? = null,

    @ColumnInfo(name = "order")
    var order: Int = 0,

    @ColumnInfo(name = "packVersion")
    var packVersion: Int = 0,

    @ColumnInfo(name = "enable")
    var enable: Boolean = false,

    @ColumnInfo(name = "langId")
    val langId: String = "x"
)
