/*
 * Registers the search feature's Koin bindings. The navigator is the activity passed in as a
 * parameter, cast to SearchNavigator. The fragment, view model and interactors are built anew on
 * each request.
 */
package ru.mivitra.feature.search.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.feature.search.interactors.ChatInteractor
import ru.mivitra.feature.search.interactors.SearchInteractor
import ru.mivitra.feature.search.navigation.SearchNavigator
import ru.mivitra.feature.search.search.SearchFragment
import ru.mivitra.feature.search.search.SearchViewModel

val searchModule = module {
    factory<SearchNavigator> { (activity: AppCompatActivity) -> activity as SearchNavigator }
    factory<Fragment>("SEARCH_FRAGMENT") { SearchFragment() }
    factory { SearchViewModel(androidApplication(), get(), get()) }
    // This named integer, 5, is held as a single and injected only as ChatInteractor's first
    // argument below.
    single("countRecentChats") { 5 }
    factory { SearchInteractor(get(), get(), get()) }
    factory { ChatInteractor(get("countRecentChats"), get()) }
}
