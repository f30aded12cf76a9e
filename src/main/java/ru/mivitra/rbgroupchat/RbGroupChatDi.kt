/*
 * Registers the group chat screen's dependencies with Koin. Fragments and view models are built
 * fresh on each request, while the interactor, input inspector, photo file provider and avatar
 * manager are shared. Callers get the fragment by passing the selected contacts as a parameter.
 * The view model pulls in the shared interactor and inspector.
 */
package ru.mivitra.rbgroupchat

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.rbgroupchat.data.RbAvatarManagerImpl
import ru.mivitra.rbgroupchat.data.RbPhotoFileProviderImpl
import ru.mivitra.rbgroupchat.domain.RbAvatarManager
import ru.mivitra.rbgroupchat.domain.RbGroupChatInteractor
import ru.mivitra.rbgroupchat.domain.RbPhotoFileProvider
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchat.presentation.screen.group.RbGroupChatFragment
import ru.mivitra.rbgroupchat.presentation.screen.group.RbGroupChatUserInputInspector
import ru.mivitra.rbgroupchat.presentation.screen.group.RbGroupChatViewModel

const val BEAN_FRAGMENT_CREATEGROUPCHAT = "ru.mivitra.rbgroupchat.presentation.screen.group.RbGroupChatFragment"

val rbGroupChatModule = module {
    // The destructured lambda needs the caller to supply the contact list through parametersOf;
    // otherwise resolution fails.
    factory<RbGroupChatFragment> { (selectedIds: List<ContactsItemModel>) ->
        RbGroupChatFragment.newInstance(selectedIds)
    }

    // Each get() builds a new view model. Both of its dependencies are singletons, so every view
    // model shares their state.
    factory {
        RbGroupChatViewModel(interactor = get(), inspector = get<RbGroupChatUserInputInspector>())
    }

    single {
        RbGroupChatInteractor(
                chatService = get(),
                chatInfoProvider = get(),
                sessionProvider = get(),
                contactProvider = get(),
                fileManager = get(),
                rbPhotoFileProvider = get(),
                rbAvatarManager = get(),
                context = androidApplication()
        )
    }

    single {
        RbGroupChatUserInputInspector(get())
    }

    // Both implementations are Kotlin objects, so the single wrapper just exposes them under their
    // interface types.
    single<RbPhotoFileProvider> { RbPhotoFileProviderImpl }
    single<RbAvatarManager> { RbAvatarManagerImpl }
}
