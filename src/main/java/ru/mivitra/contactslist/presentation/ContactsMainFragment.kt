/*
 * Abstract base for the contacts main screen, adding nothing to BaseFragment.
 */
package ru.mivitra.contactslist.presentation

import ru.mivitra.torronor.shared.android.view.BaseFragment

abstract class ContactsMainFragment : BaseFragment()
