/*
 * Shows stories as an icon with a title and reports a tap by its adapter position instead of by
 * the Story, so the caller looks the story up itself. Setting storiesList redraws all rows, and a
 * null list gives zero rows.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemStoryBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Story

class StoriesListAdapter: RecyclerView.Adapter<StoriesListAdapter.StoryViewHolder>() {

    var onItemClick: ((Int) -> Unit)? = null
    var storiesList: List<Story>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    inner class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        private val binding = RvItemStoryBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The tap is forwarded only while storiesList is non-null. The index given is the
                // row's absolute adapter position read at tap time.
                storiesList?.let {
                    onItemClick?.invoke(absoluteAdapterPosition)
                }
            }

        }

        fun bind(story: Story){
            binding.apply {
                textView.text = story.name
                // story.iconName is appended to a fixed base address and center-cropped into the
                // icon view.
                Glide.with(itemView)
                    .load("https://api.example/" + story.iconName)
                    .centerCrop()
                    .into(imageView)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_story, parent, false)
        )
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so with no list set this is never reached.
        storiesList?.let {
            holder.bind(it[position])
        }
    }

    override fun getItemCount(): Int {
        return storiesList?.size ?: 0
    }
}
