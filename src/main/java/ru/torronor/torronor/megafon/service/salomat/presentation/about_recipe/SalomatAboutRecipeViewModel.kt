/*
 * Adds a recipe's products to the Salomat basket and cancels a recipe through the shared
 * repository. Adding runs on the IO dispatcher: it reads the current basket once and then inserts
 * each product with its count merged into any existing entry. It then calls the caller's callback
 * on the main thread. Cancelling collects the repository flow and copies each emitted resource
 * into cancelResult, which starts as Inactive.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_recipe

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.send_recipe.SalomatSendRecipeResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatAboutRecipeViewModel(application: Application) :
    AndroidViewModel(application) {

    private val repository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Holds the latest cancellation state for observers; it stays Inactive until cancelRecipe is
     * called.
     */
    private val _cancelResult = MutableStateFlow<Resource<DataResponse<SalomatSendRecipeResponseModel>>>(Resource.Inactive())
    val cancelResult = _cancelResult.asStateFlow()

    fun addProductsToBasket(list: List<Products>, onAddingEnded: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Takes one snapshot of the basket, so inserts made in the loop below do not change
            // it.
            val items = repository.getAllItemBasketSalomat().asFlow().first()
            // Products whose toBasketEntity returns null are skipped.
            list.forEach { product ->
                product.toBasketEntity(product.amount)?.let { basketEntity ->
                    // Add the amount already in the basket for the same product
                    val counted = items.find { it.id == basketEntity.id }?.count ?: 0
                    // If the new entity has count 3 and the basket already holds 2 for that id,
                    // count 5 is stored.
                    repository.insertItemBasketSalomat(
                        basketEntity.copy(count = basketEntity.count + counted)
                    )
                }
            }
            // Switches to Main so the callback can safely update the UI after all inserts finish.
            withContext(Dispatchers.Main) {
                onAddingEnded()
            }
        }

    }

    fun cancelRecipe(recipe_id: Int) {
        viewModelScope.launch {
            // The stored token is sent with the Bearer prefix.
            repository.cancelSalomatRecipe("Bearer ${encryptedPrefs.token}", recipe_id).collect {
                _cancelResult.value = it
            }
        }
    }
}
