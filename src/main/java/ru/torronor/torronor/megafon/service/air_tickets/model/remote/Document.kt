/*
 * Plain holder of a nullable document name and type.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

data class Document(var name: String? = null, var type: String? = null)
