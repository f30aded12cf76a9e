/*
 * Shared UI and serialization helpers. They style list rows as one rounded card based on adapter
 * position, and they load avatars with Glide. They also convert JSON through a JsonParser, using
 * Gson TypeTokens so that generic types survive erasure.
 */
package ru.torronor.torronor.megafon

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import ru.torronor.torronor.megafon.utills.parsers.JsonParser

object CoreUtils {
    const val UZ = "uz"
    const val TJ = "tj"
    const val RU_KZ = "ru_kz"

    fun changeToIosCardViewStyle(
        absoluteAdapterPosition: Int,
        root: View,
        divider: View,
        listSize: Int,
        singleItem: Boolean = false
    ) {
        // Position 0 is tested first, so with listSize 1 and singleItem false the row gets
        // top-only corners and a visible divider. With listSize 3, the rows get top corners, then
        // a flat colour with a divider, then bottom corners with no divider.
        when {
            absoluteAdapterPosition == 0 -> {
                if (singleItem) {
                    root.setBackgroundResource(R.drawable.shape_rounded_coreners)
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                    root.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                }
            }
            absoluteAdapterPosition == listSize - 1 -> {
                divider.visibility = View.GONE
                root.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
            }
            else -> {
                divider.visibility = View.VISIBLE
                root.setBackgroundColor(
                    divider.context.resources.getColor(R.color.cardview_background_new)
                )
            }
        }
    }

    // Anything not starting with "https" is treated as a path on the media host.
    fun setUserImage(url: String?, view: ImageView, context: Context) {
        // The prefix test ignores case, and a null url fails it and takes the else branch.
        if (url?.startsWith("https", ignoreCase = true) == true) {
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_account)
                .centerCrop()
                .into(view)
        } else {
            Glide.with(context)
                .load("https://media-host.example/$url")
                .placeholder(R.drawable.ic_account)
                .centerCrop()
                .into(view)
        }
    }

    /**
     * Because T is reified, the anonymous TypeToken subclass captures the full type, such as
     * List<Foo>, which a plain class literal would lose to erasure.
     */
    inline fun <reified T> fromGenericJson(json: String, jsonParser: JsonParser): T =
        jsonParser.fromJson<T>(json, object : TypeToken<T>() {}.type)

    inline fun <reified T> toGenericJson(generic: T, jsonParser: JsonParser): String {
        val genericType = object : TypeToken<T>() {}.type
        return jsonParser.toJson(generic, genericType)
    }
}
