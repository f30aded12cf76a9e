/*
 * Tells a response failure caused by missing internet apart from a server-side failure.
 */
package ru.torronor.torronor.megafon.common.enums

enum class ResponseErrorType {
    NO_INTERNET,
    SERVER_SIDE
}
