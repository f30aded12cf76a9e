/*
 * Loads an Orzu credit's summary, loan conditions, operations and active and closed tranches
 * through ServiceRepository, and sends a payment through WalletRepository. Each loader launches on
 * the IO dispatcher, posts IN_PROCESS, calls the repository with the stored token (an empty string
 * when none is stored), then posts either the data with a null error or null data with the
 * repository's error message, and last posts FINISHED. Screens observe these response, status and
 * error LiveData triples. sendPayment needs phoneNumber, orzuAmount, currentPaymentWay and orzuId
 * set first, also sends the conditionId field, and may schedule a vendor reload worker after a
 * successful answer.
 */
package ru.torronor.torronor.megafon.service.orzu.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import java.util.UUID

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.service.orzu.model.MainOrzu
import ru.torronor.torronor.megafon.service.orzu.model.OperationsResponse
import ru.torronor.torronor.megafon.service.orzu.model.OrzuClientData
import ru.torronor.torronor.megafon.service.orzu.model.OrzuClientLimit
import ru.torronor.torronor.megafon.service.orzu.model.OrzuOperations
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.enums.ReqStatus.FINISHED
import ru.torronor.torronor.megafon.utills.enums.ReqStatus.IN_PROCESS
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

class OrzuViewModel(application: Application) : AndroidViewModel(application) {

    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val walletRepository = WalletRepository(application.applicationContext)
    /**
     * Supplies the token for every request and the stored vendorChangeId that sendPayment compares
     * against.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Kept across sendPayment calls and replaced once the server answers. A retry after a failed
     * payment goes out under a new id, and so does the next payment after a successful one.
     */
    private var paymentId = generateUuId()




    /**
     * Of these plain fields only conditionId is read inside this class, by sendPayment; the others
     * are held for callers to share between screens.
     */
    var creditId: String? = null

    var minAmount: Double? = null
    var maxAmount: Double? = null
    var term: Int = 0
    var intervalUnits: String? = null
    /**
     * Sent as-is in the payment body, so a payment made before any condition is chosen goes out
     * with 0.
     */
    var conditionId: Long = 0

    var amountRefunded: Double? = null
    var monthlyPayment: Double? = null
    var dateOfScheduledRedemption: String? = null
    var termCreditName: String? = null

    // выбранная комиссия
    var commission: Double = 0.0

    var selectedActiveTranches = 0



    // таргет, в который приходит ответ на запрос кредита
    val mainOrzuResponse = MutableLiveData<MainOrzu>(null)
    /**
     * Null until the first request, then IN_PROCESS while it runs and FINISHED when it ends,
     * whether it succeeded or failed.
     */
    val mainOrzuReqStatus = MutableLiveData<ReqStatus>(null)
    val mainOrzuErrorMessage = MutableLiveData<String>(null)

    // таргет, в который приходит ответ на запрос условий кредита
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String>(null)

    // таргет, в который приходит ответ на запрос операций по кредиту
    val orzuOperationsResponse = MutableLiveData<OperationsResponse>(null)
    val orzuOperationsReqStatus = MutableLiveData<ReqStatus>(null)
    val orzuOperationsErrorMessage = MutableLiveData<String>(null)

    // таргет, в который приходит ответ на запрос список транша //фильтр - в погашении
    val orzuActiveTranchesResponse = MutableLiveData<List<OrzuTranches>>(null)
    val orzuActiveTranchesReqStatus = MutableLiveData<ReqStatus>(null)
    val orzuActiveTranchesErrorMessage = MutableLiveData<String>(null)

    // таргет, в который приходит ответ на запрос список транша //фильтр - в погашен
    val orzuClosedTranchesResponse = MutableLiveData<List<OrzuTranches>>(null)
    val orzuClosedTranchesReqStatus = MutableLiveData<ReqStatus>(null)
    val orzuClosedTranchesErrorMessage = MutableLiveData<String>(null)

    // способы оплаты пользователя (карты+лицевые счета)
    val paymentWays: LiveData<List<PaymentWay>> = walletRepository.getPaymentWaysAsLiveData()

    val paymentWaysForOrzu = MutableLiveData<List<PaymentWay>>()

    val currentPaymentWay = MutableLiveData<PaymentWay>(null)
    val paymentResponse = MutableLiveData<SendPaymentResponse>()
    val paymentReqStatus = MutableLiveData<ReqStatus>()
    val paymentError = MutableLiveData<String>()

    /**
     * Filled only by the success branch of getMainOrzu; a later failed call leaves their previous
     * values in place and clears only mainOrzuResponse.
     */
    val orzuClientData = MutableLiveData<OrzuClientData>(null)
    val orzuClientLimit = MutableLiveData<OrzuClientLimit>(null)
    val orzuTranches = MutableLiveData<List<OrzuTranches>>(null)
    val totalCount = MutableLiveData<Int>()


    // идентификатор кредита, передаётся в платёж
    val orzuId = MutableLiveData<Int>()


    var activPlanOperation = MutableLiveData<List<OrzuOperations>>(null)
    var closePlanOperation = MutableLiveData<List<OrzuOperations>>(null)





    /**
     * Amount in whole units; sendPayment multiplies it by 100 before sending.
     */
    var orzuAmount = MutableLiveData<Double>(null)

    val phoneNumber = MutableLiveData<String>(null)




    /**
     * Splits one summary response into several LiveData so each part of the screen can observe
     * only its own piece.
     */
    fun getMainOrzu() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue from a background thread delivers only the latest pending value, so an
            // observer may miss IN_PROCESS if FINISHED is posted before the main thread runs.
            mainOrzuReqStatus.postValue(IN_PROCESS)
            val response = serviceRepository.getMainOrzu(
                token = encryptedPrefs.token ?: "",
            )

            if (response.data != null) {
                mainOrzuResponse.postValue(response.data)
                orzuClientLimit.postValue(response.data.orzuClientLimit)
                orzuClientData.postValue(response.data.orzuClientData)
                orzuTranches.postValue(response.data.tranches)
                totalCount.postValue(response.data.totalCount)
                // Clears any error left by an earlier failed call so the screen does not keep
                // showing it after a success.
                mainOrzuErrorMessage.postValue(null)
            } else {
                mainOrzuResponse.postValue(null)
                mainOrzuErrorMessage.postValue(response.errorMessage)
            }
            mainOrzuReqStatus.postValue(FINISHED)
        }
    }

    /**
     * Always requests the non-QR conditions, since isQr is fixed to false here.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(IN_PROCESS)
            val response = serviceRepository.getLoanConditions(
                token = encryptedPrefs.token ?: "",
                serviceId = serviceId,
                orzuId = orzuId,
                isQr = false,
            )

            if (response.data != null) {
                orzuLoanConditionsResponse.postValue(response.data)
                orzuLoanConditionsErrorMessage.postValue(null)
            } else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(response.errorMessage)
            }
            orzuLoanConditionsReqStatus.postValue(FINISHED)
        }
    }



    fun getOrzuOperations(creditId: String, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuOperationsReqStatus.postValue(IN_PROCESS)
            // The credit id is sent as credit_id and the Orzu id as orzu_id.
            val response = serviceRepository.getOrzuOperations(
                token = encryptedPrefs.token ?: "",
                creditId = creditId,
                orzuId = orzuId
            )

            if (response.data != null) {
                orzuOperationsResponse.postValue(response.data)
                orzuOperationsErrorMessage.postValue(null)

            } else {
                orzuOperationsResponse.postValue(null)
                orzuOperationsErrorMessage.postValue(response.errorMessage)
            }
            orzuOperationsReqStatus.postValue(FINISHED)
        }
    }

    /**
     * Posts only the tranches list out of the response, not the whole response object.
     */
    fun getOrzuActiveTranches(orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuActiveTranchesReqStatus.postValue(IN_PROCESS)
            val response = serviceRepository.getOrzuActiveTranches(
                token = encryptedPrefs.token ?: "",

                orzuId = orzuId
            )

            if (response.data != null) {
                orzuActiveTranchesResponse.postValue(response.data.tranches)
                orzuActiveTranchesErrorMessage.postValue(null)
            } else {
                orzuActiveTranchesResponse.postValue(null)
                orzuActiveTranchesErrorMessage.postValue(response.errorMessage)
            }
            orzuActiveTranchesReqStatus.postValue(FINISHED)
        }
    }

    /**
     * Same flow as getOrzuActiveTranches but through the closed-tranches request, writing to its
     * own triple of LiveData.
     */
    fun getOrzuClosedTranches(orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuClosedTranchesReqStatus.postValue(IN_PROCESS)
            val response = serviceRepository.getOrzuClosedTranches(
                token = encryptedPrefs.token ?: "",
                orzuId = orzuId
            )

            if (response.data != null) {
                orzuClosedTranchesResponse.postValue(response.data.tranches)
                orzuClosedTranchesErrorMessage.postValue(null)
            } else {
                orzuClosedTranchesResponse.postValue(null)
                orzuClosedTranchesErrorMessage.postValue(response.errorMessage)
            }
            orzuClosedTranchesReqStatus.postValue(FINISHED)
        }
    }



    /**
     * Reads its inputs from LiveData rather than parameters, so callers must set phoneNumber,
     * orzuAmount, currentPaymentWay and orzuId before calling.
     */
    fun sendPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(IN_PROCESS)

            // Данные для запроса
            val phone = phoneNumber.value
            // value read on the IO thread gives the last value already applied on the main thread;
            // a postValue still pending is not seen here.
            val amount = orzuAmount.value
            val paymentWay = currentPaymentWay.value
            val loanRequestId = orzuId.value

            // With any input missing the call ends with FINISHED but posts neither a response nor
            // an error, and paymentId is not replaced.
            if (phone == null || amount == null || paymentWay == null || loanRequestId == null) {
                paymentReqStatus.postValue(FINISHED)
                return@launch
            }

            // Преобразуем данные
            val methodId = if (paymentWay.isCard) 818 else 812
            // The card hash is passed for both card and account payment ways.
            val beneficiaryAccountGiven = paymentWay.cardHash


            // Формируем запрос
            val paymentBody = SendPaymentBody(
                receiver = phone,
                amount = calculateInDiram(amount),
                vendor = methodId,
                paymentId = paymentId,
                cardHash = beneficiaryAccountGiven,
                ownerPhone = null,
                scenarioId = 5,
                loanRequestId = loanRequestId,

                conditionId = conditionId

            )

            val response = walletRepository.sendPayment(
                token = encryptedPrefs.token ?: "",
                sendPaymentBody = paymentBody
            )

            if (response.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data)
                // The worker is started only when the server reports a change id different from
                // the stored one, so repeated payments with an unchanged id schedule nothing.
                if (response.data.changeId != encryptedPrefs.vendorChangeId) {
                    startVendorWorker(response.data.changeId)
                }
            } else {
                paymentError.postValue(response.errorMessage)
                paymentResponse.postValue(null)
            }
            // Either answer ends this payment: the next one goes out under a new id.
            paymentId = generateUuId()

            paymentReqStatus.postValue(FINISHED)
        }
    }


    /**
     * Converts to hundredths with rounding to nearest: 25.5 gives 2550 and 0.1 gives 10 even
     * though 0.1 * 100 is slightly above 10 in floating point. roundToInt throws on NaN and clamps
     * values outside the Int range.
     */
    private fun calculateInDiram(amount: Double): Int {
        return (amount * 100).roundToInt()
    }

    /**
     * Unique work under a fixed name with KEEP means that if a reload is already queued or
     * running, this request and its newer change id are dropped.
     */
    private fun startVendorWorker(newChangeId: Int) {
        WorkManager.getInstance(getApplication<Application>().applicationContext).enqueueUniqueWork(
            "worker_name", ExistingWorkPolicy.KEEP,
            LoadVendorsWorker.makeRequest(newChangeId = newChangeId)
        )
    }


    /**
     * Produces a new random UUID string, used as the payment id for the next sendPayment.
     */
    private fun generateUuId(): String {
        return UUID.randomUUID().toString()
    }
}
