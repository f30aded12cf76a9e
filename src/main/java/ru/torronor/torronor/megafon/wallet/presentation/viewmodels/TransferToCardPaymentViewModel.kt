/*
 * Backs a transfer-to-card payment screen: the screen fills LiveData with the precheck result,
 * chosen payment way, commissions and amount, and this class turns them into a SendPaymentBody and
 * publishes the outcome. sendPayment and sendOrzuPayment share one path: post IN_PROCESS, read the
 * current values, stop if a required one is null, compute amounts in dirham, call the wallet
 * repository, then route the result. A 402 code clears the wallet login and asks for a PIN. A
 * success may enqueue a vendor reload, and a failure replaces paymentId. getLoanConditions fetches
 * loan conditions on its own status fields.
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
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

class TransferToCardPaymentViewModel (application: Application): AndroidViewModel(application) {

    private val walletRepository: WalletRepository = WalletRepository(application.applicationContext)
    private val serviceRepository: ServiceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    // Unique transaction identifier; regenerated after a failed payment.
    private var paymentId: String = generateUuId()

    /**
     * Supplies receiver, vendor and precheckId for both payment methods, which read its value
     * inside the coroutine, so it must be set before a payment is sent.
     */
    val preCheckResponse = MutableLiveData<PreCheckResponse>()

    /**
     * Commission percentages; PaymentWay.isCard picks which one applies, and if that one is null
     * the request goes out with totalAmount null.
     */
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)
    /**
     * Amount in main units, for example 10.79, which becomes 1079 dirham when sent.
     */
    val paymentAmount = MutableLiveData<Double?>(null)

    val _paymentWays = walletRepository.getPaymentWaysAsLiveData()
    /**
     * Must be non-null for either payment method to send anything.
     */
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>>()

    /**
     * Holds the last successful response and is posted null after a failed attempt; paymentError
     * is posted null on success.
     */
    val paymentResponse = MutableLiveData<SendPaymentResponse>()
    val paymentReqStatus = MutableLiveData<ReqStatus>()
    val paymentError = MutableLiveData<String>()

    val vendor = MutableLiveData<VendorEntity?>(null)
    val currency = MutableLiveData<String?>(null)

    /**
     * Posted true only when a payment call returns code 402, right after walletLoggedIn is set
     * false.
     */
    val isRequiredToValidatePin = MutableLiveData<Boolean>()

    /**
     * On failure this is posted null together with a non-null error message; on success the error
     * message is posted null.
     */
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)

    val orzuId = MutableLiveData<Int?>(null)
    var orzuAmount = MutableLiveData<Double?>(null)
    var availableLimitOrzu = 0.0
    var monthlyPayment: Double? = null
    var commission = 0.0
    var amountRefunded: Double? = null
    var dateOfScheduledRedemption: String? = null
    var creditId: String? = null
    var termCreditName: String? = null
    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null
    var intervalUnits : String? = null
    var term: Int = 0
    var curVendor = 0
    /**
     * Sent as conditionId in the Orzu payment body, and stays 0 if nothing sets it.
     */
    var conditionId: Long = 0

    /**
     * @param paymentValue is the amount to transfer
     *
     * @return int full amount in dirham with commission. Example: sending 10.79 with (5.99%) commission, OUTPUT = 1144
     * */
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        // The base and the commission are rounded to whole dirham separately: 10.79 gives 1079,
        // then 1079 * 5.99 / 100 = 64.63 rounds to 65, so the total is 1144.
        val amountDirham = (paymentValue * 100).roundToInt()

        return amountDirham + (amountDirham * commission / 100).roundToInt()
    }

    fun getVendorById(id: Int) {
        // Runs the lookup on the IO dispatcher; postValue hands the result to observers on the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val vendor = walletRepository.getLocalVendorById(id)

            this@TransferToCardPaymentViewModel.vendor.postValue(vendor)
        }
    }

    /**
     * Uses the same rounding as the base in calculateAndGetPrice, so amount and totalAmount start
     * from the same dirham value.
     */
    private fun calculateInDiram(amount: Double) = (amount * 100).roundToInt()

    fun sendPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            // Values are read once when the coroutine runs; changes made later do not affect this
            // request.
            val receiver = preCheckResponse.value?.receiver
            val vendorId = preCheckResponse.value?.vendor
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value

            // Missing input ends with FINISHED only, without posting an error or touching
            // paymentResponse, so the screen has to notice that nothing changed.
            if (receiver == null || vendorId == null || amount == null || paymentWay == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            // Percentage from the commission field that matches the payment way, turned into a
            // total in dirham.
            val amountWithCommission: Int? =
                if (paymentWay.isCard) commissionCard.value?.let { calculateAndGetPrice(it, amount) }
                else commissionWallet.value?.let { calculateAndGetPrice(it, amount) }

            val hash = paymentWay.cardHash
            val paymentTypeValue = paymentWay.paymentType
            val result =
                walletRepository.sendPayment(
                    encryptedPrefs.token ?: "", SendPaymentBody(
                        receiver = receiver,
                        vendor = vendorId,
                        amount = calculateInDiram(amount),
                        totalAmount = amountWithCommission,
                        paymentId = paymentId,
                        cardHash = hash,
                        paymentType = paymentTypeValue,
                        precheckId = preCheckResponse.value?.precheckId
                    )
                )

            when (result.code) {
                // On 402 paymentId is kept and paymentError and paymentResponse are left as they
                // were, so a retry after PIN entry sends the same id.
                402 -> {
                    setCurrentWalletLoggedIn(false)
                    isRequiredToValidatePin.postValue(true)
                }
                else -> {
                    if (result.data != null) {
                        paymentError.postValue(null)
                        paymentResponse.postValue(result.data!!)

                        // Если версия прайса на устройстве старая
                        if (result.data!!.changeId != encryptedPrefs.vendorChangeId)
                            startVendorWorker(result.data!!.changeId)
                    } else {
                        paymentError.postValue(result.errorMessage)
                        paymentResponse.postValue(null) // reset last success result
                        // paymentId only changes here, so after a success later sends reuse the
                        // same id until a failure occurs.
                        paymentId = generateUuId()
                    }
                }
            }

            // Posted on every path that reaches the request, including the 402 branch.
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Same flow as sendPayment, but it also requires orzuId, sends paymentType 5 instead of the
     * payment way's type, and adds conditionId.
     */
    fun sendOrzuPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = preCheckResponse.value?.receiver
            val vendorId = preCheckResponse.value?.vendor
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val orzuIdValue = orzuId.value

            // A null orzuId stops the send here as well, with the same silent FINISHED.
            if (receiver == null || vendorId == null || amount == null || paymentWay == null || orzuIdValue == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val amountWithCommission: Int? =
                if (paymentWay.isCard) commissionCard.value?.let { calculateAndGetPrice(it, amount) }
                else commissionWallet.value?.let { calculateAndGetPrice(it, amount) }

            val hash = paymentWay.cardHash
            val result =
                walletRepository.sendPayment(
                    encryptedPrefs.token ?: "", SendPaymentBody(
                        receiver = receiver,
                        vendor = vendorId,
                        amount = calculateInDiram(amount),
                        totalAmount = amountWithCommission,
                        paymentId = paymentId,
                        cardHash = hash,
                        paymentType = 5,
                        precheckId = preCheckResponse.value?.precheckId,
                        orzuId = orzuIdValue,
                        conditionId = conditionId
                    )
                )

            when (result.code) {
                402 -> {
                    setCurrentWalletLoggedIn(false)
                    isRequiredToValidatePin.postValue(true)
                }
                else -> {
                    if (result.data != null) {
                        paymentError.postValue(null)
                        paymentResponse.postValue(result.data!!)

                        // Если версия прайса на устройстве старая
                        if (result.data!!.changeId != encryptedPrefs.vendorChangeId)
                            startVendorWorker(result.data!!.changeId)
                    } else {
                        paymentError.postValue(result.errorMessage)
                        paymentResponse.postValue(null) // reset last success result
                        paymentId = generateUuId()
                    }
                }
            }

            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun getCurrency() {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * The fixed unique name with KEEP means that while a vendor load is queued or running, a new
     * request carrying a newer changeId is dropped.
     */
    private fun startVendorWorker(newChangeId: Int) {
        WorkManager
            .getInstance(getApplication<Application>().applicationContext)
            .enqueueUniqueWork(
                "worker_name",
                ExistingWorkPolicy.KEEP,
                LoadVendorsWorker.makeRequest(newChangeId)
            )
    }

    private fun generateUuId() = UUID.randomUUID().toString()

    /**
     * Writes the flag to the encrypted preferences; the 402 branches call this before asking for a
     * PIN.
     */
    private fun setCurrentWalletLoggedIn(isLoggedIn: Boolean) { encryptedPrefs.walletLoggedIn = isLoggedIn }

    /**
     * Formats with the default locale, so 3.14159 gives "3.14", or "3,14" in locales that use a
     * decimal comma.
     */
    fun roundTheNumber(numInDouble: Double): String = "%.2f".format(numInDouble)

    /**
     * Status, response and error message go to their own LiveData, separate from the payment
     * fields, so a loan lookup does not disturb payment state.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)

            val result = serviceRepository.getLoanConditions(
                encryptedPrefs.token ?: "",
                serviceId,
                orzuId,
                false
            )

            // Both branches set the response and the error message together, so only one of them
            // is non-null after a call.
            if (result.data != null) {
                orzuLoanConditionsResponse.postValue(result.data!!)
                orzuLoanConditionsErrorMessage.postValue(null)
            } else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(result.errorMessage)
            }

            // Posted after the data so that FINISHED follows whichever branch ran.
            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

}
