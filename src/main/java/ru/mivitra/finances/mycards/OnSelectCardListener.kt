/*
 * Callback for reporting a chosen card back, with its fragment and request code.
 */
package ru.mivitra.finances.mycards

import androidx.fragment.app.Fragment

import ru.mivitra.finances.domain.cards.Card

interface OnSelectCardListener {
    fun onSelectCard(
        fragment: Fragment,
        requestCode: Int,
        selectedCard: Card
    )
}
