package ru.mivitra.rbgroupchatprofile.contactprofile

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.RbGroupProfileInteractor
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.helpers.RbContactHelper
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.RbProfileFragment
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.RbProfileViewModel
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.RbGroupProfileViewModel

/**
 * The role-based group's profile as ContactActivity asks for it (the fragment for a scope) and as
 * the fragment injects its parts; the chat data provider, the photo file provider and the
 * component's config come from the host's modules.
 */
val rbContactProfileModule = module {
    factory<RbProfileFragment<*, *, *>> { (scope: ProfileScope) -> RbProfileFragment.newInstance(scope) }

    factory { (scope: ProfileScope) -> RbProfileViewModel(scope, get()) }

    factory { (scope: ProfileScope) -> RbGroupProfileViewModel(scope, get()) }

    single { RbContactHelper(get()) }

    single {
        RbGroupProfileInteractor(
            chatDataProvider = get(),
            settingsProvider = get(),
            chatInfoProvider = get(),
            contactsProvider = get(),
            chatInteractor = get(),
            chatService = get(),
            fileManager = get(),
            sessionProvider = get(),
            rbPhotoFileProvider = get(),
            context = androidApplication()
        )
    }
}
