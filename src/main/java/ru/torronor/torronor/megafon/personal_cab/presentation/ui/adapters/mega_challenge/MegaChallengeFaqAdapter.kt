/*
 * Shows the question text of each Faq as a row in a RecyclerView and reports taps on a row to the
 * caller by its index. The caller passes in both the list and the click callback. The adapter
 * never changes the list, so the row count is simply its size.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.mega_challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.Faq

class MegaChallengeFaqAdapter(
    private val faqList: List<Faq>,
    private val onItemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<MegaChallengeFaqAdapter.FAQViewHolder>() {

    inner class FAQViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val question: TextView = itemView.findViewById(R.id.questionTextView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FAQViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        return FAQViewHolder(view)
    }

    override fun onBindViewHolder(holder: FAQViewHolder, position: Int) {
        val faq: Faq = faqList[position]

        holder.question.text = faq.question
        // The listener captures the position given at bind time, so the callback receives the
        // index the row had when it was last bound. Each rebind of a recycled view replaces the
        // previous listener.
        holder.itemView.setOnClickListener {
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return faqList.size
    }
}
