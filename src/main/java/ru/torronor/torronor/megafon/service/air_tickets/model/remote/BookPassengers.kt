package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/** One passenger of a booking request, as the book endpoint takes it. */
data class BookPassengers(
    @SerializedName("index") var index: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("surname") var surname: String? = null,
    @SerializedName("middle_name") var middleName: String? = null,
    @SerializedName("citizenship") var citizenship: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("document_type") var documentType: String? = null,
    @SerializedName("document_number") var documentNumber: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("expiration_date") var expirationDate: String? = null,
    @SerializedName("date_of_birth") var dateOfBirth: String? = null
)
