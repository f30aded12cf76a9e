/*
 * Maps integer service codes to an icon and a name in the current language, one row per code. The
 * language is read from SharedPrefs once, when the adapter is constructed. A later change in
 * preferences is picked up only if `language` is reassigned and the rows are rebound. Codes other
 * than the four handled leave the row untouched, so a recycled holder keeps the icon and name it
 * last showed.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import android.annotation.SuppressLint
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConstructorServiceBinding
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class ServiceConstructorAdapter: RecyclerView.Adapter<ServiceConstructorAdapter.ServiceConstructorViewHolder>() {
    /**
     * Assigning a list rebinds every row, and a null list shows none.
     */
    var list: List<Int>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The preferences instance is fetched once, at construction, and serves both the initial
     * language read and the Russian fallback write in bind.
     */
    private val sharedPrefs = SharedPrefs.getInstance(Application())
    /**
     * This is a public var, and reassigning it doesn't rebind anything. Existing rows change only
     * after a rebind, for example one triggered by assigning `list` again.
     */
    var language = sharedPrefs.currentLanguage

    inner class ServiceConstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemConstructorServiceBinding.bind(itemView)

        // An unknown or missing language falls back to Russian
        fun bind(item: Int){
            // Only 2379, 2380, 2381 and 2382 are handled, and with no else branch any other code
            // sets neither icon nor name. For example, 2381 with language "en" shows icon_2381 and
            // "Messengers and YouTube".
            when(item){
                2379->{
                    binding.imgService.setImageResource(R.drawable.icon_2379)
                    when(language){
                        "ru" -> binding.name.text = "Мессенджеры"
                        "tg" -> binding.name.text = "Паёмрасонҳо"
                        "en" -> binding.name.text = "Messengers"
                        else -> {
                            // The fallback writes "ru" back to preferences but leaves this
                            // adapter's `language` unchanged. Every later bind here with the same
                            // unknown value therefore repeats the write, while adapters created
                            // afterwards read "ru".
                            sharedPrefs.currentLanguage = "ru"
                            binding.name.text = "Мессенджеры"
                        }
                    }
                }
                2380->{
                    binding.imgService.setImageResource(R.drawable.icon_2380)
                    // The structure matches the 2379 branch: set the icon first, then pick the
                    // name by language, with the same Russian fallback.
                    when(language){
                        "ru" -> binding.name.text = "Мессенджеры и C\u043eц. сети"
                        "tg" -> binding.name.text = "Паёмрасонҳо ва Шабакаҳои иҷтимоӣ"
                        "en" -> binding.name.text = "Messengers and Social networks"
                        else -> {
                            sharedPrefs.currentLanguage = "ru"
                            binding.name.text = "Мессенджеры и C\u043eц. сети"
                        }
                    }
                }
                2381->{
                    binding.imgService.setImageResource(R.drawable.icon_2381)
                    // The structure is the same as in the branches above, with the name chosen by
                    // `language` and "ru" written back when the language is unrecognised.
                    when(language){
                        "ru" -> binding.name.text = "Мессенджеры и YouTube"
                        "tg" -> binding.name.text = "Паёмрасонҳо ва YouTube"
                        "en" -> binding.name.text = "Messengers and YouTube"
                        else -> {
                            sharedPrefs.currentLanguage = "ru"
                            binding.name.text = "Мессенджеры и YouTube"
                        }
                    }
                }
                2382->{
                    binding.imgService.setImageResource(R.drawable.icon_2382)
                    // This last handled code follows the same pattern, and a language outside
                    // "ru", "tg" and "en" again falls back to Russian and saves "ru".
                    when(language){
                        "ru" -> binding.name.text = "Мессенджеры, C\u043eц. сети и YouTube"
                        "tg" -> binding.name.text = "Паёмрасонҳо, Шабакаҳои иҷтимоӣ ва YouTube."
                        "en" -> binding.name.text = "Messengers, Social networks and YouTube"
                        else -> {
                            sharedPrefs.currentLanguage = "ru"
                            binding.name.text = "Мессенджеры, C\u043eц. сети и YouTube"
                        }
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceConstructorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_constructor_service, parent, false)
        return ServiceConstructorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceConstructorViewHolder, position: Int) {
        // When `list` is null, getItemCount is 0, so this let body is not reached in that state.
        list?.let { holder.bind(it[position]) }
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount() = if (list == null) 0 else list!!.size
}
