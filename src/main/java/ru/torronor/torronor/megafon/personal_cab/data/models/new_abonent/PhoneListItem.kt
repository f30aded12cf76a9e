package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

//элемент списка номеров телефонов с ценой

data class PhoneListItem(
    val msisdn: String,
    val nclsId: String,
    val price: String
)
