/*
 * Subclassing TypeToken captures AirTicketOrderListResponse as a runtime Type that Gson can parse
 * JSON into.
 */
package ru.torronor.torronor.megafon.service.data.datasource

import com.google.gson.reflect.TypeToken

import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTicketOrderListResponse

class AirTicketOrderListResponseToken : TypeToken<AirTicketOrderListResponse>()
