/*
 * Koin module for the chat background selector: the fragment and view model are built per request
 * with a caller-supplied ProfileScope, while the interactor, backgrounds provider and REST client
 * are shared singletons.
 */
package ru.mivitra.chatbackgroundselector

import org.koin.dsl.module.module
import ru.mivitra.chatbackgroundselector.data.LifeChatBackgroundsDataSource
import ru.mivitra.chatbackgroundselector.data.rest.RestProvider
import ru.mivitra.chatbackgroundselector.data.rest.retrofit.RetrofitBuilder
import ru.mivitra.chatbackgroundselector.data.rest.retrofit.RetrofitImpl
import ru.mivitra.chatbackgroundselector.domain.ChatBackgroundSelectorInteractor
import ru.mivitra.chatbackgroundselector.domain.provider.ChatBackgroundsProvider
import ru.mivitra.chatbackgroundselector.presentation.ChatBackgroundSelectorFragment
import ru.mivitra.chatbackgroundselector.presentation.ChatBackgroundSelectorViewModel
import ru.mivitra.components.coredata.provider.ProfileScope

val chatBackgroundSelectorModule = module {
    // factory makes a new instance on each lookup, so the ProfileScope must be passed as a Koin
    // parameter.
    factory { (scope: ProfileScope) -> ChatBackgroundSelectorFragment.newInstance(scope) }
    factory { (scope: ProfileScope) ->
        ChatBackgroundSelectorViewModel(get() , scope)
    }
    single {
        ChatBackgroundSelectorInteractor(get() , get() , get())
    }
    // Bound to the interface type, so requests for ChatBackgroundsProvider receive this data
    // source.
    single<ChatBackgroundsProvider> {
        LifeChatBackgroundsDataSource(get())
    }
    single<RestProvider> {
        // single builds the Retrofit API once and reuses it.
        RetrofitImpl(RetrofitBuilder.buildRestApi())
    }
}
