/*
 * Pairs two typed payloads with DataResponse's error fields, except errorResponse; neither payload
 * has a default.
 */
package ru.torronor.torronor.megafon.utills.enums

import ru.torronor.torronor.megafon.common.enums.ResponseErrorType

data class DataResponse1<T, T1>(val data: T, val data1: T1, val errorMessage: String = "", val errorType: ResponseErrorType? = null, val code: Int? = null)
