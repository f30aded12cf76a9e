package ru.mivitra.life.dialer.presentation

/** The work an intent asks for: contacts whose number matches [FilterContactsAction.filter], or none. */
sealed class DialAction {

    data class FilterContactsAction(val filter: String) : DialAction()

    object EraseNumberAction : DialAction()
}
