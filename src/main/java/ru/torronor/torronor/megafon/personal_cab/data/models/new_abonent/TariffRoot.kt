package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

//список тарифов для нового номера

data class TariffRoot(
    val tariffs: List<Tariff>
)
