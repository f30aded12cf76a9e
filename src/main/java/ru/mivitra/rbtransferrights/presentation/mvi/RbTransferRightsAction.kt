/*
 * Sealed hierarchy of outcome messages for the transfer-rights screen: each subclass carries a
 * list of domain administrators, a Throwable or nothing, and because the class is sealed a "when"
 * over it can be exhaustive.
 */
package ru.mivitra.rbtransferrights.presentation.mvi

import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbtransferrights.domain.model.RbGroupAdministrator

sealed class RbTransferRightsAction {
    class TypeSetted(val type: RbTypeSelector) : RbTransferRightsAction()
    class AdministratorsAdded(val administrators: List<RbGroupAdministrator>) :
        RbTransferRightsAction()

    class AdministratorsDeleted(val administrators: List<RbGroupAdministrator>) :
        RbTransferRightsAction()

    class AdministratorsInited(val administrators: List<RbGroupAdministrator>) :
        RbTransferRightsAction()
    /**
     * The payload-free singletons mark work in progress or a snackbar dismissal; as objects, each
     * has one shared instance that is compared by identity.
     */
    object AdministratorChangedInFlight: RbTransferRightsAction()
    class AdministratorChangedError(val error: Throwable) : RbTransferRightsAction()
    class OwnerInited(val owner: List<RbGroupAdministrator>) : RbTransferRightsAction()
    class OwnerChanged(val owner: List<RbGroupAdministrator>) : RbTransferRightsAction()
    object OwnerChangedInFlight: RbTransferRightsAction()
    class OwnerChangedError(val error: Throwable) : RbTransferRightsAction()
    object SnackbarHided : RbTransferRightsAction()
}
