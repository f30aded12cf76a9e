/*
 * Supplies the forward pager with two pages, resolving each fragment from Koin on demand. Index 0
 * is a ChatsListFragment built with false, and any other index is a ContactsListFragment built
 * with the scope named "ForwardContactsScope" and two false flags.
 */
package ru.mivitra.torronor.appbase.ui.forward

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.koin.core.parameter.parametersOf
import org.koin.standalone.KoinComponent
import org.koin.standalone.get

import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.presentation.list.ContactsListFragment

import timber.log.Timber

/**
 * показать разные фрагменты для для пересылки сообщений
 * экранных вкладок 2 - список контактов с которыми есть чат / все контакты
 */
class ForwardActivityPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager),
    KoinComponent {

    override fun getItem(i: Int): Fragment = when (i) {
        CHATS_LIST -> {
            Timber.d("0")
            // Position 0 matches CHATS_LIST and gets the chats list.
            get<ChatsListFragment<*, *, *>> { parametersOf(false) }
        }

        else -> {
            Timber.d("else")
            // Looked up by name, so the definition registered under this exact name is used.
            val contactsModel: ContactsScope = get("ForwardContactsScope")

            get<ContactsListFragment> { parametersOf(contactsModel, false, false) }
        }
    }

    /**
     * Limits the pager to positions 0 and 1, so the else branch only serves position 1.
     */
    override fun getCount(): Int = 2

    companion object {
        const val CHATS_LIST = 0
        const val CONTACTS_LIST = 1
    }
}
