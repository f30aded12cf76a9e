package ru.torronor.torronor.megafon.service.echipta.model

/** Receives the taps of the echipta lists: an event, a venue, or one of a venue's sessions. */
interface ItemClickListener {
    fun onItemClickEvent(eventId: String)
    fun onItemClickLocation(echiptaLocations: EchiptaLocations)
    fun onItemClickSessions(session: Sessions)
}
