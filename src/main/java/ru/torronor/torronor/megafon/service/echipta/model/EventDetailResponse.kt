package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/** One event in full: its facts, people, trailer and session dates by venue. */
data class EventDetailResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: Boolean? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("age_limit") val ageLimit: String? = null,
    @SerializedName("original_name") val originalName: String? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    @SerializedName("release_year") val releaseYear: String? = null,
    @SerializedName("rating_imdb") val ratingImdb: String? = null,
    @SerializedName("rating_kp") val ratingKp: String? = null,
    @SerializedName("poster") val poster: String? = null,
    @SerializedName("trailer") val trailer: String? = null,
    @SerializedName("map") val map: String? = null,
    @SerializedName("has_reminder") val hasReminder: Boolean? = null,
    @SerializedName("persons") val persons: ArrayList<Persons> = arrayListOf(),
    @SerializedName("session_dates") val sessionDates: ArrayList<SessionDates> = arrayListOf()
)
