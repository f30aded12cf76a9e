/*
 * Captures ErrorResponse as a Gson TypeToken so error JSON can be parsed into it.
 */
package ru.torronor.torronor.megafon.service.data.datasource

import com.google.gson.reflect.TypeToken

import ru.torronor.torronor.megafon.registration.data.network.ErrorResponse

class ErrorResponseToken : TypeToken<ErrorResponse>()
