package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

/** The user's personal data as the server holds it, used to prefill the policyholder form. */
data class Person(
    @SerializedName("surname") var surname: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("patronymic") var patronymic: String? = null,
    @SerializedName("birthday") var birthday: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("tin") var tin: String? = null
)
