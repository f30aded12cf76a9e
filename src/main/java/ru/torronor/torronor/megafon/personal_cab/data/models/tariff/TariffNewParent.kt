/*
 * Holds an optional rateplane, the accessible tariffs, and optional constructor entries.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

data class TariffNewParent(val rateplane: TariffNew?, val accessible: List<TariffNew>, val constructor: List<ConstructorInfoNew>? = null)
