/*
 * Sends up to two recipe photos and an optional comment through the repository, and exposes the
 * result as a read-only StateFlow that starts at Resource.Inactive. The screen fills photos and
 * comment first and then calls sendRecipe. sendRecipe turns the photos into multipart parts and
 * collects the repository flow into the result.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.send_recipe

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.send_recipe.SalomatSendRecipeResponseModel
import ru.torronor.torronor.megafon.service.salomat.domain.MultipartFileUseCase
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatSendRecipeViewModel(application: Application) : AndroidViewModel(application) {

    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val multipartFileUseCase = MultipartFileUseCase(application)

    /**
     * Only the first two entries are ever sent. Any later photos are ignored by sendRecipe.
     */
    val photos = MutableStateFlow<List<Uri>>(emptyList())
    /**
     * The comment is read when sendRecipe runs, not when it is set.
     */
    var comment: String = ""

    /**
     * Inactive lets observers tell "never sent" apart from a request in progress or finished.
     */
    private val _sendRecipeResult = MutableStateFlow<Resource<DataResponse<SalomatSendRecipeResponseModel>>>(Resource.Inactive())
    val sendRecipeResult: StateFlow<Resource<DataResponse<SalomatSendRecipeResponseModel>>> = _sendRecipeResult.asStateFlow()

    fun sendRecipe() {
        viewModelScope.launch {
            val token = "Bearer ${encryptedPrefs.token}"

            // The first photo is required; nothing is sent without it
            val photo1 = photos.value.getOrNull(0)
            // Returning here emits nothing, so sendRecipeResult keeps its previous value when
            // there is no first photo or its part cannot be built.
            val part1 = photo1?.let { multipartFileUseCase.invoke(it, "recipe_1") } ?: return@launch

            val photo2 = photos.value.getOrNull(1)
            // The second photo is optional and is passed as null when absent; one that is no
            // image stops the sending, as the first does.
            val part2 = photo2?.let { multipartFileUseCase.invoke(it, "recipe_2") ?: return@launch }
            // An empty comment and a comment never set are both sent as null.
            val comment = if (comment.isNotEmpty()) comment else null

            serviceRepository.sendSalomatRecipe(
                token = token,
                first_recipe = part1,
                second_recipe = part2,
                comment = comment,
            ).collect { _sendRecipeResult.value = it }
        }
    }

}
