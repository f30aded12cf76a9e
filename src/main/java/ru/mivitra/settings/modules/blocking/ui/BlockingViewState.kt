/*
 * Screen states for the blocking list: loading, an error given as a string resource id or as
 * nullable text, the full contact list, or the position of one removed entry.
 */
package ru.mivitra.settings.modules.blocking.ui

import ru.mivitra.settings.modules.blocking.ui.item.ContactModel

/**
 * This is a plain interface, not a sealed one, so a when expression over these states needs an
 * else branch.
 */
interface BlockingViewState {

    /** Загрузка */
    class LoadingState() : BlockingViewState

    /** Ошибка */
    class ErrorState(val resIdText: Int) : BlockingViewState

    /** Ошибка */
    class ErrorMessageState(val text: String?) : BlockingViewState

    /** Всё ок )*/
    class DataState(val users: List<ContactModel>) : BlockingViewState

    /** Пользователь удалён из списка */
    class RemovedUserState(val position: Int) : BlockingViewState
}
