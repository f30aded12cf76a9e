/*
 * Sealed set of requests for the transfer-rights screen; contact picks arrive as ContactsItemModel
 * lists, unlike the RbGroupAdministrator lists carried by the action hierarchy.
 */
package ru.mivitra.rbtransferrights.presentation.mvi

import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbtransferrights.domain.model.RbGroupAdministrator

sealed class RbTransferRightsIntent {
    class setType(val type: RbTypeSelector) : RbTransferRightsIntent()
    class AddAdministrators(val administrators: List<ContactsItemModel>) :
        RbTransferRightsIntent()

    /**
     * Deletion takes one administrator, while the matching AdministratorsDeleted action carries a
     * list.
     */
    class DelAdministrator(val administrator: RbGroupAdministrator) : RbTransferRightsIntent()
    class ChangeOwner(val owners: List<ContactsItemModel>) : RbTransferRightsIntent()
    object InitAdministrators : RbTransferRightsIntent()
    object InitOwner : RbTransferRightsIntent()
    object HideSnackbar : RbTransferRightsIntent()
}
