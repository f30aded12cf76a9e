/*
 * Pairs an optional TariffNew with an optional ConstructorInfoNew, and either may be null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

data class TariffForRecyclerView(
    val data: TariffNew? = null,
    val constructor: ConstructorInfoNew? = null,
)
