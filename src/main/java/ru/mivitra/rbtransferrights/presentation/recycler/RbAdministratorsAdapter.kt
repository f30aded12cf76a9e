/*
 * Feeds administrator rows to a RecyclerView and turns clicks, which holders report by position,
 * into item callbacks. updateData is the only way the shown lists change: it diffs the old lists
 * against the new ones and dispatches the result. The owner list travels with the items so each
 * holder can choose its role label or delete button.
 */
package ru.mivitra.rbtransferrights.presentation.recycler

import androidx.recyclerview.widget.DiffUtil
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.rbtransferrights.domain.model.RbGroupAdministrator
import ru.mivitra.rolebasedgroupchat.databinding.ItemRbtransferrightsAdministratorsBinding

class RbAdministratorsAdapter(
    private val onAdministratorClick: (item: RbGroupAdministrator) -> Unit,
    private val onAdministratorDeleteClick: (item: RbGroupAdministrator) -> Unit,
) : BaseAdapter<RbAdministratorViewHolder, ItemRbtransferrightsAdministratorsBinding>(
    ItemRbtransferrightsAdministratorsBinding::inflate,
) {

    /**
     * Both lists start empty, so nothing is shown until updateData is called.
     */
    private var items = emptyList<RbGroupAdministrator>()
    private var owner = emptyList<RbGroupAdministrator>()

    override fun provideViewHolder(
        binding: ItemRbtransferrightsAdministratorsBinding,
        viewType: Int,
    ): RbAdministratorViewHolder =
        RbAdministratorViewHolder(binding, ::onAdministratorClick, ::onAdministratorDeleteClick)

    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: RbAdministratorViewHolder, position: Int) {
        holder.bind(items[position], owner)
    }

    private fun onAdministratorClick(position: Int) {
        onAdministratorClick.invoke(items[position])
    }

    private fun onAdministratorDeleteClick(position: Int) {
        onAdministratorDeleteClick.invoke(items[position])
    }

    fun updateData(newAdministartors: List<RbGroupAdministrator>, newOwner: List<RbGroupAdministrator>) {
        DiffUtil.calculateDiff(
            RbAdministratorsDiffUtils(items, newAdministartors, owner, newOwner)
        ).also {
            // The fields are replaced after the diff, which needs the old lists, and before
            // dispatch, so rebinds triggered by the dispatch read the new data.
            items = newAdministartors
            owner = newOwner
            it.dispatchUpdatesTo(this)
        }
    }
}
