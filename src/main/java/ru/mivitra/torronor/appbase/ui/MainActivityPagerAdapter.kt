/*
 * Feeds the main screen's three tabs: chats, call log and contacts. Each fragment is resolved from
 * Koin and each title comes from string resources. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT limits
 * the resumed state to the current page.
 */
package ru.mivitra.torronor.appbase.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import org.koin.core.parameter.parametersOf
import org.koin.standalone.KoinComponent
import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.contactslist.presentation.ContactsMainFragment
import ru.mivitra.torronor.appbase.R

@Suppress("DEPRECATION")
class MainActivityPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    KoinComponent {
    companion object {
        const val CHATS_LIST = 0
        const val CALL_LOG = 1
        const val CONTACTS_LIST = 2
    }

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return when (position) {
            // Here the chats list gets true, while the forward pager builds it with false.
            CHATS_LIST -> getKoin().get<ChatsListFragment<*, *, *>> { parametersOf(true) }
            // The fragment is looked up by name, and its type is inferred from getItem's return
            // type.
            CALL_LOG -> getKoin().get("callLogFragment")
            else -> getKoin().get<ContactsMainFragment>()
        }
    }

    /**
     * A position outside 0 to 2 gets the empty string resource as its title.
     */
    override fun getPageTitle(position: Int): CharSequence = when (position) {
        CHATS_LIST -> context.getString(R.string.life_title_chats_tab)
        CALL_LOG -> context.getString(R.string.life_title_call_log_tab)
        CONTACTS_LIST -> context.getString(R.string.life_title_contacts_tab)
        else -> context.getString(R.string.empty)
    }

    override fun getCount() = 3
}
