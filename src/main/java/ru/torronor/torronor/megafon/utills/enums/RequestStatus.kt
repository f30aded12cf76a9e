/*
 * Merges progress and outcome into one value: success, still in progress, or failed.
 */
package ru.torronor.torronor.megafon.utills.enums

enum class RequestStatus { SUCCESS, IN_PROCESS, FAILED }
