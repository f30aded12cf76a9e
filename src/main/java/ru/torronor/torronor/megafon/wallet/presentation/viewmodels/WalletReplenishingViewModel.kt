/*
 * Drives a wallet top-up screen. It keeps the chosen receiver, amount, payment way and locally
 * stored vendor in LiveData, sends a precheck, and then routes the payment to one of three request
 * paths by payment type. Each request runs on the IO dispatcher and posts IN_PROCESS, then
 * FINISHED, to its status LiveData, with either the response data or the error message in between.
 * Card and wallet payments and Orzu payments reuse the precheckId from the latest precheck. When
 * one of them succeeds, its returned changeId is compared with the stored vendor change id, and a
 * vendor reload worker is enqueued if they differ.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.utills.calculateAndGetPrice
import ru.torronor.torronor.megafon.utills.calculateInDiram
import ru.torronor.torronor.megafon.utills.generateUuId
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

/**
 * Built on AndroidViewModel so that both repositories and the encrypted prefs are created from the
 * application context rather than from a screen context.
 */
class WalletReplenishingViewModel(application: Application) : AndroidViewModel(application) {

    val walletRepository = WalletRepository(application.applicationContext)
    /**
     * Payment ways streamed from the repository. It is a different object from paymentWays below,
     * which this class never writes.
     */
    var _paymentWays: LiveData<List<PaymentWay>> =
        walletRepository.getPaymentWaysAsLiveData()

    val paymentWays = MutableLiveData<List<PaymentWay>>()
    val currentPaymentWay = MutableLiveData<PaymentWay>()
    /**
     * Starts as null, and every payment path stops without sending while it is still null.
     */
    val paymentAmount: MutableLiveData<Double?> = MutableLiveData(null)
    val receiverId = MutableLiveData<String>()
    var commission = 0.0
    private val serviceRepository = ServiceRepository(application.applicationContext)

    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    //Vendor
    private val _currentVendor = walletRepository.getLocalVendorByIdAsLiveData(812)
    /**
     * sendPreCheck suspends until this vendor emits. The payment paths read only its current
     * value, so they stop early if the vendor has not loaded yet.
     */
    val currentVendor: LiveData<VendorEntity> = _currentVendor

    //Payment
    private var paymentId = generateUuId()

    //PreCheck payment
    val preCheckResponse = MutableLiveData<PreCheckResponse>()
    /**
     * Starts as FINISHED, so observers see no running request before the first precheck.
     */
    val preCheckReqStatus = MutableLiveData(ReqStatus.FINISHED)
    val preCheckErrorMessage = MutableLiveData<String>()

    /**
     * Returns without launching when no receiver is set. Inside the coroutine, asFlow().first()
     * waits for the vendor's first emission. A null vendor ends the call before IN_PROCESS is
     * posted, so the status stays as it was.
     */
    fun sendPreCheck(qr: String?, isCard: Boolean = false) {
        val receiver = receiverId.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val vendor = currentVendor.asFlow().first()
            Log.e("TAG", "sendPreCheck: $vendor", )
            vendor ?: return@launch
            preCheckReqStatus.postValue(ReqStatus.IN_PROCESS)
            Log.e("TAG", "sendPreCheck: $vendor", )
            val body =
                PreCheckBody(
                    receiver,
                    null,
                    vendor.id,
                    qr,
                    isCard,
                    false
                )
            val response = walletRepository.sendPreCheck(encryptedPrefs.getToken() ?: "", body)
            // The opposite LiveData is cleared with null, so a result or error from an earlier
            // precheck is not shown beside the new one.
            if (response.data != null) {
                preCheckResponse.postValue(response.data)
                preCheckErrorMessage.postValue(null)
            } else {
                preCheckResponse.postValue(null)
                preCheckErrorMessage.postValue(response.errorMessage)
            }
            // Posted on success and on failure alike, which ends the IN_PROCESS state set above.
            preCheckReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    //Payment
    val paymentResponse = MutableLiveData<SendPaymentResponse>()
    val paymentReqStatus = MutableLiveData<ReqStatus>()
    val paymentError = MutableLiveData<String>()
    val paymentBalanceResponse = MutableLiveData<PreCheckResponse>()


    /**
     * Routing by payment type: 5 goes to the Orzu credit payment and 6 to the balance transfer.
     * Any other value, including a missing payment way, goes to sendPayment, which then stops if
     * the payment way is null.
     */
    fun sendPaymentRequest() {
        when (currentPaymentWay.value?.paymentType) {
            // Orzu credit payment
            5 -> {
                Log.d("RRRR", "Omad 5")
                sendOrzuPayment()
            }
            // Transfer from balance to wallet
            6 -> {
                Log.d("RRRR", "Omad 6")
                makeTransfer()
            }
            else -> {
                Log.d("RRRR", "Omad ozer")
                sendPayment()
            }
        }

    }

    /**
     * Reads all inputs inside the coroutine, after IN_PROCESS is posted. So if a field is missing,
     * observers still see IN_PROCESS followed by FINISHED, and no result or error is posted.
     */
    fun sendPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)
            val receiver = receiverId.value
            val vendor = currentVendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            if (receiver == null || vendor == null || amount == null || paymentWay == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            // Chooses the card rate when the payment way is a card and the wallet rate otherwise.
            // If the chosen rate is still null, the commission is sent as null.
            val calculatedCommission: Int? = (if (paymentWay.isCard) commissionCard.value else commissionWallet.value)?.calculateAndGetPrice(amount)
            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType
            // The amount goes through calculateInDiram before sending. precheckId is null if no
            // precheck has succeeded.
            val body = SendPaymentBody(
                vendor = vendor.id,
                receiver = receiver,
                amount = amount.calculateInDiram(),
                commission = calculatedCommission,
                paymentId = paymentId,
                isFirstPayment = null,
                cardHash = cardHash,
                paymentType = paymentType,
                precheckId = preCheckResponse.value?.precheckId
            )
            val response = walletRepository.sendPayment(encryptedPrefs.getToken() ?: "", body)
            if (response.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data)
                // A changeId that differs from the stored one means the local vendor list is
                // outdated, so a background reload is queued with the new id.
                if (response.data.changeId != encryptedPrefs.getVendorChangeId()) startVendorWorker(response.data.changeId)
            } else {
                paymentError.postValue(response.errorMessage)
                paymentResponse.postValue(null)
                // A new paymentId is made only after a failure. The next attempt after an error
                // uses a different id, while after a success the same id stays for this
                // ViewModel's lifetime.
                paymentId = generateUuId()
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Unlike the other paths, this one checks the amount before launching and returns without
     * posting any status. Its result goes to paymentBalanceResponse, not paymentResponse.
     */
    fun makeTransfer() {
        val amount = paymentAmount.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = walletRepository.transferBalanceToWallet(
                token = encryptedPrefs.getToken() ?: "",
                amount = amount.calculateInDiram(),
            )

            when (response.code) {
                // A 402 response marks the wallet as logged out and asks the screen for PIN
                // validation. No data or error is posted in this case.
                402 -> {
                    setCurrentWalletLoggedIn(false)
                    isRequiredToValidatePin.postValue(true)
                }
                else -> {
                    if (response.data != null) {
                        paymentBalanceResponse.postValue(response.data)
                        paymentError.postValue(null)
                    } else {
                        // On failure only the error is posted, and paymentBalanceResponse keeps
                        // its previous value.
                        paymentError.postValue(response.errorMessage)
                    }
                }
            }

            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The unique name combined with KEEP means that while a vendor load is already queued or
     * running, this request, even with a newer changeId, is dropped.
     */
    private fun startVendorWorker(newChangeId: Int) {
        val workManager = WorkManager.getInstance(getApplication<Application>().applicationContext)
        workManager.enqueueUniqueWork(
            "worker_name",
            ExistingWorkPolicy.KEEP,
            LoadVendorsWorker.makeRequest(newChangeId)
        )
    }

    /**
     * Works like sendPayment, but also requires orzuId, always sends payment type 5, adds orzuId
     * and conditionId, and passes no commission argument.
     */
    fun sendOrzuPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)
            val receiver = receiverId.value
            val vendor = currentVendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            // The qualified reference reads the ViewModel's orzuId property rather than the local
            // being declared here.
            val orzuId = this@WalletReplenishingViewModel.orzuId.value
            Log.d("RRRR", "receiver = $receiver, vendor = $vendor, amount = $amount, paymentWay = $paymentWay, orzuId = $orzuId")
            if (receiver == null || vendor == null || amount == null || paymentWay == null || orzuId == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val cardHash = paymentWay.cardHash
            val body = SendPaymentBody(
                vendor = vendor.id,
                receiver = receiver,
                amount = amount.calculateInDiram(),
                paymentId = paymentId,
                isFirstPayment = null,
                cardHash = cardHash,
                paymentType = 5,
                precheckId = preCheckResponse.value?.precheckId,
                orzuId = orzuId,
                conditionId = conditionId
            )
            val response = walletRepository.sendPayment(encryptedPrefs.getToken() ?: "", body)
            if (response.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data)
                if (response.data.changeId != encryptedPrefs.getVendorChangeId()) startVendorWorker(response.data.changeId)
            } else {
                paymentError.postValue(response.errorMessage)
                paymentResponse.postValue(null)
                paymentId = generateUuId()
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    //Orzu conditions response
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)
    val orzuId = MutableLiveData<Int?>(null)
    var curVendor = 812
    /**
     * The orzuId parameter shadows the property, and this method never writes the property.
     * sendOrzuPayment still needs orzuId set separately.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = serviceRepository.getLoanConditions(
                encryptedPrefs.getToken() ?: "",
                serviceId,
                orzuId,
                false,
            )
            // As with the precheck, exactly one of the conditions list and the error message is
            // non-null after each response.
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
    var orzuAmount = MutableLiveData<Double?>(null)
    var amountArgumentOnceUsed = false

    /**
     * sendPayment reads the card and wallet rates by the payment way's isCard flag. commissionSim
     * is not read in this class.
     */
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)
    val commissionSim = MutableLiveData<Double?>(null)

    /**
     * Stores the flag in encrypted prefs. makeTransfer calls this with false on a 402 response.
     */
    fun setCurrentWalletLoggedIn(isLoggedIn: Boolean) {
        encryptedPrefs.setWalletLoggedIn(isLoggedIn)
    }
    /**
     * Has no initial value, so observers get nothing until makeTransfer posts true after a 402.
     */
    val isRequiredToValidatePin: MutableLiveData<Boolean> = MutableLiveData()



    var creditId: String? = null
    /**
     * Sent in every Orzu payment body. The default 0 is sent when no condition was chosen.
     */
    var conditionId: Long = 0
    var amountRefunded: Double? = null
    var intervalUnits: String? = null
    var term: Int = 0

    var monthlyPayment: Double? = null
    var dateOfScheduledRedemption: String? = null
    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null
    var availableLimitOrzu: Double = 0.0

    var termCreditName: String? = null
}
