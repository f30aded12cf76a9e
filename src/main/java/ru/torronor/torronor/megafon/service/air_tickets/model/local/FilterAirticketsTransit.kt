/*
 * Transit filter values: a nullable list of counts and a nullable duration, both defaulting to
 * null.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.local

data class FilterAirticketsTransit(
    val countTransit:List<Int>? = null,
    val durationTransit: Int? = null
)
