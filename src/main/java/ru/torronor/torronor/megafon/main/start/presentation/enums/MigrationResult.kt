/*
 * The outcome of a remote migration attempt, either SUCCESS or FAILED.
 */
package ru.torronor.torronor.megafon.main.start.presentation.enums

enum class MigrationResult {
    SUCCESS,
    FAILED
}
