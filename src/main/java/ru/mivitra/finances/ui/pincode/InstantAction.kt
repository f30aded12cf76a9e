/*
 * Enumerates the four instant actions: NONE, HOME_PAGE, QR_PAY and CARDS.
 */
package ru.mivitra.finances.ui.pincode

enum class InstantAction {
    NONE, HOME_PAGE, QR_PAY, CARDS
}
