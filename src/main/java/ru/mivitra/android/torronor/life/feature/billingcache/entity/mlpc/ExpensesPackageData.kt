/*
 * Defines a Room table row caching an expense amount for one package on one date, per language.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * date and packName have no defaults and must always be passed. Together with langId they form the
 * key, so each package has at most one row per date and language.
 */
@Entity(primaryKeys = ["date", "langId", "packName"])
data class ExpensesPackageData(
    @ColumnInfo(name = "date")
    var date: String,

    @ColumnInfo(name = "packVersion")
    var packVersion: Int = 0,

    @ColumnInfo(name = "groupId")
    var groupId: Int = 0,

    @ColumnInfo(name = "groupName")
    var groupName: String? = null,

    @ColumnInfo(name = "packName")
    var packName: String,

    @ColumnInfo(name = "amount")
    var amount: String? = null,

    @ColumnInfo(name = "langId")
    val langId: String = "x"
)
