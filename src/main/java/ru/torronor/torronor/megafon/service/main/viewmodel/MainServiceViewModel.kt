/*
 * Loads two screens' worth of remote data, the main service data and the main cashback data, and
 * exposes each through its own set of result, request-status and error LiveData. Each load reads
 * the stored token, calls the repository on the IO dispatcher and posts its outcome. The class
 * also holds selection and navigation values as plain properties; nothing in this class reads or
 * writes them after they are initialised.
 */
package ru.torronor.torronor.megafon.service.main.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.bima.model.BimaNotificationPayment
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackMainResponseModel
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.main.model.MainServiceResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class MainServiceViewModel(application: Application) : AndroidViewModel(application) {
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    /**
     * Result LiveData start as null and are reset to null on a failed load, so a failure never
     * leaves the previous result visible.
     */
    val mainServiceResult = MutableLiveData<MainServiceResponse>(null)
    val mainServiceReqStatus = MutableLiveData<ReqStatus>(null)
    val mainServiceError = MutableLiveData<String?>(null)

    val mainCashbackResult = MutableLiveData<CashbackMainResponseModel>(null)
    val mainCashbackReqStatus = MutableLiveData<ReqStatus>(null)
    val mainCashbackError = MutableLiveData<String?>(null)


    /**
     * Starts at 0; nothing in this class changes it.
     */
    val currentResPage = MutableLiveData(0)
    var navigateTo: String = ""

    /**
     * Plain mutable holders with no LiveData, so changing them does not notify observers.
     */
    var choosenCashback: Cashback? = null
    var bimaNotificationPayment: BimaNotificationPayment? = null
    var productsFeaturedCategoryId: String? = null
    var productsProductId: String? = null
    var productsSectionId: Pair<String, String>? = null
    var cashbackActionId: String? = null
    var bimaOrderOperation: String? = null
    var productsOrderId: String? = null
    var showtimesCinemaId: String? = null
    var showtimesEventId: String? = null
    var showtimesOrderId: String? = null
    var airTicketDate: String? = null
    var airTicketFlightType: String? = null
    var airTicketFrom: String? = null
    var airTicketFromCity: String? = null
    var airTicketReturnDate: String? = null
    var airTicketTo: String? = null
    var airTicketToCity: String? = null
    var pharmacyCategoryName: String? = null
    var pharmacyProductId: String? = null
    var pharmacyOrderId: String? = null
    var pharmacyRecipeId: String? = null

    fun getMainService() {
        // Posted before the coroutine starts, so the request shows as in progress right away;
        // postValue lets this be called from any thread.
        mainServiceReqStatus.postValue(ReqStatus.IN_PROCESS)
        viewModelScope.launch(Dispatchers.IO) {
            val res =
                serviceRepository.getMainService(encryptedPrefs.token ?: "")
            // Success is decided only by non-null data; errorMessage is used only on the failure
            // branch.
            if (res.data != null) {
                mainServiceResult.postValue(res.data)
                mainServiceError.postValue(null)
            } else {
                mainServiceResult.postValue(null)
                mainServiceError.postValue(res.errorMessage)
            }
            // FINISHED is posted last on both branches, after the result and error values.
            mainServiceReqStatus.postValue(ReqStatus.FINISHED)

        }
    }

    fun getCashbackMain() {
        // Uses LiveData separate from getMainService, so the two loads can run at the same time
        // without overwriting each other's state.
        mainCashbackReqStatus.postValue(ReqStatus.IN_PROCESS)
        viewModelScope.launch(Dispatchers.IO) {
            val res =
                serviceRepository.getMainCashback(encryptedPrefs.token ?: "")
            if (res.data != null) {
                mainCashbackResult.postValue(res.data)
                mainCashbackError.postValue(null)
            } else {
                mainCashbackResult.postValue(null)
                mainCashbackError.postValue(res.errorMessage)
            }
            mainCashbackReqStatus.postValue(ReqStatus.FINISHED)

        }
    }
}
