/*
 * Loads, creates and repeals a trust payment through the repository, each call on the IO
 * dispatcher with the token from encrypted prefs, or an empty string when none is stored. Each of
 * the three operations posts IN_PROCESS to its own status LiveData, calls the repository, then
 * posts either the returned fields or the error message, and finally posts FINISHED on both paths.
 * Loading fills the limit, date and amount LiveData and the plain fields isFirstDay, present and
 * credit. Creating and repealing only post the server message. Every update uses postValue because
 * it runs off the main thread.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.trust_payment

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class TrustPaymentViewModel(application: Application): AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Starts at 1.0 and nothing in this class changes it. The other amount and date values stay
     * null until a load succeeds.
     */
    val minAmount = MutableLiveData<Double>(1.0)
    val maxAmount = MutableLiveData<Double?>(null)
    val period = MutableLiveData<String?>(null)
    val expiredDate = MutableLiveData<String?>(null)
    val limitExpiredDate = MutableLiveData<String?>(null)
    val remainderAmount = MutableLiveData<Int?>(null)
    val balance = MutableLiveData<Double?>(null)
    var isExpired = MutableLiveData<Boolean?>(null)
    val paymentAmount = MutableLiveData<Double?>(null)
    val servicePrice = MutableLiveData<Int?>(null)

    val getTrustPaymentRequestStatus = MutableLiveData<ReqStatus>()
    val getTrustPaymentError = MutableLiveData<String>()

    val createTrustPaymentRequestStatus = MutableLiveData<ReqStatus>()
    val createTrustPaymentError = MutableLiveData<String>()
    val createTrustPaymentResult = MutableLiveData<String>()

    val repealTrustPaymentRequestStatus = MutableLiveData<ReqStatus>()
    val repealTrustPaymentError = MutableLiveData<String>()
    val repealTrustPaymentResult = MutableLiveData<String>()

    /**
     * These plain fields are written on the IO thread during a load and are not observable. Read
     * them only after the load status reaches FINISHED.
     */
    var isFirstDay : Boolean? = null
    var present: Int? = null
    var credit: Int? = null

    fun getTrustPayment(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getTrustPaymentRequestStatus.postValue(ReqStatus.IN_PROCESS)

            val responseData = repository.getTrustPayment(encryptedPrefs.token ?: "", referrer)

            Log.e("TAG", "getTrustPayment: ${responseData.data}")
            if (responseData.data != null) {
                // Clearing the error on success keeps an error from an earlier failed load from
                // still showing.
                getTrustPaymentError.postValue(null)
                val accessibleLimit = responseData.data.accessibleLimit
                if (accessibleLimit!= null){
                    // The limit is scaled down by 100, so a limit of 50000 is posted as 500.0.
                    maxAmount.postValue(accessibleLimit.limit / 100.0)
                    period.postValue(accessibleLimit.period)
                    limitExpiredDate.postValue(accessibleLimit.limitExpiredDate)
                }
                val currentPayment = responseData.data.currentPayment
                Log.e("TAG", "getTrustPayment: currentPayment = $currentPayment", )
                if (currentPayment!= null) {
                    expiredDate.postValue(currentPayment.expiredDate)
                    // The service price is added to the remainder except on the first day
                    remainderAmount.postValue(if (currentPayment.isFirstDay) currentPayment.remainderAmount
                        else currentPayment.remainderAmount + responseData.data.servicePrice)
                    isExpired.postValue(currentPayment.isExpired)

                    isFirstDay = currentPayment.isFirstDay
                    // credit keeps the raw remainder. With a remainder of 300 and a service price
                    // of 20 off the first day, remainderAmount shows 320 while credit stays 300.
                    credit = currentPayment.remainderAmount
                }
                // The service price is posted even when there is no current payment.
                servicePrice.postValue(responseData.data.servicePrice)
                present = responseData.data.servicePrice

            } else {
                // On failure, amounts and dates from a previous successful load are kept, not
                // cleared.
                getTrustPaymentError.postValue(responseData.errorMessage)
            }

            // FINISHED is posted on both paths, so observers can stop a progress state whatever
            // the outcome.
            getTrustPaymentRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun createTrustPayment(amount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            createTrustPaymentRequestStatus.postValue(ReqStatus.IN_PROCESS)

            // The referrer is fixed here, unlike in getTrustPayment, where the caller passes it.
            val responseData =
                repository.createTrustPayment(encryptedPrefs.token ?: "", referrer = "CreateTrustPaymentFragment", amount = amount)

            if (responseData.data != null) {
                createTrustPaymentError.postValue(null)
                createTrustPaymentResult.postValue(responseData.data.message)
            } else {
                createTrustPaymentError.postValue(responseData.errorMessage)
                // Clearing the result on failure keeps an earlier success message from being shown
                // again.
                createTrustPaymentResult.postValue(null)
            }

            createTrustPaymentRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Follows the same sequence as createTrustPayment, with its own status, error and result
     * LiveData, so both can run without overwriting each other.
     */
    fun repealTrustPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            repealTrustPaymentRequestStatus.postValue(ReqStatus.IN_PROCESS)

            val responseData =
                repository.repealTrustPayment(encryptedPrefs.token ?: "", referrer = "TrustPaymentFragment")

            if (responseData.data != null) {
                repealTrustPaymentError.postValue(null)
                repealTrustPaymentResult.postValue(responseData.data.message)
            } else {
                repealTrustPaymentError.postValue(responseData.errorMessage)
                repealTrustPaymentResult.postValue(null)
            }

            repealTrustPaymentRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }


}
