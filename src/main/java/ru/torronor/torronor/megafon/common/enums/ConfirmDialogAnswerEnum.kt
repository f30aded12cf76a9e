/*
 * Defines the two answers that confirmation dialogs post, stored in results by enum name.
 */
package ru.torronor.torronor.megafon.common.enums

enum class ConfirmDialogAnswerEnum {
    OK, CANCEL
}
