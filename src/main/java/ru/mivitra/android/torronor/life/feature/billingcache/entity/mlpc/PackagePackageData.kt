/*
 * Holds one package record's pack and group details, fee info, ordering, version and type. Every
 * property has a default, so it can be built with no arguments, and only packId and langId are
 * read-only.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc

data class PackagePackageData(
    val packId: Int = 0,
    var packName: String? = null,
    var groupId: Int = 0,
    var groupName: String? = null,
    var hasAbonFee: Boolean = false,
    var abonFeeIInfo: String? = null,
    var info: String? = null,
    var link: String? = null,
    var order: Int = 0,
    var packVersion: Int = 0,
    var packType: Int = 0,
    val langId: String = "x",
)
