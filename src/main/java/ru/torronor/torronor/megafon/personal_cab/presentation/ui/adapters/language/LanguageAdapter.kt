/*
 * Lists languages as (display name, code) pairs and marks the selected one with a check icon. A
 * tapped row only reports its code through onLanguageSelected and does not change the mark. The
 * caller must then call setSelectedLanguage for the check to move.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.databinding.RvItemLanguageBinding

class LanguageAdapter(
    private val onLanguageSelected: (String) -> Unit
) : ListAdapter<Pair<String, String>, LanguageAdapter.LanguageViewHolder>(LanguageDiffCallback()) {
    /**
     * The selection is held apart from the list items, so DiffUtil cannot see changes to it.
     * Before any call it is null, and no row is checked.
     */
    private var selectedLanguageCode: String? = null

    fun setSelectedLanguage(languageCode: String) {
        selectedLanguageCode = languageCode
        // The whole list is redrawn because the selection is not part of the items, so submitting
        // the same list would not redraw the check marks.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding =
            RvItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        // The first value of the pair is shown as the name, and the second is the code used for
        // matching and reporting.
        holder.bind(item.first, item.second)
    }

    inner class LanguageViewHolder(private val binding: RvItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(languageName: String, languageCode: String) {
            binding.languageName.text = languageName
            binding.languageChecked.visibility =
                if (languageCode == selectedLanguageCode) View.VISIBLE else View.GONE

            // The listener is set again on every bind, so a recycled row always reports the code
            // of the item it currently shows.
            binding.root.setOnClickListener {
                onLanguageSelected(languageCode)
            }
        }
    }
}
