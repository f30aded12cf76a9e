package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.language

import androidx.recyclerview.widget.DiffUtil

/**
 * A language is a pair of its name and its code; the code identifies it.
 */
class LanguageDiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
    override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) =
        oldItem.second == newItem.second

    override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) =
        oldItem == newItem
}
