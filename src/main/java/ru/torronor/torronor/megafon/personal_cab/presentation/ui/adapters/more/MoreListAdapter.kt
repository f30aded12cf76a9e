/*
 * Shows a list of groups as rows of three kinds: titled sections with their own nested item lists,
 * a logout button and an app-version row. getItemViewType maps each MoreGroupState subtype to a
 * view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * holder when the row's type agrees. All changes go through reassigning `list`, whose setter
 * redraws every row. setUpdateState and updateForwardingState build a new list by copying groups
 * with changed items. Set the section callbacks before rows are created, because section holders
 * copy them only once.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.DeleteAccountButtonBinding
import ru.torronor.torronor.megafon.databinding.ItemAppVersionBinding
import ru.torronor.torronor.megafon.databinding.RvSectionItemBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreGroupState
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemState
import ru.torronor.torronor.megafon.personal_cab.data.models.more.VersionItem
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class MoreListAdapter(val sharedPrefs: SharedPrefs) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment triggers notifyDataSetChanged, even when the same list is assigned again,
     * so every visible row binds again.
     */
    var list: List<MoreGroupState> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * All section holders give their nested RecyclerViews this one pool, so item views can be
     * reused across sections.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    var onSignOut: (() -> Unit)? = null
    var onItemClick: ((MoreItemState) -> Unit)? = null
    var onUpdateAppButtonClick: (() -> Unit)? = null
    var onForwardingSwitched: ((MoreItemState.ForwardingState, Boolean) -> Unit)? = null
    var onForwardingShowInfoClick: ((String) -> Unit)? = null
    /**
     * Takes the `enabled` value from the last updateForwardingState call that matched an item, and
     * keeps its old value when none matched.
     */
    var enable: Boolean? = null
    var onChevronClicked: ((MoreItemState.ForwardingState) -> Unit)? = null

    /**
     * Only UpdateState items inside GroupState groups go through `updateState`; all other items
     * and groups are kept as they are, and assigning the result redraws the list.
     */
    fun setUpdateState(updateState: (MoreItemState.UpdateState) -> MoreItemState.UpdateState) {
        val newList = list.map { group ->
            if (group is MoreGroupState.GroupState) {
                val newComponent = group.component.map {
                    if (it is MoreItemState.UpdateState) {
                        updateState.invoke(it)
                    } else {
                        it
                    }
                }
                group.copy(component = newComponent)
            } else {
                group
            }
        }
        list = newList
    }

    /**
     * The setter runs on self-assignment, so rows rebind from the stored state and any view
     * changes not saved in `list` are discarded.
     */
    fun resetListChanges() {
        list = list
    }

    /**
     * Only ForwardingState items whose action equals `action` change. For example, with `action`
     * "x", only an item with action "x" gets isLoading, enabled and errorMessage, and if several
     * items match they all get the same values.
     */
    fun updateForwardingState(isLoading: Boolean, enabled: Boolean?, errorMessage: String?, action: String) {
        val newList = list.map { group ->
            if (group is MoreGroupState.GroupState) {
                val newComp = group.component.map {
                    if (it is MoreItemState.ForwardingState && it.action == action) {
                        enable = enabled
                        it.copy(isLoading = isLoading, enabled = enabled, errorMessage = errorMessage)
                    } else it
                }

                group.copy(component = newComp)
            } else {
                group
            }
        }
        list = newList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            GROUP_TYPE -> SectionItemViewHolder(
                inflater.inflate(
                    R.layout.rv_section_item,
                    parent,
                    false
                )
            )

            LOGOUT_TYPE -> LogoutAccountViewHolder(
                inflater.inflate(R.layout.delete_account_button, parent, false)
            )

            APP_VERSION_TYPE -> AppVersionViewHolder(
                inflater.inflate(R.layout.item_app_version, parent, false)
            )

            else -> throw IllegalStateException("Unknown item ViewHolder")
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        // If the holder type and the item type disagree, nothing is bound and the holder keeps its
        // old content.
        when (holder) {
            is SectionItemViewHolder -> {
                if (item is MoreGroupState.GroupState) holder.bind(item)
            }

            is LogoutAccountViewHolder -> {
                if (item is MoreGroupState.LogoutState) holder.bind()
            }

            is AppVersionViewHolder -> {
                if (item is MoreGroupState.AppVersionState) holder.bind(item.item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is MoreGroupState.GroupState -> GROUP_TYPE
            // LogoutState is compared by equality, not by an `is` check, so this branch matches
            // that single value.
            MoreGroupState.LogoutState -> LOGOUT_TYPE
            is MoreGroupState.AppVersionState -> APP_VERSION_TYPE
        }
    }

    inner class SectionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvSectionItemBinding.bind(itemView)
        /**
         * Each section row owns its own nested adapter, which the holder keeps across binds.
         */
        val adapter = MoreSectionItemsAdapter(sharedPrefs)

        init {
            binding.recyclerView.adapter = adapter
            binding.recyclerView.isNestedScrollingEnabled = false
            // The callbacks are read when the holder is created, so changing them afterwards has
            // no effect on holders that already exist.
            adapter.onItemClick = (onItemClick)
            adapter.onUpdateAppButtonClick = (onUpdateAppButtonClick)
            adapter.onForwardingSwitched = (onForwardingSwitched)
            adapter.onForwardingShowInfoClick = (onForwardingShowInfoClick)
            adapter.onClicked = (onChevronClicked)
        }

        fun bind(item: MoreGroupState.GroupState) = with(binding) {
            // The shared pool is set again on every bind, before the nested list is replaced.
            recyclerView.setRecycledViewPool(viewPool)
            item.title?.let {
                title.visibility = View.VISIBLE
                title.text = it
            } ?: kotlin.run {
                title.visibility = View.GONE
            }

            adapter.list = (item.component)
        }
    }

    inner class LogoutAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DeleteAccountButtonBinding.bind(itemView)

        fun bind() {
            // onSignOut is read at click time, so a later assignment still takes effect, unlike
            // the section callbacks.
            binding.logoutButton.setOnClickListener {
                onSignOut?.invoke()
            }
        }
    }

    inner class AppVersionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemAppVersionBinding.bind(itemView)

        fun bind(item: VersionItem) {
            binding.lifeLogo.setImageResource(R.mipmap.ic_launcher)
            // The label is built from the item's appVersion with a fixed Russian prefix.
            binding.appVersion.text = "Версия ${item.appVersion}"
        }
    }

    companion object {
        /**
         * Each value must be different, since onCreateViewHolder picks the layout by these
         * numbers.
         */
        private const val GROUP_TYPE = 1
        private const val LOGOUT_TYPE = 2
        private const val APP_VERSION_TYPE = 3
    }
}
