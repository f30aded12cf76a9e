/*
 * Refreshes the local vendor cache in the background. doWork fetches vendors remotely through
 * WalletRepository with the stored token. When the response carries data, it clears the stored
 * vendors, inserts the categories, and then inserts every vendor flattened out of all categories.
 * Only after those inserts does it save the change id given to makeRequest into EncryptedPrefs, so
 * the stored id advances only when new data was written.
 */
package ru.torronor.torronor.megafon.wallet.presentation.worker

import android.app.Application
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.mapper.vendorCategoryToVendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.mapper.vendorToVendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class LoadVendorsWorker(
    application: Application,
    private val workerParameters: WorkerParameters,
) : CoroutineWorker(application.applicationContext, workerParameters) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    override suspend fun doWork(): Result {
        // A missing token is sent as an empty string instead of skipping the request.
        val response = walletRepository.getRemoteVendors(encryptedPrefs.token ?: "")

        response.data?.let {
            walletRepository.clearVendors()

            walletRepository.insertLocalVendorCategories(
                it.categories.map { category -> vendorCategoryToVendorCategoryEntity(category) })

            walletRepository.insertLocalVendors(mutableListOf<VendorEntity>().apply {
                it.categories.forEach { category ->
                    category.items.forEach { vendor -> add(vendorToVendorEntity(vendor)) }
                }
            })

            // -1 is the default when no change id was supplied, so a request built with -1 leaves
            // the stored id unchanged.
            workerParameters.inputData.getInt(CHANGE_ID, -1).let { newChangeId ->
                if (newChangeId != -1) encryptedPrefs.vendorChangeId = newChangeId
            }
            return Result.success()
        }
        // A response with null data fails without clearing or changing the stored vendors.
        return Result.failure()
    }

    companion object {

        private const val CHANGE_ID = "change_id"

        const val WORKER_NAME = "worker_name"

        fun makeRequest(newChangeId: Int): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<LoadVendorsWorker>()
                .setInputData(Data.Builder().apply { put(CHANGE_ID, newChangeId) }.build())
                .build()
    }
}
