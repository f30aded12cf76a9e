/*
 * Two-state progress flag for a request, carrying no success or failure outcome.
 */
package ru.torronor.torronor.megafon.utills.enums

enum class ReqStatus { IN_PROCESS, FINISHED }
