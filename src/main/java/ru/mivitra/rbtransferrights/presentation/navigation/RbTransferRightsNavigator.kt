/*
 * Navigation contract for transferring rights: it opens the contact selector with single or
 * multiple choice, a selector type and a list of contacts, and relays the two outcomes.
 */
package ru.mivitra.rbtransferrights.presentation.navigation

import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector

interface RbTransferRightsNavigator {

    fun openSelectContactsScreen(
        singleChoice: Boolean,
        rbListener: RbContactSelectorListener,
        type: RbTypeSelector,
        contacts: List<String>
    )

    fun onRbTransferRightsAccepted()

    fun onRbOwnerChanged()

}
