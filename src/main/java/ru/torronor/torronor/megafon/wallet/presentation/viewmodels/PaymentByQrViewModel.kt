/*
 * Holds the state for paying a scanned QR code, either as a regular payment or as an Orzu loan
 * payment, and sends that payment through WalletRepository. The screen fills the LiveData fields
 * first: preCheckResponse, paymentAmount, currentPaymentWay, the two commission rates, receiverId
 * and, for loans, orzuId and conditionId. Only then should it call sendPayment or sendOrzuPayment.
 * Each call runs on the IO dispatcher, reads those fields, builds a SendPaymentBody for the given
 * qrType, and posts the response or the error followed by a FINISHED status. A success whose
 * changeId differs from the stored one starts a unique WorkManager job, and getLoanConditions
 * fetches loan conditions separately into its own trio of LiveData.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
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
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

/**
 * Both repositories and the encrypted prefs are built from the application context, so they do not
 * hold the Activity that owns this ViewModel.
 */
class PaymentByQrViewModel(application: Application) : AndroidViewModel(application) {
    private val walletRepository = WalletRepository(application.applicationContext)
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Created once per ViewModel instance and sent by the qr_current and in-office qr_humo
     * branches. It stays the same after a success and is replaced only after a failed or missing
     * response.
     */
    private var paymentId: String = generateUuId()
    /**
     * Vendor 104 is the same id that the in-office qr_humo branch hard-codes as the payment
     * vendor.
     */
    val vendor = walletRepository.getLocalVendorByIdAsLiveData(104)
    val preCheckResponse = MutableLiveData<PreCheckResponse>()
    val preCheckReqStatus = MutableLiveData<ReqStatus>()
    val preCheckErrorMessage = MutableLiveData<String>()

    /**
     * Percentage rates used when the selected payment way is a wallet (commissionWallet) or a card
     * (commissionCard). While a rate is null, no commission is calculated and the body carries a
     * null commission.
     */
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)

    val receiverId = MutableLiveData<String>()

    val paymentAmount = MutableLiveData<Double?>(null)
    val _paymentWays = walletRepository.getPaymentWaysAsLiveData()
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>>()

    val paymentResponse = MutableLiveData<SendPaymentResponse>()
    val paymentReqStatus = MutableLiveData<ReqStatus>()
    val paymentError = MutableLiveData<String>()

    val orzuLoanConditionsResponse: MutableLiveData<List<ConditionsPayload>?> = MutableLiveData(null)
    val orzuLoanConditionsReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val orzuLoanConditionsErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    val orzuId = MutableLiveData<Int?>(null)
    var orzuAmount = MutableLiveData<Double?>(null)
    /**
     * Sent as conditionId with every Orzu payment, and it stays 0 until the caller assigns a
     * chosen condition.
     */
    var conditionId: Long = 0
    var creditId: String? = null
    var monthlyPayment: Double? = null
    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null
    var amountRefunded: Double? = null
    var term: Int = 0
    var intervalUnits: String? = null
    var termCreditName: String? = null
    var availableLimitOrzu: Double = 0.0
    var commission: Double = 0.0
    var dateOfScheduledRedemption: String? = null

    var curVendor: Int = 0

    /**
     * Converts the amount to diram by multiplying by 100 and rounding, takes the commission
     * percentage of that and rounds it, then returns both added together. For example, 10.5 at 2.0
     * gives 1050 + 21 = 1071. The sending methods put this total into the body's commission field.
     */
    fun calculateAndGetPrice(
        commission: Double,
        paymentValue: Double
    ): Int {
        val sum = (paymentValue * 100).roundToInt()
        val commissionInDiram = ((sum * commission) / 100).roundToInt()
        return sum + commissionInDiram
    }

    /**
     * Multiplies by 100 and rounds to the nearest integer, e.g. 25.75 becomes 2575.
     */
    private fun calculateInDiram(value: Double): Int {
        return (value * 100).roundToInt()
    }

    /**
     * Divides by 100 and uses Double.toString, so 2575 gives "25.75" and 2500 gives "25.0" (only
     * one decimal).
     */
    fun calculateInString(value: Int): String {
        return (value.toDouble() / 100).toString()
    }


    /**
     * Reads all inputs from the LiveData fields at the moment the coroutine runs, so they must be
     * set before calling. merchantId and isOurOffice come from the caller, and decodedQr is used
     * only by the qr_humo branch outside the office.
     */
    fun sendPayment(qrType: String, decodedQr: String, merchantId: Int?, isOurOffice: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {

            // IN_PROCESS is posted before validation, so even an early return shows a full
            // IN_PROCESS to FINISHED cycle.
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = preCheckResponse.value?.receiver
            val vendorId = preCheckResponse.value?.vendor
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val msisdn = receiverId.value

            // On this early exit, paymentResponse and paymentError keep their previous values and
            // paymentId is not regenerated. msisdn is not checked here, although the in-office
            // branch sends it as the receiver.
            if (receiver == null || vendorId == null || amount == null || paymentWay == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            // The card or wallet rate is chosen by isCard. commission is an Int total in diram, or
            // null when that rate is unset.
            val commission = if (paymentWay.isCard) {
                commissionCard.value?.let { calculateAndGetPrice(it, amount) }
            } else {
                commissionWallet.value?.let { calculateAndGetPrice(it, amount) }
            }

            val cardHash = paymentWay.cardHash
            val cardType = paymentWay.paymentType

            var response: DataResponse<SendPaymentResponse>? = null

            // qr_current sends the precheck receiver and vendor with the stored paymentId. qr_humo
            // either pays receiverId under vendor 104 or sends the raw QR text with no receiver or
            // vendor. Any other qrType sends nothing, leaves response null, and falls into the
            // failure branch below.
            when (qrType) {
                "qr_current" -> {
                    response = walletRepository.sendPayment(
                        encryptedPrefs.token ?: "",
                        SendPaymentBody(
                            receiver = receiver,
                            vendor = vendorId,
                            amount = calculateInDiram(amount),
                            commission = commission,
                            paymentId = this@PaymentByQrViewModel.paymentId,
                            qr = null,
                            cardHash = cardHash,
                            paymentType = cardType,
                            merchantId = merchantId,
                            receiverName = preCheckResponse.value?.merchantName,
                            precheckId = preCheckResponse.value?.precheckId
                        )
                    )
                }
                "qr_humo" -> {
                    // Only an explicit true selects the in-office path. Both null and false go to
                    // the raw-QR request.
                    if (isOurOffice == true) {
                        response = walletRepository.sendPayment(
                            encryptedPrefs.token ?: "",
                            SendPaymentBody(
                                receiver = msisdn,
                                vendor = 104,
                                amount = calculateInDiram(amount),
                                commission = commission,
                                paymentId = this@PaymentByQrViewModel.paymentId,
                                qr = null,
                                cardHash = cardHash,
                                paymentType = cardType,
                                merchantId = merchantId,
                                receiverName = preCheckResponse.value?.merchantName,
                                precheckId = preCheckResponse.value?.precheckId,
                                isFromDemoZone = true
                            )
                        )
                    } else {
                        // This request gets a fresh random id on every call instead of the stored
                        // paymentId, so regenerating paymentId after a failure does not affect it.
                        response = walletRepository.sendPayment(
                            encryptedPrefs.token ?: "",
                            SendPaymentBody(
                                receiver = null,
                                vendor = null,
                                amount = calculateInDiram(amount),
                                commission = commission,
                                paymentId = UUID.randomUUID().toString(),
                                qr = decodedQr,
                                cardHash = cardHash,
                                paymentType = cardType,
                                merchantId = merchantId,
                                receiverName = preCheckResponse.value?.merchantName,
                                precheckId = preCheckResponse.value?.precheckId
                            )
                        )
                    }
                }
                else -> {

                }
            }
            // A response counts as successful only if data is non-null. The error is cleared
            // before the response is posted.
            if (response?.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data!!)
                // When the server's changeId differs from the one saved in prefs, a background
                // load of vendors is scheduled with the new value.
                if (response.data!!.changeId != encryptedPrefs.vendorChangeId) startVendorWorker(
                    response.data!!.changeId
                )
            } else {
                // A failure posts the server's error message, or null if no request was made, then
                // replaces paymentId so the next qr_current or in-office attempt uses a new id.
                paymentError.postValue(response?.errorMessage)
                paymentResponse.postValue(null)
                this@PaymentByQrViewModel.paymentId = generateUuId()
            }
            // FINISHED is posted on every path that reaches the end, after the response and error
            // have been posted.
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Follows the same flow as sendPayment, but also requires orzuId. Every branch sends
     * paymentType 5 in place of the selected way's paymentType, and adds orzuId and the current
     * conditionId.
     */
    fun sendOrzuPayment(qrType: String, decodedQr: String, merchantId: Int?, isOurOffice: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {

            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = preCheckResponse.value?.receiver
            val vendorId = preCheckResponse.value?.vendor
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val msisdn = receiverId.value
            // This local val shadows the orzuId LiveData property for the rest of the coroutine.
            val orzuId = orzuId.value

            // A missing orzuId ends the call here, just like a missing receiver, vendor, amount or
            // payment way.
            if (receiver == null || vendorId == null || amount == null || paymentWay == null || orzuId == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val commission = if (paymentWay.isCard) {
                commissionCard.value?.let { calculateAndGetPrice(it, amount) }
            } else {
                commissionWallet.value?.let { calculateAndGetPrice(it, amount) }
            }

            // Only cardHash is taken from the selected payment way, and its paymentType is not
            // used in this method.
            val cardHash = paymentWay.cardHash

            var response: DataResponse<SendPaymentResponse>? = null

            when (qrType) {
                "qr_current" -> {
                    response = walletRepository.sendPayment(
                        encryptedPrefs.token ?: "",
                        SendPaymentBody(
                            receiver = receiver,
                            vendor = vendorId,
                            amount = calculateInDiram(amount),
                            commission = commission,
                            paymentId = this@PaymentByQrViewModel.paymentId,
                            qr = null,
                            cardHash = cardHash,
                            paymentType = 5,
                            merchantId = merchantId,
                            receiverName = preCheckResponse.value?.merchantName,
                            precheckId = preCheckResponse.value?.precheckId,
                            orzuId = orzuId,
                            conditionId = conditionId
                        )
                    )
                }
                "qr_humo" -> {
                    if (isOurOffice == true) {
                        response = walletRepository.sendPayment(
                            encryptedPrefs.token ?: "",
                            SendPaymentBody(
                                receiver = msisdn,
                                vendor = 104,
                                amount = calculateInDiram(amount),
                                commission = commission,
                                paymentId = this@PaymentByQrViewModel.paymentId,
                                qr = null,
                                cardHash = cardHash,
                                paymentType = 5,
                                merchantId = merchantId,
                                receiverName = preCheckResponse.value?.merchantName,
                                precheckId = preCheckResponse.value?.precheckId,
                                isFromDemoZone = true,
                                orzuId = orzuId,
                                conditionId = conditionId
                            )
                        )
                    } else {
                        // As in sendPayment, this raw-QR request uses a new random id instead of
                        // the stored paymentId.
                        response = walletRepository.sendPayment(
                            encryptedPrefs.token ?: "",
                            SendPaymentBody(
                                receiver = null,
                                vendor = null,
                                amount = calculateInDiram(amount),
                                commission = commission,
                                paymentId = UUID.randomUUID().toString(),
                                qr = decodedQr,
                                cardHash = cardHash,
                                paymentType = 5,
                                merchantId = merchantId,
                                receiverName = preCheckResponse.value?.merchantName,
                                precheckId = preCheckResponse.value?.precheckId,
                                orzuId = orzuId,
                                conditionId = conditionId
                            )
                        )
                    }
                }
                else -> {

                }
            }
            if (response?.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data!!)
                if (response.data!!.changeId != encryptedPrefs.vendorChangeId) startVendorWorker(
                    response.data!!.changeId
                )
            } else {
                paymentError.postValue(response?.errorMessage)
                paymentResponse.postValue(null)
                // Replacing the id on failure mirrors sendPayment. The new id is shared with later
                // regular payments, because both methods use the same property.
                this@PaymentByQrViewModel.paymentId = generateUuId()
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The work is unique under the name "worker_name" with KEEP. While a job with that name is
     * still enqueued or running, a new request, including one with a newer changeId, is dropped.
     */
    private fun startVendorWorker(newChangeId: Int) {
        val work = WorkManager.getInstance(getApplication<Application>().applicationContext)
        work.enqueueUniqueWork(
            "worker_name",
            ExistingWorkPolicy.KEEP,
            LoadVendorsWorker.makeRequest(newChangeId)
        )
    }

    private fun generateUuId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Runs independently of the payment flow. The status goes to IN_PROCESS, then the result or
     * error is posted, then FINISHED.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = serviceRepository.getLoanConditions(
                encryptedPrefs.token ?: "",
                serviceId,
                orzuId,
                true
            )
            // On success, conditions are posted and the old error is cleared. On failure,
            // conditions are reset to null so observers do not keep showing stale ones.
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
}
