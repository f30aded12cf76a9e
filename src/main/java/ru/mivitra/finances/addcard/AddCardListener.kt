package ru.mivitra.finances.addcard

/**
 * Told by AddCardFragment (as its target fragment) that the bank's page reached the success URL.
 */
interface AddCardListener {
    fun onSuccessAddingCard(requestCode: Int)
}
