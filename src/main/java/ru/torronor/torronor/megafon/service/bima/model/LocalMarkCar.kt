package ru.torronor.torronor.megafon.service.bima.model

/**
 * Every field has a default, so an empty LocalMarkCar() has id 0 and null elsewhere.
 */
data class LocalMarkCar(
    var id: Int = 0,
    var name: String? = null,
    var syncId: Int? = null,
    var url: String? = null,
    var isPopular: Boolean? = null,

)
