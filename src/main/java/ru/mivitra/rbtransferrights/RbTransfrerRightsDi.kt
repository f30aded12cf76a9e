/*
 * Koin module that builds the rights-transfer screen: each request for the fragment or view model
 * makes a new instance from a chat id and three string lists passed as parameters, while one
 * interactor is shared by all.
 */
package ru.mivitra.rbtransferrights

import org.koin.dsl.module.module

import ru.mivitra.rbtransferrights.domain.RbTransferRightsInteractor
import ru.mivitra.rbtransferrights.presentation.RbTransferRightsFragment
import ru.mivitra.rbtransferrights.presentation.RbTransferRightsViewModel

val rbTransferRightsModule = module {
    factory {
            (
            chatId: Long,
            settings: List<String>,
            groupAdmins: List<String>,
            members: List<String>
        ) ->
        RbTransferRightsFragment.newInstance(chatId, settings, groupAdmins, members)
    }

    // The view model takes the same four parameters in the same order, plus a fifth dependency
    // that Koin resolves itself.
    factory {
            (
            chatId: Long,
            settings: List<String>,
            groupAdmins: List<String>,
            members: List<String>
        ) ->
        RbTransferRightsViewModel(
            chatId,
            settings,
            groupAdmins,
            members,
            get()
        )
    }

    // Declared with single, so every lookup returns the one interactor created on first use.
    single {
        RbTransferRightsInteractor(
            contactsProvider = get(),
            chatInfoProvider = get(),
            chatService = get()

        )
    }
}
