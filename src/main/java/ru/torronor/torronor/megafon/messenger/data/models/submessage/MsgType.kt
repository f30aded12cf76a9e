/*
 * Lists the two submessage kinds, comment and payment_status, as enum constants.
 */
package ru.torronor.torronor.megafon.messenger.data.models.submessage

enum class MsgType {
    comment,
    payment_status
}
