/*
 * Holds one person's details for a policy. Gson maps each field under its snake_case
 * SerializedName, and every field is nullable and defaults to null.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class PersonForPolicy(
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("patronymic") var patronymic: String? = null,
    @SerializedName("birth_date") var birthDate: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("resident") var resident: String? = null
)
