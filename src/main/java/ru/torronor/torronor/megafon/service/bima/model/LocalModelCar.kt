package ru.torronor.torronor.megafon.service.bima.model

/**
 * Equality and copy() cover all five fields, including modelId and isPopular.
 */
data class LocalModelCar(
    var id: Int = 0,
    var name: String? = null,
    var modelId: Int? = null,
    var url: String? = null,
    var isPopular: Boolean? = null,
)
