package ru.torronor.torronor.megafon.service.echipta.model

/** The chosen event date that the seat map opens with: title, date, cinema or not, and its venues. */
data class EchiptaSeatModel(
    val eventTitle: String? = null,
    val eventDate: String? = null,
    val isCinema: Boolean = false,
    val listLocation: ArrayList<Locations> = arrayListOf()
)
