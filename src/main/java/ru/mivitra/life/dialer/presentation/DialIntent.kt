package ru.mivitra.life.dialer.presentation

/** What the dial pad's user does: opens it, or changes the typed number. */
sealed class DialIntent {

    object InitialIntent : DialIntent()

    data class EditInputIntent(val input: String) : DialIntent()
}
