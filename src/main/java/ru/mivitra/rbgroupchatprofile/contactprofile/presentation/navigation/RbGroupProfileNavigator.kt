package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation

import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.listener.RbAvatarSelectorListener
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsListener

/**
 * Navigation for group profile actions. The selector and transfer-rights screens return results
 * through the listener passed in, not through a return value. Transfer rights gets owner,
 * administrator and participant msisdns as separate lists, so a number's role comes from which
 * list holds it.
 */
interface RbGroupProfileNavigator {

    /**
     * Opens avatar selector screen
     * @param listener listener for result
     */
    fun openSelectAvatarScreen(
        listener: RbAvatarSelectorListener
    )

    /**
     * Opens contact selector screen
     * @param singleChoice determine single choice mode
     * @param rbListener contact selector result listener
     * @param type selector type contacts or participants or setting participants
     * @param contacts list of unique identifiers selected contacts
     */
    fun openSelectContactsScreen(
        singleChoice: Boolean,
        rbListener: RbContactSelectorListener,
        type: RbTypeSelector,
        contacts: List<String>
    )

    /**
     * Opens transfer rights screen
     * @param chatId group chat identifier
     * @param ownerMsisdn group owner msisdns
     * @param administratorsMsisdn group administrators msisdns
     * @param participantsMsisdn group participants msisdns
     * @param rbTransferRightsListener transfer right listener
     */
    fun openTransferRightsScreen(
        chatId : Long,
        ownerMsisdn : List<String>,
        administratorsMsisdn : List<String>,
        participantsMsisdn : List<String>,
        rbTransferRightsListener: RbTransferRightsListener
    )

    /**
     * Delete the group and left
     */
    fun doDeleteGroupAndLeft()
}
