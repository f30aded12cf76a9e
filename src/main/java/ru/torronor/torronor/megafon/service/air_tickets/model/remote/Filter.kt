/*
 * Gson filter model wrapping optional service classes under JSON key "service_classes".
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import com.google.gson.annotations.SerializedName

data class Filter(@SerializedName("service_classes") var serviceClasses: ServiceClasses? = null)
