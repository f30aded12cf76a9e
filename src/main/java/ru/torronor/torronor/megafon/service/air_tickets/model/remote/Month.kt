/*
 * Plain month record with its days; the year is 2023 unless another is given.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

data class Month(
    val id: Int,
    val name: String,
    val days: List<Day>,
    val year: Int = 2023
)
