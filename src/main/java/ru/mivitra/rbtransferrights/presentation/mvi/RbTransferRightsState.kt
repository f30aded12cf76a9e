/*
 * Immutable snapshot of the screen with every field defaulted, so the no-argument constructor
 * gives an empty state and data-class copy builds updated snapshots.
 */
package ru.mivitra.rbtransferrights.presentation.mvi

import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbtransferrights.domain.model.RbGroupAdministrator

/**
 * The owner field is a list, matching the owner payloads of OwnerInited and OwnerChanged.
 */
data class RbTransferRightsState(
    val chatId: String? = null,
    val administrators: List<RbGroupAdministrator> = listOf(),
    val owner: List<RbGroupAdministrator> = listOf(),
    val type: RbTypeSelector? = null,
    val changeAcceptedError: Throwable? = null,
    val ownerChanged: Boolean = false,
    val ownerChangedInFlight: Boolean = false,
    val ownerChangedError:Throwable? = null,
    val administratorChangedInFlight: Boolean = false,
    val administratorChangedError:Throwable? = null
)
