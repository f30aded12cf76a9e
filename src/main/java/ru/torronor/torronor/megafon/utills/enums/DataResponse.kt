/*
 * Wraps a call result: nullable data, or an error message (empty by default), type, numeric code
 * and error body.
 */
package ru.torronor.torronor.megafon.utills.enums

import ru.torronor.torronor.megafon.common.enums.ResponseErrorType
import ru.torronor.torronor.megafon.registration.data.network.ErrorResponse

data class DataResponse<T>(val data: T? = null, val errorMessage: String = "", val errorType: ResponseErrorType? = null, val code: Int? = null, val errorResponse: ErrorResponse? = null)
