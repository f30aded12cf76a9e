/*
 * Binds a fixed list of steps into rows that show a title, a description and an icon loaded with
 * Glide. Each row chooses the light or dark icon path from the theme of its context and appends it
 * to a fixed base address.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.databinding.RvItemCashbackInstructionBinding
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Step
import ru.torronor.torronor.megafon.utills.isLightTheme

/** The numbered steps of how to get a partner's cashback: icon, title and description. */
class CashbackInstructionsAdapter(
    private val steps: List<Step>
) : RecyclerView.Adapter<CashbackInstructionsAdapter.ViewHolder>() {

    /**
     * The step list is given once at construction, and the adapter has no way to replace it.
     */
    inner class ViewHolder(private val binding: RvItemCashbackInstructionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(step: Step) {
            binding.title.text = step.title
            binding.description.text = step.description
            // The theme is checked each time a row is bound, so rows bound after a theme change
            // load the matching icon path.
            val url = if (itemView.context.isLightTheme()) step.icon.lightMode else step.icon.darkMode
            Glide.with(itemView).load("https://api.example/$url").into(binding.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RvItemCashbackInstructionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = steps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(steps[position])
    }
}
