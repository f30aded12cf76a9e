/*
 * Body posted by RemoteDataSource.sendLog. statusCode and both durations are required, and the
 * text fields may be null.
 */
package ru.torronor.torronor.megafon.calls.data.models

data class CallsLogBody(
    val statusCode: Int,
    val callType: String?,
    val aPhone: String?,
    val bPhone: String?,
    val initDate: String?,
    val direction: String?,
    val connectDuration: Int,
    val totalDuration: Int
)
