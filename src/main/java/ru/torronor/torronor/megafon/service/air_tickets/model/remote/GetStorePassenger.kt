/*
 * Holds one stored passenger record that Gson reads from a remote response, with identity,
 * document, contact and passenger-type fields bound to snake_case JSON keys.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an absent key leaves it null; dates and
 * document details stay raw strings, with no parsing or format check here.
 */
data class GetStorePassenger(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("is_valid")
    var isValid: Boolean? = null,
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
