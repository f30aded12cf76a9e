/*
 * Holds a user's rating and comment, valid only when both are set.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product.model

data class ProductReview(var rating: Int = 0, var comment: String = "") {

    fun validate(): Boolean {
        return comment.isNotEmpty() && rating != 0
    }
}
