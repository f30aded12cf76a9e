/*
 * Holds the state for paying a Bima policy, either straight from a chosen payment way or together
 * with an Orzu loan, and sends that payment through the service repository. The screen sets
 * sessionId, receiptId, policyNumber, paymentAmount and currentPaymentWay (plus orzuId and
 * conditionId for the loan path) before it calls a payment method. Each request runs on the IO
 * dispatcher and reports through three LiveData fields: a status that goes IN_PROCESS then
 * FINISHED, a response and an error message, and at most one of the last two is non-null.
 * getLoanConditions fills the Orzu condition list the same way. Amounts leave this class as whole
 * hundredths (diram).
 */
package ru.torronor.torronor.megafon.service.bima.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.bima.model.BodyPaymentBima
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import kotlin.math.roundToInt

class BimaPaymentViewModel(application: Application): AndroidViewModel(application) {
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val walletRepository = WalletRepository(application.applicationContext)
    /**
     * Each request reads the auth token from here at the moment it runs.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Repository-backed list, kept apart from the paymentWays field
     * below.
     */
    val _paymentWays: LiveData<List<PaymentWay>> = walletRepository.getPaymentWaysAsLiveData()

    /**
     * Both payment methods stop without sending anything while this is null.
     */
    var sessionId: String? = null
    /**
     * Must hold digits that fit an Int, because both payment methods convert it with toInt()
     * before building the request.
     */
    var receiptId: String? = null
    var policyNumber: String? = null
    var dateOfScheduledRedemption: String? = null
    var availableLimitOrzu: Double = 0.0
    var commission: Double = 0.0
    var term: Int = 0
    var intervalUnits: String? = null
    var maxAmountOrzu: Double? = null
    var minAmountOrzu: Double? = null
    var amountRefunded: Double? = null
    var orzuAmount = MutableLiveData<Double?>(null)
    /**
     * Only paymentBimaWithOrzu sends this, and it is not checked, so the default 0 goes out when
     * no condition was set.
     */
    var conditionId: Long = 0
    var creditId: String? = null
    var termCreditName: String? = null
    var monthlyPayment: Double? = null

    /**
     * The chosen way's cardHash and paymentType become the cardHash and payer of the request.
     */
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>>()
    /**
     * Kept in whole units; both payment methods turn it into hundredths before sending.
     */
    val paymentAmount = MutableLiveData<Double?>(null)

    var curVendor: Int = 0

    /** The index of the chosen Orzu condition; the first condition is chosen by default. */
    var positionCondition: Int = 0

    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>>()
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)

    /**
     * Only paymentBimaWithOrzu requires this; without it that method ends with no request.
     */
    val orzuId = MutableLiveData<Int?>(null)

    // % оплаты из своего кошелька
    val commissionWallet = MutableLiveData<Double?>(null)
    // % оплаты привязанной карты
    val commissionCard = MutableLiveData<Double?>(null)
    val merchantId = MutableLiveData<Int?>(0)
    var hasOrzuPayment = MutableLiveData<Boolean>(false)

    /**
     * Both payment methods write these three fields, so a screen sees whichever request finished
     * last.
     */
    val paymentBimaResponse = MutableLiveData<SendPaymentResponse?>(null)
    val paymentBimaReqStatus = MutableLiveData<ReqStatus?>(null)
    val paymentBimaErrorMessage = MutableLiveData<String?>(null)






    /**
     * Pays without a loan, so orzuId and conditionId are sent as null. amount and totalAmount get
     * the same value, and no commission is added.
     */
    fun paymentBima() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentBimaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val paymentValue = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val token = encryptedPrefs.token ?: ""

            // A missing input only posts FINISHED, with no new response or error, so observers
            // still hold the values from the previous attempt.
            if (paymentValue == null || paymentWay == null || sessionId == null) {
                paymentBimaReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType
            val amount = calculateInDiram(paymentValue)
            val total = calculateInDiram(paymentValue)
            val sessionId = sessionId
            val quoteId = receiptId?.toInt()
            val number = policyNumber

            val requestBody = BodyPaymentBima(
                amount = amount,
                totalAmount = total,
                cardHash = cardHash,
                payer = paymentType,
                sessionId = sessionId,
                receiptId = quoteId,
                policyNumber = number,
                orzuId = null,
                conditionId = null
            )
            val response = serviceRepository.paymentBima(token = token, bodyPaymentBima = requestBody)

            // A null data field is treated as failure, and the repository's errorMessage is handed
            // to the screen.
            if (response.data != null) {
                paymentBimaResponse.postValue(response.data)
                paymentBimaErrorMessage.postValue(null)
            } else {
                paymentBimaResponse.postValue(null)
                paymentBimaErrorMessage.postValue(response.errorMessage)
            }
            // Posted after the response and message, so an observer that reacts to FINISHED can
            // read both.
            paymentBimaReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Same flow as paymentBima, but it also needs orzuId and adds it and conditionId to the body,
     * which ties the payment to the chosen loan.
     */
    fun paymentBimaWithOrzu() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentBimaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val paymentValue = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            // This local copy shadows the LiveData of the same name, and the rest of the coroutine
            // uses only the copy.
            val orzuId = orzuId.value
            val token = encryptedPrefs.token ?: ""

            if (paymentValue == null || paymentWay == null || orzuId == null || sessionId == null) {
                paymentBimaReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType
            val amount = calculateInDiram(paymentValue)
            val total = calculateInDiram(paymentValue)
            val conditionId = conditionId

            val sessionId = sessionId
            val quoteId = receiptId?.toInt()
            val number = policyNumber

            val requestBody = BodyPaymentBima(
                amount = amount,
                totalAmount = total,
                cardHash = cardHash,
                payer = paymentType,
                sessionId = sessionId,
                receiptId = quoteId,
                policyNumber = number,
                orzuId = orzuId,
                conditionId = conditionId
            )
            val response = serviceRepository.paymentBima(token = token, bodyPaymentBima = requestBody)

            if (response.data != null) {
                paymentBimaResponse.postValue(response.data)
                paymentBimaErrorMessage.postValue(null)
            } else {
                paymentBimaResponse.postValue(null)
                paymentBimaErrorMessage.postValue(response.errorMessage)
            }
            paymentBimaReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Fetches the Orzu loan conditions for a service. On failure it posts null to the list, so
     * observers must allow an empty value there.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val response = serviceRepository.getLoanConditions(token, serviceId, orzuId, true)

            if (response.data != null) {
                orzuLoanConditionsResponse.postValue(response.data)
                orzuLoanConditionsErrorMessage.postValue(null)
            } else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(response.errorMessage)
            }

            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Rounds to the nearest hundredth, for example 12.5 becomes 1250.
     */
    private fun calculateInDiram(amount: Double): Int = (amount*100).roundToInt()

    /**
     * Converts the price to diram first, then adds the commission percent, rounded on its own. For
     * example, 100.0 at 1.5 gives 10000 + 150 = 10150, and 10.0 at 2.5 gives 1000 + 25 = 1025.
     */
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        val paymentValueDiram = (paymentValue*100).roundToInt()
        val commissionValueDiram = (paymentValueDiram*commission/100).roundToInt()
        return paymentValueDiram + commissionValueDiram
    }

}
