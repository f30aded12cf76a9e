/*
 * Shows a mixed list of section titles (String elements) and car models (LocalModelCar elements)
 * with one selectable model. getItemViewType gives type 1 to strings and 2 to everything else.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the element to
 * what that holder expects. Each model row picks a rounded or flat background from its neighbours
 * and shows a check mark when its name equals itemSelected. Tapping a row reports the model
 * through onItemClick, stores its name as the new selection and redraws every row. A new list
 * takes effect only by assigning currentList, whose setter also redraws every row.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.io.InvalidClassException
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBimaTypesBinding
import ru.torronor.torronor.megafon.databinding.RvItemModelCarBinding
import ru.torronor.torronor.megafon.service.bima.BackgroundListState
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar

class BimaCarModelsTypesAdapter(
    var itemSelected: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Invoked before itemSelected is updated, so inside the callback itemSelected still holds the
     * previous selection.
     */
    var onItemClick: ((LocalModelCar) -> Unit)? = null

    var currentList: List<Any> = listOf()
        set(value) {
            field = value
            // Every row is rebound with no diffing, which is also what refreshes
            // neighbour-dependent backgrounds when elements are inserted or removed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 comes only from getItemViewType for String elements, so every other element goes
        // to the model layout.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_bima_types, parent, false)
            BimaCarModelsTitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_model_car, parent, false)
            BimaCarModelTypesViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BimaCarModelsTitleViewHolder) {
            // The view type and this cast both test the same element, so they agree; an element
            // that is neither String nor LocalModelCar gets type 2 and fails the cast below with
            // ClassCastException.
            holder.bind(currentList[position] as String)
        } else if (holder is BimaCarModelTypesViewHolder) {
            holder.bind(currentList[position] as LocalModelCar)
        } else {
            // onCreateViewHolder only creates the two holder classes above, so this branch is not
            // reached.
            throw InvalidClassException("Invalid viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (currentList[position] is String) 1 else 2
    }

    inner class BimaCarModelsTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemBimaTypesBinding.bind(itemView)

        fun bind(titleText: String) = with(binding) {
            title.text = titleText
        }
    }

    inner class BimaCarModelTypesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemModelCarBinding.bind(itemView)
        fun bind(item: LocalModelCar) = with(binding) {
            getItemUIState()

            title.text = item.name
            // The check mark compares the display name, so two models sharing a name are checked
            // together.
            iconChecked.isVisible = item.name == itemSelected

            itemView.setOnClickListener {
                onItemClick?.invoke(item)
                itemSelected = item.name.toString()
                // A full redraw is needed so the previously checked row, wherever it is, hides its
                // check mark.
                notifyDataSetChanged()
            }
        }

        /**
         * Branches are tried in order and the first match wins. For ["A", m1, m2, m3, "B", m4]: m1
         * follows a title and is TOP, m2 has a model after it and is MIDDLE, m3 has a title after
         * it and is BOTTOM, and m4 follows a title and is TOP even though it is last. Only a lone
         * one-element list is SINGLE, and title rows never call this.
         */
        private fun getItemUIState() {
            var resultState = BackgroundListState.UNDEFINED

            try {
                // When the holder has no position, absoluteAdapterPosition is
                // RecyclerView.NO_POSITION (-1), so this read throws and control goes to the
                // catch.
                var topItem = getItem(absoluteAdapterPosition)
                val listCount = currentList.lastIndex
                val currentPosition = absoluteAdapterPosition

                if (currentPosition > 0 && currentPosition <= listCount) {
                    if (topItem is LocalModelCar && getItem(currentPosition - 1) is String) {
                        resultState = BackgroundListState.TOP
                    } else if (topItem is LocalModelCar && !currentPosition.equals(listCount) && getItem(currentPosition + 1) is LocalModelCar) {
                        resultState = BackgroundListState.MIDDLE
                    } else if (topItem is LocalModelCar && currentPosition.equals(listCount)) {
                        resultState = BackgroundListState.BOTTOM
                    } else if (topItem is LocalModelCar && getItem(currentPosition - 1) is LocalModelCar && getItem(currentPosition + 1) is String) {
                        resultState = BackgroundListState.BOTTOM
                    }
                } else {
                    // Position 0 holds a model only when the list starts without a title.
                    if (topItem is LocalModelCar && currentPosition == 0 && currentList.size == 1) {
                        resultState = BackgroundListState.SINGLE
                    } else if (topItem is LocalModelCar && currentPosition == 0) {
                        resultState = BackgroundListState.TOP
                    }
                }

                // Every bind writes the computed state to the error log under the tag "TAG".
                Log.e("TAG", "getItemUIState: $resultState" )

                with(binding) {
                    when (resultState) {
                        BackgroundListState.SINGLE -> {
                            // SINGLE rounds all four corners and hides the divider because nothing
                            // follows within the group.
                            root.setBackgroundResource(R.drawable.shape_rounded_coreners)
                            divider.isVisible = false
                        }

                        BackgroundListState.TOP -> {
                            root.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                            divider.isVisible = true
                        }

                        BackgroundListState.MIDDLE -> {
                            // MIDDLE uses a flat colour with no rounded corners, so consecutive
                            // rows join into one card.
                            root.setBackgroundColor(
                                root.context.resources.getColor(R.color.cardview_background_new)
                            )
                            divider.isVisible = true
                        }

                        BackgroundListState.BOTTOM -> {
                            root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                            // BOTTOM hides the divider, since the group's rounded card ends here.
                            divider.isVisible = false
                        }

                        else -> {}
                    }
                }
            } catch (exception: IndexOutOfBoundsException) {
                // Position outside the current list: background stays unchanged
            }
        }

        /**
         * Reads currentList at call time, so the result reflects the list assigned most recently.
         */
        private fun getItem(position: Int): Any {
            return currentList[position]
        }
    }
}
