package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/** An event on a venue's programme, with its sessions there. */
data class LocationEvents(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("genre") var genre: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("poster") var poster: String? = null,
    @SerializedName("rating_imdb") var ratingImdb: String? = null,
    @SerializedName("sessions") var sessions: ArrayList<Sessions>? = null
)
