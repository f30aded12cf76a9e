/*
 * Supplies the two pages of a forwarding pager, each fragment resolved from Koin. Position 0 gets
 * a chats list built with false. Every other position gets a contacts list built with the
 * ForwardContactsScope scope and two false flags.
 */
package ru.mivitra.torronor.appbase.ui

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.koin.core.parameter.parametersOf
import org.koin.standalone.KoinComponent
import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.presentation.list.ContactsListFragment

class ForwardActivityPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager),
        KoinComponent {
    companion object {
        const val CHATS_LIST = 0
        const val CONTACTS_LIST = 1
    }

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return when (position) {
            CHATS_LIST -> getKoin().get<ChatsListFragment> { parametersOf(false) }
            else -> {
                // The named scope is resolved before the fragment so that it can be passed in as
                // the fragment's first parameter.
                val forwardContactsScope = getKoin().get<ContactsScope>("ForwardContactsScope")
                getKoin().get<ContactsListFragment> {
                    parametersOf(forwardContactsScope, false, false)
                }
            }
        }
    }

    override fun getCount() = 2
}
