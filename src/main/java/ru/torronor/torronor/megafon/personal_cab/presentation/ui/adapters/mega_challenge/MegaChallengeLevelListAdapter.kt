/*
 * Shows challenge levels as rows with a title, a condition, an optional status label and a remote
 * icon, and forwards row taps to an optional OnItemClickListener. The tap handler is attached once
 * per holder in onCreateViewHolder and reads the holder's adapter position when the tap happens.
 * onBindViewHolder only fills in the views. The context given to setContext is used only to look
 * up the status label text, so it should be set before rows are bound; while it is null, a label
 * that should be shown gets null text.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.mega_challenge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList

class MegaChallengeLevelListAdapter(private val levelList: ArrayList<LevelList>) : RecyclerView.Adapter<MegaChallengeLevelListAdapter.LevelViewHolder>() {

    class LevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val condition: TextView = itemView.findViewById(R.id.condition)
        val challengeIcon: ImageView = itemView.findViewById(R.id.challenge_icon)
        val status : TextView = itemView.findViewById(R.id.challenge_status)
    }

    /**
     * While this stays null, taps are swallowed without any effect.
     */
    var listener: OnItemClickListener? = null

    private var mContext: Context? = null

    fun setContext(context: Context?) {
        mContext = context
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_challenge_level, parent, false)
        val holder = LevelViewHolder(view)

        holder.itemView.setOnClickListener { v: View? ->
            val position = holder.adapterPosition
            // NO_POSITION comes back when the holder has been removed or the data changed before
            // the next layout, so there is no row to report.
            if (position != RecyclerView.NO_POSITION) {
                // findNavController searches from the tapped item view up through its parents for
                // the hosting navigation controller.
                val destination = Navigation.findNavController(v!!).currentDestination
                // Clicks are ignored while the challenge screen is already shown
                if ((destination == null || destination.id != R.id.challengeFragment) && listener != null) {
                    listener!!.onItemClick(position)
                }
            }
        }
        return holder

    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val currentItem = levelList[position]
        holder.title.text = currentItem.levelDescription.title
        holder.condition.text = currentItem.levelDescription.condition
        // The status is made visible again first because a recycled holder may still be GONE from
        // an earlier row. For example, new=true and active=false shows the label, while new=true
        // and active=true hides it.
        holder.status.visibility = View.VISIBLE
        holder.status.text = if (currentItem.levelDescription.new && !currentItem.userProgress.active) mContext?.getString(R.string.new_keyword) else {
            holder.status.visibility = View.GONE
            ""
        }
        // The icon value is appended to a fixed base address. If the load fails, Glide shows
        // icon_challenge_item instead.
        val imageUrl = "https://api.provider.example/" + currentItem.levelDescription.icon
        Glide.with(holder.itemView.rootView.context)
            .load(imageUrl)
            .centerCrop()
            .error(R.drawable.icon_challenge_item)
            .into(holder.challengeIcon)
    }

    override fun getItemCount(): Int {
        return levelList.size
    }
}
