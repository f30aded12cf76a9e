/*
 * Loads recipes from the service repository and exposes them to the UI through two state flows.
 * getRecipes starts a coroutine that sends the stored token as a bearer header and collects each
 * emitted resource. Every resource goes through onGetSuccessResult with the current result, and
 * successes also refresh the plain list.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history.recipes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.recipe.SalomatRecipeResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.onGetSuccessResult
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatRecipesViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Starts as Resource.Inactive, so collectors have a value before getRecipes is first called.
     */
    private val _recipesResult = MutableStateFlow<Resource<DataResponse<List<SalomatRecipeResponseModel>>>>(Resource.Inactive())
    val recipesResult = _recipesResult.asStateFlow()
    /**
     * Public and mutable; holds only the unwrapped list from the last Success, and is empty until
     * then.
     */
    val recipesFlow = MutableStateFlow<List<SalomatRecipeResponseModel>>(listOf())

    fun getRecipes() {
        // Each call launches a new collection in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            repository.getSalomatRecipes(
                "Bearer ${encryptedPrefs.token}"
            ).collect { resource ->
                resource.onGetSuccessResult(recipesResult.value) {
                    _recipesResult.value = it
                }.run {
                    if (resource is Resource.Success) {
                        // A Success whose data or inner data is null resets the list to empty
                        // instead of keeping the old list.
                        recipesFlow.value = resource.data?.data ?: listOf()
                    }
                }
            }
        }
    }
}
