/*
 * Holds the state and network calls for a mobile top-up screen: it picks the vendor whose prefix
 * regex matches a phone number, runs a pre-check, then sends either a regular payment or an Orzu
 * payment, and also loads Orzu loan conditions and a payment summary. Screen inputs live in
 * MutableLiveData fields (receiverId, currentVendor, paymentAmount, currentPaymentWay, orzuId),
 * and the send methods read them only when they run, so these must be set first. sendPreCheck,
 * both payment sends and getLoanConditions run on Dispatchers.IO and post IN_PROCESS, then
 * FINISHED, to their status LiveData. In between they post either the data with a null error or
 * null with the error message. The precheckId from the last pre-check and the shared paymentId go
 * into both kinds of payment.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import android.net.Uri
import android.provider.ContactsContract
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
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PaymentSummaryResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

class MobilePaymentViewModel(application: Application) :
    AndroidViewModel(application) {
    private val walletRepository: WalletRepository = WalletRepository(application.applicationContext)
    private val serviceRepository: ServiceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Created once per view model and reused by both payment sends. It is replaced only after a
     * failed response, so a retry after failure carries a new id, while a successful payment
     * leaves the same id in place.
     */
    private var paymentId: String = generateUuId()

    val currentVendor = MutableLiveData<VendorEntity?>(null)
    val mobileVendors = walletRepository.getMobileVendors()
    val preCheckResponse = MutableLiveData<PreCheckResponse?>()
    val preCheckReqStatus = MutableLiveData<ReqStatus>()
    val preCheckErrorMessage = MutableLiveData<String?>()
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)
    val receiverId = MutableLiveData<String>()
    val paymentAmount = MutableLiveData<Double?>(null)
    val _paymentWays = walletRepository.getPaymentWaysAsLiveData()
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays: MutableLiveData<List<PaymentWay>> = MutableLiveData()
    val paymentResponse = MutableLiveData<SendPaymentResponse?>()
    val paymentReqStatus = MutableLiveData<ReqStatus>()
    val paymentError = MutableLiveData<String?>()
    val selectedNumber: MutableList<String> = ArrayList()
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)
    val orzuId = MutableLiveData<Int?>(null)
    var orzuAmount = MutableLiveData<Double?>(null)
    val getPaymentSummaryResult = MutableLiveData<PaymentSummaryResponse?>(null)
    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null
    var availableLimitOrzu = 0.0
    /**
     * Read only by sendOrzuPayment; nothing shown here assigns it, so it stays 0 unless set from
     * outside.
     */
    var conditionId: Long = 0
    var amountRefunded: Double? = null
    var monthlyPayment: Double? = null
    var creditId: String? = null
    var intervalUnits: String? = null
    var dateOfScheduledRedemption: String? = null
    var termCreditName: String? = null
    var term: Int = 0
    var curVendor: Int = 0

    var commission = 0.0

    var amountArgumentOnceUsed = false
    var receiverArgumentOnceUsed = false



    /**
     * Returns before launching anything when no vendor is selected, so in that case
     * preCheckReqStatus never moves to IN_PROCESS. A missing token is sent as an empty string.
     */
    fun sendPreCheck(receiver: String, qr: String?, isCard: Boolean = false) {
        val vendor: VendorEntity = currentVendor.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            preCheckReqStatus.postValue(ReqStatus.IN_PROCESS)
            val preCheckResponse = walletRepository.sendPreCheck(
                encryptedPrefs.token ?: "",
                PreCheckBody(
                    receiver,
                    null,
                    vendor.id,
                    qr,
                    isCard,
                    false
                )
            )

            // On failure the previous pre-check result is cleared, so a later payment sends a null
            // precheckId instead of a stale one.
            if (preCheckResponse.data != null) {

                this@MobilePaymentViewModel.preCheckResponse.postValue(preCheckResponse.data)
                preCheckErrorMessage.postValue(null)
            }
            else {
                this@MobilePaymentViewModel.preCheckResponse.postValue(null)
                preCheckErrorMessage.postValue(preCheckResponse.errorMessage)
            }
            preCheckReqStatus.postValue(ReqStatus.FINISHED)

        }

    }

    /**
     * Works in hundredths: the amount is scaled by 100 and rounded, the percentage is applied, and
     * its own rounding is added back. Example: commission 1.5 and paymentValue 10.25 give payValue
     * 1025, then 1025 * 1.5 / 100 = 15.375, which rounds to 15, so the result is 1040.
     */
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        val payValue = calculateInDiram(paymentValue)
        return payValue + (payValue * commission / 100).roundToInt()
    }

    /**
     * roundToInt rounds halves upward, so 0.125 becomes 12.5 and then 13.
     */
    private fun calculateInDiram(value: Double): Int {
        return (value * 100).roundToInt()
    }

    fun sendPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = receiverId.value
            val vendor = currentVendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value

            // Any missing input ends the request with FINISHED but posts neither a response nor an
            // error, so observers see only the status change.
            if (receiver == null || vendor == null || amount == null || paymentWay == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            // The card or wallet percentage is chosen by paymentWay.isCard. If that percentage is
            // still null, commission is sent as null.
            val commission = if (paymentWay.isCard) {
                commissionCard.value?.let { com -> calculateAndGetPrice(com, amount) }
            }
            else {
                commissionWallet.value?.let { com -> calculateAndGetPrice(com, amount) }
            }

            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType

            val paymentResponse = walletRepository.sendPayment(
                encryptedPrefs.token ?: "",
                SendPaymentBody(
                    receiver = receiver,
                    vendor = vendor.id,
                    amount = calculateInDiram(amount),
                    commission = commission,
                    paymentId = paymentId,
                    cardHash = cardHash,
                    paymentType = paymentType,
                    precheckId = preCheckResponse.value?.precheckId
                )
            )

            when {
                paymentResponse.data != null -> {
                    paymentError.postValue(null)
                    this@MobilePaymentViewModel.paymentResponse.postValue(
                        paymentResponse.data
                    )
                    // When the server reports a vendor changeId that differs from the stored one,
                    // a background reload of vendors is queued.
                    if (paymentResponse.data.changeId != encryptedPrefs.vendorChangeId) {
                        startVendorWorker(paymentResponse.data.changeId)
                    }
                }
                else -> {
                    paymentError.postValue(paymentResponse.errorMessage)
                    this@MobilePaymentViewModel.paymentResponse.postValue(null)
                    // Only the failure branch renews paymentId; see the field for why.
                    paymentId = generateUuId()
                }
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)

        }

    }

    /**
     * An empty number returns early and keeps the previously chosen vendor. Otherwise
     * currentVendor becomes null when no vendor matches or the vendor list has no value yet.
     */
    fun findVendorByNumber(number: String) {
        if (number.isEmpty()) return

        // Regex.matches needs the whole number to match the prefix pattern, not just its start.
        // The first matching vendor in list order wins. Because this uses setValue, it must be
        // called on the main thread.
        currentVendor.value =
            mobileVendors.value?.firstOrNull { vendorEntity ->
                Regex(vendorEntity.prefix)
                    .matches(number)
            }


    }

    /**
     * Runs both content queries on the calling thread. Only the first row of the picked contact is
     * used, and its _id selects every phone row of that contact.
     */
    fun getSelectedContactNumber(uri: Uri): List<String> {
        val selectedNumbers = mutableListOf<String>()
        var phones: String
        val contacts = getApplication<Application>().contentResolver.query(
            uri,
            null,
            null,
            null,
            null
        )
        // A null cursor or an empty result skips the phone lookup, so the method returns an empty
        // list.
        if (contacts != null && contacts.moveToFirst()) {
            val id = contacts.getInt(contacts.getColumnIndex("_id"))
            val phoneNumbers = getApplication<Application>().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null
            )

            while (phoneNumbers != null && phoneNumbers.moveToNext()) {
                phones =
                    phoneNumbers.getString(phoneNumbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                selectedNumbers.add(phones)
            }

            phoneNumbers?.close()
        }
        contacts?.close()

        // Strips spaces, dashes, brackets, plus signs and underscores, then drops a leading 992.
        // Example: "+992 (12) 345-67-89" becomes "992123456789" and then "123456789".
        return selectedNumbers.map {
            var contactNumber = it.replace(" ", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace("_", "")
            when {
                contactNumber.startsWith("+992") -> contactNumber.substring(
                    4
                )
                contactNumber.startsWith("992") -> contactNumber.substring(
                    3
                )
                else -> contactNumber
            }
        }.filterNot {
            // Numbers that clean down to nothing are dropped, and duplicates keep only their first
            // occurrence, in original order.
            it == ""
        }.distinct()
    }

    /**
     * Only removes a leading +992 or 992; spaces and other characters are left as they are.
     */
    fun getNormalizedReceiver(receiver: String): String {
        return when {
            receiver.startsWith("+992") -> {
                receiver.substring(4)
            }
            receiver.startsWith("992") -> {
                receiver.substring(3)
            }
            else -> receiver
        }
    }

    /**
     * With ExistingWorkPolicy.KEEP, a request made while work under the same unique name is still
     * pending or running is ignored. Repeated payments therefore do not stack reloads.
     */
    private fun startVendorWorker(newChangeId: Int) {
        WorkManager.getInstance(getApplication<Application>().applicationContext)
            .enqueueUniqueWork(
                "worker_name",
                ExistingWorkPolicy.KEEP,
                LoadVendorsWorker.makeRequest(newChangeId)
            )
    }

    private fun generateUuId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Follows the same flow as sendPayment but also requires orzuId. It sends no commission, uses
     * a fixed paymentType of 5 instead of the payment way's type, and adds orzuId and conditionId.
     */
    fun sendOrzuPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = receiverId.value
            val vendor = currentVendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val orzuId = orzuId.value


            // As in sendPayment, missing input only posts FINISHED, with no error message.
            if (receiver == null || vendor == null || amount == null || paymentWay == null || orzuId == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }


            val cardHash = paymentWay.cardHash

            val paymentResponse = walletRepository.sendPayment(
                encryptedPrefs.token ?: "",
                SendPaymentBody(
                        receiver = receiver,
                        vendor = vendor.id,
                        amount = calculateInDiram(amount),
                        paymentId = paymentId,
                        cardHash = cardHash,
                        paymentType = 5,
                        precheckId = preCheckResponse.value?.precheckId,
                        orzuId = orzuId,
                        conditionId = conditionId
                )
            )

            when {
                paymentResponse.data != null -> {
                    paymentError.postValue(null)
                    this@MobilePaymentViewModel.paymentResponse.postValue(
                        paymentResponse.data
                    )
                    if (paymentResponse.data.changeId != encryptedPrefs.vendorChangeId) {
                        startVendorWorker(paymentResponse.data.changeId)
                    }
                }
                else -> {
                    paymentError.postValue(paymentResponse.errorMessage)
                    this@MobilePaymentViewModel.paymentResponse.postValue(null)
                    paymentId = generateUuId()
                }
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)

        }

    }

    /**
     * The result replaces the earlier conditions; on failure the list is posted as null along with
     * the error message.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = serviceRepository.getLoanConditions(
                encryptedPrefs.token ?: "",
                serviceId,
                orzuId,
                false
            )
            if (response.data != null) {
                orzuLoanConditionsResponse.postValue(response.data)
                orzuLoanConditionsErrorMessage.postValue(null)
            }
            else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(response.errorMessage)
            }
            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Unlike the other requests, this one has no status LiveData, so observers cannot tell a
     * failure (null) from a request that has not finished yet.
     */
    fun getPaymentSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = walletRepository.getPaymentSummary(encryptedPrefs.token ?: "", null, true, false, false)
            if (response.data != null) {
                getPaymentSummaryResult.postValue(response.data)
            }
            else {
                getPaymentSummaryResult.postValue(null)
            }
        }
    }

}
