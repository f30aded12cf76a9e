package ru.mivitra.feature.chat.domain.message

/**
 * The result code of a sent message as the server returns it (HTTP codes); [UNKNOWN] before any.
 */
enum class MessageStatusCode(val statusCode: Int) {
    UNKNOWN(0),
    OK(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    PAYMENT_REQUIRED(402),
    FORBIDDEN(403),
    NOT_FOUND(404),
    METHOD_NOT_ALLOWED(405),
    NOT_ACCEPTABLE(406),
    INTERNAL_SERVER_ERROR(500)
}
