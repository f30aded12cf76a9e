/*
 * Three identification states, each paired with a fixed integer code, 1 to 3.
 */
package ru.mivitra.finances.common

enum class IdentifiedType(val value: Int) {
    IDENTIFIED(1),
    NOT_IDENTIFIED(2),
    REMOTE_IDENTIFIED(3)
}
