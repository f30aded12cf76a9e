/*
 * Holds one service package record, including a status text and an enable flag. Every property has
 * a default, so a no-argument instance exists, and only packId and langId are read-only.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc

data class ServicePackageData(
    val packId: Int = 0,
    var packName: String? = null,
    var groupId: Int = 0,
    var groupName: String? = null,
    var hasAbonFee: Boolean = false,
    var abonFeeIInfo: String? = null,
    var info: String? = null,
    var link: String? = null,
    var status: String? = null,
    var order: Int = 0,
    var packVersion:Int = 0,
    var enable:Boolean = false,

    val langId: String = "x"
)
