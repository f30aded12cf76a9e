/*
 * Shorthand checks for the VIEW and SELECTION card modes.
 */
package ru.mivitra.finances.common

import ru.mivitra.finances.domain.mycards.MyCardsMode

fun MyCardsMode.isView() = this == MyCardsMode.VIEW
fun MyCardsMode.isSelection() = this == MyCardsMode.SELECTION
