/*
 * Pairs a date string with an optional price, both kept as text.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

data class CalendarPrices(val date: String, val price: String?)
