/*
 * Loads the list of documents required for remote identification, collects captured bitmaps for
 * them keyed by document type, and uploads them all as one multipart form. The add methods read
 * the server's field names from the current value of requireDocsResult, so getRequireDocs should
 * have delivered data first; otherwise each part gets an empty field name. The fields map is the
 * state shared between the add methods and sendRequireDocs. Both network calls run on the IO
 * dispatcher and publish every Resource the repository emits into their StateFlow.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.api.RemoteIdentificationApi
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.repository.RemoteIdentificationRepositoryImpl
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs.IdentificationRequiredDocsResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.model.RequiredDocModel
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.repository.RemoteIdentificationRepository

class PassportAddRequiredDocsViewModel(application: Application): AndroidViewModel(application) {
    private val api: RemoteIdentificationApi = RetrofitClient.getRemoteIdentificationApi()
    private val repository: RemoteIdentificationRepository = RemoteIdentificationRepositoryImpl(api)
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    private val _requireDocsResult = MutableStateFlow<Resource<DataResponse<IdentificationRequiredDocsResponse>>>(Resource.Inactive())
    val requireDocsResult: StateFlow<Resource<DataResponse<IdentificationRequiredDocsResponse>>> = _requireDocsResult.asStateFlow()

    private val _sendRequireDocsResult = MutableStateFlow<Resource<DataResponse<ResponseItem>>>(Resource.Inactive())
    val sendRequireDocsResult: StateFlow<Resource<DataResponse<ResponseItem>>> = _sendRequireDocsResult.asStateFlow()

    /**
     * Selected bitmaps keyed by document type. Writers replace the whole map with a changed copy,
     * so the StateFlow sees a new, unequal value and emits it.
     */
    val fields = MutableStateFlow<Map<String, RequiredDocModel>>(mapOf())

    fun getRequireDocs() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.token
            // A missing token is sent as an empty string rather than skipping the request.
            repository.getRequireDocs(token ?: "").collect {
                _requireDocsResult.value = it
            }
        }
    }

    fun sendRequireDocs() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each model builds its part concurrently on the Default dispatcher; awaitAll returns
            // the results in the same order as the map values.
            val parts = fields.value.values.map {
              async(Dispatchers.Default) {it.requestBody()}
            }.awaitAll()

            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            // Parts are added in the map's iteration order, and an empty map still sends a form
            // with no parts.
            parts.forEach { builder.addPart(it) }

            val token = encryptedPrefs.token
            repository.sendRequireDocs(token ?: "", builder.build()).collect {
                _sendRequireDocsResult.value = it
            }
        }
    }

    fun addSelfieBitmap(bitmap: Bitmap) {
        // Null when the docs have not loaded or contain no PHOTO entry, which leaves the field
        // name empty.
        val field = requireDocsResult.value.data?.data?.fields?.firstOrNull() {
            it.doc_type == "PHOTO"
        }
        val mutableMap = fields.value.toMutableMap()
        // A fixed key, so a new selfie overwrites the previous one.
        mutableMap["PHOTO"] = RequiredDocModel(
            System.currentTimeMillis().toString() + ".jpg",
            field?.field_name ?: "",
            bitmap
        )
        fields.value = mutableMap
    }

    fun addFieldBitmap(key: String, bitmap: Bitmap) {
        // The key serves both as the doc_type to match and as the map key, so adding the same type
        // twice keeps only the latest bitmap.
        val field = requireDocsResult.value.data?.data?.fields?.firstOrNull { it.doc_type == key }
        val mutableMap = fields.value.toMutableMap()
        mutableMap[key] = RequiredDocModel(
            System.currentTimeMillis().toString() + ".jpg",
            field?.field_name ?: "",
            bitmap
        )
        fields.value = mutableMap
    }
}
