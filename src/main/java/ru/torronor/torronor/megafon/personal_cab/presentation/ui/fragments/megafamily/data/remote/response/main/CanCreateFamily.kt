/*
 * Holds the create-family offer data: a list of advantages plus info text.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

import com.google.gson.annotations.SerializedName

/**
 * Gson fills advantages from the capitalised "Advantages" key; info is read under its own name.
 */
data class CanCreateFamily(
    @SerializedName("Advantages")
    val advantages: List<Advantage>,
    val info: String
)
