/*
 * Lists service categories, each row showing the category name, its service count with a
 * language-dependent plural suffix, and an icon. A tap reports the category and its position. The
 * constructor's language code and context are used during binding to build the count text.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemServiceCategoryBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.AccessibleServices

class ServicesCategoriesListAdapter(
    var list: List<AccessibleServices>,
    private val currentLanguage: String,
    private val context: Context
) :
    RecyclerView.Adapter<ServicesCategoriesListAdapter.ServicesCategoriesListViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServicesCategoriesListViewHolder {
        return ServicesCategoriesListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_service_category, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    var onItemClick: ((data: AccessibleServices, position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ServicesCategoriesListViewHolder, position: Int) {
        holder.bind(list[position])
        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time, and the list is indexed with it when
            // the tap happens.
            onItemClick?.invoke(list[position], position)
        }
    }

    // Plural suffix for the services keyword in the current language
    private fun getInclineText(number: Int): String {
        // For "ru", a last-two-digit value of 11..19 yields no suffix; otherwise a last digit of 1
        // gives "а" and 2–4 give "и". For example, 12 gives "", 21 gives "а", 22 gives "и", and 5
        // falls through to the final else and gives "".
        if (currentLanguage == "ru") {
            if (number % 100 in 11..19) {
                return ""
            }
            when (number % 10) {
                1 -> return "а"
                2, 3, 4 -> return "и"
            }
        }

        // For "en", only exactly 1 stays singular, so 0 and 2 both get "s". Any other language
        // code gets no suffix.
        return if (currentLanguage == "en") {
            if (number == 1) ""
            else "s"
        } else {
            ""
        }
    }

    inner class ServicesCategoriesListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemServiceCategoryBinding.bind(itemView)

        fun bind(category: AccessibleServices) {
            binding.apply {
                // Only the first character is uppercased; the rest of the name is left as given.
                serviceCategoryName.text = category.name.replaceFirstChar { it.uppercase() }
                // The text is the count, a space, the keyword string resource, then the suffix
                // with no space. For example, 3 services in "en" gives "3 " plus the keyword plus
                // "s".
                serviceCount.text =
                    "${category.services.size} ${context.getString(R.string.services_2_keyword)}${
                        getInclineText(
                            category.services.size
                        )
                    }"

                // isLarge must be non-null or the !! throws; it chooses between the large and
                // short icon paths appended to the base address.
                Glide.with(itemView).load(
                    "https://api.example/" + if (category.isLarge!!) category.iconLarge else category.iconShort
                )
                    .placeholder(R.drawable.progress_bar)
                    .into(binding.serviceImage)
            }
        }
    }
}
