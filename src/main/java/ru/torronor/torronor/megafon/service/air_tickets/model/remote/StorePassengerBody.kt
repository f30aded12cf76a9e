/*
 * Holds one passenger's name, citizenship, identity document and contact details, which Gson
 * writes under snake_case keys such as date_of_birth and document_number.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String that defaults to null, so dates, gender and passenger type are
 * not checked here, and Gson by default leaves null fields out of the JSON.
 */
data class StorePassengerBody(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("surname")
    var surname: String? = null,
    @SerializedName("middle_name")
    var middleName: String? = null,
    @SerializedName("citizenship")
    var citizenship: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null,
    @SerializedName("document_type")
    var documentType: String? = null,
    @SerializedName("document_number")
    var documentNumber: String? = null,
    @SerializedName("expiration_date")
    var expirationDate: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("passenger_type")
    var passengerType: String? = null
)
