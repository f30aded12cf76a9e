/*
 * Holds one tariff package record; every field has a default, so it can be built with no
 * arguments, and only packId and langId are fixed after construction.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc

data class TariffPackageData(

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

    var packVersion: Int = 0,

    var enable: Boolean = false,

    val langId: String = "x"
)
