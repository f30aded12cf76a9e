/*
 * Holds one recipe record from a remote response: its status, display colors, images and product
 * list.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.recipe

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products

@Parcelize
data class SalomatRecipeResponseModel (

    val background_color: String,
    val client_id: String,
    val comment: String?,
    val created_at: String,
    val full_name: String,
    val id: Int,
    val images: List<String>,
    val products: List<Products>,
    val recipe_phone: String,
    val status: String,
    val status_id: Int,
    val text_color: String

) : Parcelable
