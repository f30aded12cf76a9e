/*
 * Two modes for the card screen: VIEW and SELECTION.
 */
package ru.mivitra.finances.domain.mycards

enum class MyCardsMode {
    VIEW, SELECTION
}
