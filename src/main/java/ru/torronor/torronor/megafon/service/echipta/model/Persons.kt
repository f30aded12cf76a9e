package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

// Участник
data class Persons(
    // Имя
    @SerializedName("name")
    var name: String? = null,
    // Фото
    @SerializedName("photo")
    var photo: String? = null,
    // Описание
    @SerializedName("description")
    var description: String? = null,
    // Тип участника
    @SerializedName("person_type")
    var personType: String? = null,
    // Название типа участника
    @SerializedName("person_type_name")
    var personTypeName: String? = null
)
