/*
 * Tells DiffUtil how two snapshots of the administrator list, with their owner lists, differ,
 * pairing rows by msisdn and owner status.
 */
package ru.mivitra.rbtransferrights.presentation.recycler

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.rbtransferrights.domain.model.RbGroupAdministrator

class RbAdministratorsDiffUtils(
    private val oldAdministrators: List<RbGroupAdministrator>,
    private val newAdministartors: List<RbGroupAdministrator>,
    private val oldOwner: List<RbGroupAdministrator>,
    private val newOwner: List<RbGroupAdministrator>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int =
        oldAdministrators.size

    override fun getNewListSize(): Int =
        newAdministartors.size

    /**
     * Owner status uses contains, which compares whole objects, so a row whose owner status flips
     * counts as removed and reinserted rather than changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // сравниваются msisdn и роль (владелец или нет)
        return oldAdministrators[oldItemPosition].msisdn == newAdministartors[newItemPosition].msisdn &&
            oldOwner.contains(
                oldAdministrators[oldItemPosition]
            ) == newOwner.contains(newAdministartors[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matched pairs already share an msisdn, so this returns true for each of them and matched
        // rows are not rebound.
        return oldAdministrators[oldItemPosition].msisdn == newAdministartors[newItemPosition].msisdn
    }
}
