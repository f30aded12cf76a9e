/*
 * Holds one event record as a mutable data class whose fields default to zero, NONE or null.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity

/**
 * Every property except langId has a default, so langId is the only argument a caller must pass.
 */
data class Event(
    var id: String = "",
    var index: Int = 0,
    var scope: EventScope = EventScope.NONE,
    var name: String? = null,
    var description: String? = null,
    val fullDescription: String? = null,
    val eventButtonText: String? = null,
    var eventUrl: String? = null,
    var eventLogoUrlFull: String? = null,
    var eventLogoUrl: String? = null,
    var eventMainLogoUrl: String? = null,
    var new_event: Boolean? = null,
    var main: Boolean? = null,
    var orderId: String? = null,
    var parameters: String? = null,
    val langId: Int,
)
