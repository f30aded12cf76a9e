package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

//группа найденных номеров с одной ценой

data class RootNumber(
    val price: String,
    val phones: List<Phone>
)
