/*
 * Shows plain Int service ids as rows, each with an icon and a name picked by the id. The name's
 * language comes from SharedPrefs at construction, and an unknown language falls back to "ru",
 * which is written back to the preferences. Assigning list redraws all rows, and onBindViewHolder
 * hands each id to bind.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.constructor

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemConstructorServiceBinding
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class ServiceConstructorAdapter : RecyclerView.Adapter<ServiceConstructorAdapter.ServiceConstructorViewHolder>(){

    /**
     * Setting a new list is what refreshes the view, always as a full redraw. Duplicate ids show
     * the same content on two rows.
     */
    var list: List<Int>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val sharedPrefs = SharedPrefs.getInstance(Application())
    /**
     * This is public and read from the preferences only at construction. A new value applies to
     * rows bound after it is set, since setting it triggers no redraw.
     */
    var language = sharedPrefs.getCurrentLanguage()

    inner class ServiceConstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val binding = RvItemConstructorServiceBinding.bind(itemView)

        fun bind(item: Int){
            binding.apply {
                // Only ids 2379 to 2382 set an image and name; any other id clears both.
                when (item) {
                    2379 -> {
                        imgService.setImageResource(R.drawable.icon_2379)
                        // The name depends on language: "ru", "tg" and "en" each have their own
                        // text, and any other value takes the "ru" text.
                        when (language) {
                            "ru" -> name.setText("Мессенджеры")
                            "tg" -> name.setText("Паёмрасонҳо")
                            "en" -> name.setText("Messengers")
                            else -> {
                                // This writes "ru" to the preferences but leaves language
                                // unchanged, so later binds in this adapter still take this branch
                                // and write again.
                                sharedPrefs.setCurrentLanguage("ru")
                                name.setText("Мессенджеры")
                            }
                        }
                    }
                    2380 -> {
                        imgService.setImageResource(R.drawable.icon_2380)
                        when (language) {
                            "ru" -> name.setText("Мессенджеры и Cоц. сети")
                            "tg" -> name.setText("Паёмрасонҳо ва Шабакаҳои иҷтимоӣ")
                            "en" -> name.setText("Messengers and Social networks")
                            else -> {
                                sharedPrefs.setCurrentLanguage("ru")
                                name.setText("Мессенджеры и Cоц. сети")
                            }
                        }
                    }
                    2381 -> {
                        imgService.setImageResource(R.drawable.icon_2381)
                        when (language) {
                            "ru" -> name.setText("Мессенджеры и YouTube")
                            "tg" -> name.setText("Паёмрасонҳо ва YouTube")
                            "en" -> name.setText("Messengers and YouTube")
                            else -> {
                                sharedPrefs.setCurrentLanguage("ru")
                                name.setText("Мессенджеры и YouTube")
                            }
                        }
                    }
                    2382 -> {
                        imgService.setImageResource(R.drawable.icon_2382)
                        when (language) {
                            "ru" -> name.setText("Мессенджеры, Cоц. сети и YouTube")
                            "tg" -> name.setText("Паёмрасонҳо, Шабакаҳои иҷтимоӣ ва YouTube.")
                            "en" -> name.setText("Messengers, Social networks and YouTube")
                            else -> {
                                sharedPrefs.setCurrentLanguage("ru")
                                name.setText("Мессенджеры, Cоц. сети и YouTube")
                            }
                        }
                    }
                    else -> {
                        // Rows are recycled, so clearing here stops an unknown id from showing the
                        // icon and name the view held from an earlier bind.
                        imgService.setImageDrawable(null)
                        name.setText("")
                    }
                }

            }
        }
    }


    /**
     * One layout and one holder type serve all rows, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceConstructorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_constructor_service, parent, false)
        return ServiceConstructorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceConstructorViewHolder, position: Int) {
        // This is reached only when getItemCount is above 0, which needs list to be non-null.
        list?.let {
            holder.bind(it[position])
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
