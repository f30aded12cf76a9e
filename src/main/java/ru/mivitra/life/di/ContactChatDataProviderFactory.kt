/*
 * Supplies the contact profile's chat data provider by returning a new stub data source; the
 * parameter list is ignored.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.torronor.appbase.data.contactprofile.StubContactChatDataSource

@Suppress("ktlint")
internal val ContactChatDataProviderFactory = fun(
    it: ParameterList
): ContactChatDataProvider  = StubContactChatDataSource()
