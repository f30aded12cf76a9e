/*
 * Flattens a list of bonus categories into one RecyclerView list of header rows and bonus rows. A
 * category with a name gives a header row plus, while expanded, one row per item; a category
 * without a name gives only its item rows. getItemCount, isCategory, getCategoryAt and getBonusAt
 * each walk categoryList with this same counting rule, so a change to the rule must be made in all
 * four. Tapping a header flips that category's isExpanded flag and redraws the list; tapping an
 * enabled bonus row passes the item to onItemClick.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBonusBinding
import ru.torronor.torronor.megafon.databinding.RvItemCategoryBonusBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.CategoryBonus
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.ItemBonus

class ExpandableBonusAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_CATEGORY = 0
        private const val VIEW_TYPE_BONUS = 1
    }

    /**
     * Backing list; the setter on categoryList redraws everything, because any change can shift
     * which positions are headers and which are items.
     */
    private var _categoryList: List<CategoryBonus> = emptyList()
    var categoryList: List<CategoryBonus>
        get() = _categoryList
        set(value) {
            _categoryList = value
            notifyDataSetChanged()
        }

    var onItemClick: ((ItemBonus) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return if (isCategory(position)) VIEW_TYPE_CATEGORY else VIEW_TYPE_BONUS
    }

    // A category without a name has no header row and always shows its items
    override fun getItemCount(): Int {
        return _categoryList.sumOf { category ->
            if (category.categoryName.isNullOrEmpty()) {
                category.items?.size ?: 0
            } else {
                // Example: an expanded named category with 3 items counts as 4 rows; the same
                // category collapsed counts as 1.
                1 + (if (category.isExpanded) category.items?.size ?: 0 else 0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_CATEGORY) {
            val binding = RvItemCategoryBonusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CategoryViewHolder(binding)
        } else {
            val binding = RvItemBonusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BonusViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       if (isCategory(position)){
            (holder as CategoryViewHolder).bind(getCategoryAt(position))
        } else {
            (holder as BonusViewHolder).bind(getBonusAt(position))
        }
    }

    /**
     * Positions run in category order, with a named category's header placed just before its
     * items. Example: A (named, expanded, 2 items), B (unnamed, 1 item), C (named, collapsed) give
     * header A at 0, A's items at 1 and 2, B's item at 3 and header C at 4, so isCategory(4) is
     * true and isCategory(3) is false.
     */
    private fun isCategory(position: Int): Boolean {
        var count = 0
        _categoryList.forEach { category ->
            if (!category.categoryName.isNullOrEmpty()) {
                if (count == position) return true
                count++
            }
            if (category.isExpanded || category.categoryName.isNullOrEmpty()) {
                count += category.items?.size ?: 0
            }
        }
        return false
    }

    /**
     * Called from onBindViewHolder only after isCategory has returned true, so the exception below
     * is reached only if a position is out of range.
     */
    private fun getCategoryAt(position: Int): CategoryBonus {
        var count = 0
        _categoryList.forEach { category ->
            if (!category.categoryName.isNullOrEmpty()) {
                if (count == position) return category
                count++
            }
            if (category.isExpanded || category.categoryName.isNullOrEmpty()) {
                count += category.items?.size ?: 0
            }
        }
        throw IndexOutOfBoundsException("Invalid category position")
    }

    /**
     * Counts a named category's header before its items, so in the isCategory example position 1
     * returns A's first item and position 3 returns B's only item.
     */
    private fun getBonusAt(position: Int): ItemBonus {
        var count = 0
        _categoryList.forEach { category ->
            if (!category.categoryName.isNullOrEmpty()) {
                count++
            }
            if (category.isExpanded || category.categoryName.isNullOrEmpty()) {
                category.items?.forEach { bonus ->
                    if (count == position) return bonus
                    count++
                }
            }
        }
        throw IndexOutOfBoundsException("Invalid Bonus position")
    }

    inner class CategoryViewHolder(private val binding: RvItemCategoryBonusBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: CategoryBonus) {
            binding.categoryTitle.text = category.categoryName
            // A categoryId of -1 hides the arrow and, further down, disables toggling, so that
            // header always stays as it is; INVISIBLE keeps the arrow's space in the layout.
            binding.img.visibility = if (category.categoryId == -1) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            binding.img.setImageResource(
                if (category.isExpanded){
                    R.drawable.ic_arrow_down_green
                } else {
                    R.drawable.ic_arrow_up_green
                }
            )

            if (category.categoryId != -1) {
                binding.root.setOnClickListener {
                    // The flag is changed on the CategoryBonus object itself, so the expanded
                    // state is stored in the list that was passed in, and getItemCount and the
                    // lookups read it on the next redraw.
                    category.isExpanded = !category.isExpanded
                    notifyDataSetChanged()
                }
            } else {
                // Holders are reused, so a holder that was last bound to a category that can be
                // toggled must have its listener removed here.
                binding.root.setOnClickListener(null)
            }
        }
    }

    inner class BonusViewHolder(private val binding: RvItemBonusBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ItemBonus) {
            binding.textName.text = item.name
            binding.textDuration.text = item.durationText
            // Price and unit are joined with a space; for example, price 100 and unit "min" show
            // as "100 min".
            binding.textPrice.text = "${item.price} ${item.unit}"
            binding.textPrice.setTextColor(
                if (item.enabled) ContextCompat.getColor(binding.root.context, R.color.n_basic_green)
                else ContextCompat.getColor(binding.root.context, R.color.n_label_color_tertiary)
            )
            // Picks the dark or light icon path by the current night mode; for any other mode
            // value the URL is null and Glide receives null.
            val iconUrl = when (binding.root.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> "https://icons.example/${item.icons?.darkMode}"
                Configuration.UI_MODE_NIGHT_NO -> "https://icons.example/${item.icons?.lightMode}"
                else -> null
            }

            Glide.with(binding.root.context).load(iconUrl).into(binding.icon)

            // The listener is set on every row; the enabled check inside it makes taps on disabled
            // rows do nothing.
            binding.cardView.setOnClickListener {
                if (item.enabled) onItemClick?.invoke(item)
            }
        }
    }
}
