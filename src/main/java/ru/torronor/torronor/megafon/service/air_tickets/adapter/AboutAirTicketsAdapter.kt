/*
 * Shows a list of flight routes as cards, one per Routes item, and nests a
 * ChildAboutAirTicketsAdapter inside each card for that route's segments. ListAdapter diffs each
 * submitted list with the callback below. onBindViewHolder passes the item to the holder's bind,
 * which fills the title, the duration text and the nested list.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAboutAirTicketsBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Routes
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

class AboutAirTicketsAdapter :
    ListAdapter<Routes, AboutAirTicketsAdapter.AboutAirTicketsViewHolder>(AboutAirTicketsItemDiffCallback()) {

    /**
     * Identity is the index field alone, so a route keeping its index but changing other fields is
     * redrawn in place rather than removed and reinserted.
     */
    private class AboutAirTicketsItemDiffCallback : DiffUtil.ItemCallback<Routes>() {

        override fun areItemsTheSame(oldItem: Routes, newItem: Routes): Boolean =
            oldItem.index == newItem.index

        override fun areContentsTheSame(oldItem: Routes, newItem: Routes): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutAirTicketsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_about_air_tickets, parent, false)

        return AboutAirTicketsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AboutAirTicketsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AboutAirTicketsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemAboutAirTicketsBinding.bind(itemView)

        /**
         * segments must be non-null and non-empty, since !! and first()/last() throw otherwise.
         * The title joins the first segment's departure city with the last segment's arrival city,
         * so a multi-leg trip shows only its two ends.
         */
        fun bind(routes: Routes) {
            binding.textTitle.text =
                "${routes.segments!!.first().departure?.cityName} — ${routes.segments!!.last().arrival?.cityName}"

            var hour: String? = ""
            var minute = ""
            // A null duration becomes 0 before being split into hour and minute strings.
            routes.duration.let {
                hour = DateTimeUtils.getHours(it?.toInt() ?: 0)
                minute = DateTimeUtils.getMinute(it?.toInt() ?: 0)
            }

            val time: String = formatTime(hour, minute)

            binding.textDuration.text = itemView.resources.getString(R.string.duration, time).toString()

            // A new child adapter is built on every bind, so a recycled holder drops the previous
            // route's segments.
            val childAboutAirTicketsAdapter = ChildAboutAirTicketsAdapter()

            binding.rvSegment.apply {
                adapter = childAboutAirTicketsAdapter
                hasFixedSize()
            }

            childAboutAirTicketsAdapter.submitList(routes.segments)
        }

        private fun formatTime(hours: String?, minutes: String?): String {
            val h = itemView.resources.getString(R.string.h_keyword)
            val m = itemView.resources.getString(R.string.m_keyword)

            // With hours "2" and minutes "15" the result is "2 <h> 15 <m>", where <h> and <m> are
            // the two resource strings. Null hours drop the hour part and give "15 <m>".
            return if (hours != null) {
                String.format("%s %s %s %s", hours, h, minutes, m)
            } else {
                String.format("%s %s", minutes, m)
            }
        }
    }
}
