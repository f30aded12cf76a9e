/*
 * Koin module for the chat list; the interactor is shared, the other entries are built fresh per
 * request.
 */
package ru.mivitra.chatslist

import org.koin.dsl.module.module
import ru.mivitra.chatslist.domain.ChatsListInteractor
import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.chatslist.presentation.ChatsListViewModel
import ru.mivitra.chatslist.presentation.LifeChatsListFragment
import ru.mivitra.chatslist.presentation.fab.ChatsListFabViewModel

val chatsListModule = module {

    // Requests for the generic fragment type get the life variant.
    factory { LifeChatsListFragment() as ChatsListFragment<*, *, *> }
    factory { ChatsListViewModel(get()) }
    single { ChatsListInteractor(get(), get(), get()) }
    factory { ChatsListFabViewModel() }
}
