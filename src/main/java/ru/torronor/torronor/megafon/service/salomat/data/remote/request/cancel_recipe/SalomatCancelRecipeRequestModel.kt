/*
 * A request model with one field, recipe_id, an Int that cannot be null.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.request.cancel_recipe

data class SalomatCancelRecipeRequestModel (
    val recipe_id : Int
)
