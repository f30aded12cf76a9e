/*
 * Tells Koin how to build the group-chat creation screen, its view model and their dependencies,
 * which are then resolved by type.
 */
package ru.mivitra.createchat

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module

import ru.mivitra.createchat.data.AvatarManagerImpl
import ru.mivitra.createchat.data.PhotoFileProviderImpl
import ru.mivitra.createchat.domain.AvatarManager
import ru.mivitra.createchat.domain.CreateGroupChatInteractor
import ru.mivitra.createchat.domain.PhotoFileProvider
import ru.mivitra.createchat.presentation.screen.group.CreateGroupChatFragment
import ru.mivitra.createchat.presentation.screen.group.CreateGroupChatUserInputInspector
import ru.mivitra.createchat.presentation.screen.group.CreateGroupChatViewModel

/**
 * Holds the fragment's fully qualified class name as a string.
 */
const val BEAN_FRAGMENT_CREATEGROUPCHAT =
    "ru.mivitra.createchat.presentation.screen.group.CreateGroupChatFragment"

val createChatModule = module {
    // factory builds a new instance on every request, so each screen gets its own fragment and
    // view model.
    factory { CreateGroupChatFragment() }
    factory {
        CreateGroupChatViewModel(
            get<CreateGroupChatInteractor>(),
            get<CreateGroupChatUserInputInspector>()
        )
    }
    // Each get() is resolved by the constructor's parameter type; androidApplication() fails
    // unless Koin was started with an Android context.
    single { CreateGroupChatInteractor(get(), get(), get(), get(), get(), androidApplication()) }
    // Registers the existing object itself rather than constructing one.
    single { CreateGroupChatUserInputInspector }
    single<PhotoFileProvider> { PhotoFileProviderImpl }
    single<AvatarManager> { AvatarManagerImpl }
}
