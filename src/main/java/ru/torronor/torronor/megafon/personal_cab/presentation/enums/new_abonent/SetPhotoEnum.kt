/*
 * Identifies three photo slots: user, front and back, with no attached values.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.new_abonent

enum class SetPhotoEnum {
    USER_PHOTO,
    FRONT_PHOTO,
    BACK_PHOTO
}
