/*
 * Three-valued request outcome; UNDEFINED marks a result that is neither success nor failure.
 */
package ru.torronor.torronor.megafon.utills.enums

enum class ReqAnswer { SUCCESS, FAILED, UNDEFINED }
