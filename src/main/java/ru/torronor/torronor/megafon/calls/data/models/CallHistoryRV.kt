/*
 * Sealed, so a when over it needs no else branch.
 */
package ru.torronor.torronor.megafon.calls.data.models

sealed class CallHistoryRV
