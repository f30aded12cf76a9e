/*
 * Response categories as plain constants; the enum carries no numeric status values of its own.
 */
package ru.torronor.torronor.megafon.utills.enums

enum class ResponseCode { SUCCESS, BAD_REQUEST, UNPROCESSABLE_ENTITY, TOO_MANY_REQUESTS, IN_PROCESS }
