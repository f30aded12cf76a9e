/*
 * Callbacks for the two outcomes of transferring rights: owner changed, rights accepted.
 */
package ru.mivitra.rbtransferrights.presentation.navigation

interface RbTransferRightsListener {

    fun onRbOwnerChanged()

    fun onRbTransferRightsAccepted()

}
