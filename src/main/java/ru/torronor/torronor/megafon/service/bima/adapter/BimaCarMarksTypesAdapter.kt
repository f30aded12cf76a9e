/*
 * Shows a flat list that mixes String headers with LocalMarkCar rows, using view type 1 for
 * headers and 2 for rows. Each row takes its rounded background and divider from its neighbours,
 * using the same rules as getBackgroundListState, and shows a check mark when its name equals
 * itemSelected. A tap passes the row to onItemClick, stores its name as the new selection and
 * redraws the whole list. Assigning currentList also redraws everything, so the list is replaced
 * as a whole rather than diffed.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.io.InvalidClassException
import java.util.ArrayList

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBimaTypesBinding
import ru.torronor.torronor.megafon.databinding.RvItemMarkCarBinding
import ru.torronor.torronor.megafon.service.bima.BackgroundListState
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar

class BimaCarMarksTypesAdapter(itemSelected: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Name of the chosen mark. It starts from the constructor argument and is replaced on each
     * tap.
     */
    var itemSelected: String = itemSelected
    var onItemClick: ((data: LocalMarkCar) -> Unit)? = null

    /**
     * Entries are expected to be String or LocalMarkCar. Any non-String gets view type 2 and is
     * then cast to LocalMarkCar in onBindViewHolder, where other types fail.
     */
    var currentList: List<Any> = ArrayList<Any>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 inflates a header row; every other type inflates a mark row.
        when(viewType){
            1 -> {
                return BimaCarMarksTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_bima_types, parent, false))
            }
            else -> {
                return BimaCarMarksTypesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_mark_car, parent, false))
            }
        }


    }

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class, fixed by getItemViewType, decides which cast applies to the item at
        // this position.
        when (holder) {
            is BimaCarMarksTitleViewHolder -> {
                val item = currentList[position] as String
               holder.bind(item)
            }
            is BimaCarMarksTypesViewHolder -> {
                val item = currentList[position] as LocalMarkCar
                holder.bind(item)
            }
            else -> throw InvalidClassException("Invalid viewType")
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when(currentList[position]){
            is String -> {
                1

            }
            else -> {
                2
            }
        }
    }


    inner class BimaCarMarksTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemBimaTypesBinding.bind(itemView)
        fun bind(titleText: String) {
            binding.title.text = titleText

        }

    }


    inner class BimaCarMarksTypesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemMarkCarBinding.bind(itemView)
        fun bind(item: LocalMarkCar) {
            // Sets the row's background and divider from its neighbours before the name and image
            // are filled in.
            getItemUIState()

            binding.title.text = item.name
            Glide.with(itemView)
                .load(item.url)
                .placeholder(R.drawable.progress_bar) // Optional: Add a placeholder image
                .centerCrop() // Optional: Crop the image to fill the ImageView while maintaining its aspect ratio
                .into(binding.icon)


            // Every row whose name equals itemSelected shows the check, so rows that share a name
            // are checked together.
            binding.iconChecked.isVisible = item.name == itemSelected


            // The callback runs before itemSelected changes. notifyDataSetChanged then rebinds all
            // rows, so the old check mark clears and the new one appears.
            binding.root.setOnClickListener {
                this@BimaCarMarksTypesAdapter.onItemClick?.invoke(item)
                this@BimaCarMarksTypesAdapter.itemSelected = item.name.toString()
                this@BimaCarMarksTypesAdapter.notifyDataSetChanged()
            }
        }
        /**
         * Any position outside the list makes getItem throw IndexOutOfBoundsException. The catch
         * swallows it and leaves the background and divider as they were.
         */
        private fun getItemUIState() = try {
            val currentItem = getItem(absoluteAdapterPosition)
            val list = currentList

            // Example: for the list "A", car1, car2, "B", car3: position 1 follows a header and
            // gives TOP. Position 2 is not last, but its next item is a header, so MIDDLE fails;
            // it is also not the last index, and its previous item is a car with a header after
            // it, so it gives BOTTOM. Position 4 follows a header and gives TOP, not SINGLE.
            when (absoluteAdapterPosition) {
                in 1..list.lastIndex -> when {
                    currentItem is LocalMarkCar && getItem(absoluteAdapterPosition - 1) is String -> {
                        BackgroundListState.TOP
                    }

                    currentItem is LocalMarkCar && absoluteAdapterPosition != list.lastIndex &&
                            getItem(absoluteAdapterPosition + 1) is LocalMarkCar -> {
                        BackgroundListState.MIDDLE
                    }

                    currentItem is LocalMarkCar && absoluteAdapterPosition == list.lastIndex -> {
                        BackgroundListState.BOTTOM
                    }

                    currentItem is LocalMarkCar && getItem(absoluteAdapterPosition - 1) is LocalMarkCar &&
                            getItem(absoluteAdapterPosition + 1) is String ->
                    {
                        BackgroundListState.BOTTOM
                    }
                    else -> {
                        BackgroundListState.UNDEFINED
                    }
                }
                else -> {
                    // Only position 0 reaches a real state here; a negative position gives
                    // UNDEFINED.
                    when {
                        currentItem is LocalMarkCar && absoluteAdapterPosition == 0 &&
                                list.size == 1 -> {
                            BackgroundListState.SINGLE
                        }
                        currentItem is LocalMarkCar && absoluteAdapterPosition == 0 -> {
                            BackgroundListState.TOP
                        }
                        else -> {
                            BackgroundListState.UNDEFINED
                        }
                    }
                }
            }
            .also { state ->
                when (state) {
                    // A lone row is rounded on all corners and has no divider below it.
                    BackgroundListState.SINGLE -> {
                        binding.root.setBackgroundResource(R.drawable.shape_rounded_coreners)
                        binding.divider.isVisible = false
                    }
                    BackgroundListState.TOP -> {
                        binding.root.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                        binding.divider.isVisible = true
                    }
                    BackgroundListState.BOTTOM -> {
                        binding.root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                        binding.divider.isVisible = false
                    }
                    // MIDDLE paints a flat colour instead of a shape. UNDEFINED changes nothing,
                    // so a reused view keeps its earlier background and divider.
                    BackgroundListState.MIDDLE -> {
                        binding.root.setBackgroundColor(binding.root.context.resources.getColor(R.color.cardview_background_new))
                        binding.divider.isVisible = true
                    }
                    else -> {}
                }
            }
        } catch (e: IndexOutOfBoundsException) {

        }

        /**
         * Reads the adapter's currentList directly, with no bounds check of its own.
         */
        private fun getItem(position: Int): Any = currentList[position]

    }


}
