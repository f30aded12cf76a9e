/*
 * Drives a mobile-payment screen: it resolves a vendor from a phone number, runs a pre-check, and
 * sends either a regular payment or an Orzu-funded one through WalletRepository. Each request
 * publishes its result, its error text and an IN_PROCESS/FINISHED status as LiveData. Every
 * network call runs in viewModelScope on Dispatchers.IO and reads the token from EncryptedPrefs,
 * using an empty string when none is stored. Payment calls read their inputs from the LiveData
 * fields receiverId, currentVendor, paymentAmount, currentPaymentWay and orzuId, so the screen
 * must set those first, and a prior successful pre-check supplies the precheckId they carry. After
 * a successful payment, a changed vendor changeId schedules LoadVendorsWorker.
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
import java.util.ArrayList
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
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PaymentSummaryResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

class NgnPaymentViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Sent with every payment attempt. It is kept after a success and replaced with a fresh UUID
     * only after a failed response.
     */
    private var paymentId: String = generateUuId()

    /**
     * Set by findVendorByNumber. sendPreCheck does nothing while it is null, and both payment
     * methods abort while it is null.
     */
    val currentVendor = MutableLiveData<VendorEntity?>(null)

    /**
     * findVendorByNumber reads the current value of this repository LiveData, which stays null
     * until data has been delivered.
     */
    val ngnVendors: LiveData<List<VendorEntity>> = walletRepository.getNgnVendors()

    val preCheckResponse = MutableLiveData<PreCheckResponse?>()
    val preCheckReqStatus = MutableLiveData<ReqStatus?>()
    val preCheckErrorMessage = MutableLiveData<String?>()

    /**
     * Percentage rates. sendPayment picks one by currentPaymentWay.isCard; if the matching rate is
     * still null, the payment goes out with a null commission.
     */
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)

    val receiverId = MutableLiveData<String?>()
    val paymentAmount = MutableLiveData<Double?>(null)
    val _paymentWays = walletRepository.getPaymentWaysAsLiveData()
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays: MutableLiveData<List<PaymentWay>> = MutableLiveData<List<PaymentWay>>()
    val paymentResponse = MutableLiveData<SendPaymentResponse?>()
    val paymentReqStatus = MutableLiveData<ReqStatus?>()
    val paymentError = MutableLiveData<String?>()

    val selectedNumber: MutableList<String> = ArrayList()

    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)



    val orzuId = MutableLiveData<Int?>(null)

    var orzuAmount = MutableLiveData<Double?>(null)

    /**
     * Requires currentVendor; with no vendor it returns without posting any status. The response
     * is kept in preCheckResponse so that later payment calls can attach its precheckId.
     */
    fun sendPreCheck(receiver: String, qr: String?, isCard: Boolean = false) {
        val vendor = currentVendor.value
        if (vendor != null) {
            viewModelScope.launch(Dispatchers.IO) {
                // postValue is needed off the main thread. Posts made in quick succession can be
                // merged, so observers may see only FINISHED.
                preCheckReqStatus.postValue(ReqStatus.IN_PROCESS)
                val token: String = encryptedPrefs.token ?: ""
                val body = PreCheckBody(
                    receiver,
                    null,
                    vendor.id,
                    qr,
                    isCard,
                    false
                )
                val resource: DataResponse<PreCheckResponse> = walletRepository.sendPreCheck(token, body)

                // Success is recognised only by non-null data. On failure the previous response is
                // cleared, so an older precheckId is not attached to the next payment.
                if (resource.data != null) {
                    preCheckResponse.postValue(resource.data)
                    preCheckErrorMessage.postValue(null)
                } else {
                    preCheckResponse.postValue(null)
                    preCheckErrorMessage.postValue(resource.errorMessage)
                }
                preCheckReqStatus.postValue(ReqStatus.FINISHED)

            }
        }
    }


    /**
     * Converts paymentValue to diram (times 100, rounded) and adds the commission percentage of
     * that figure, rounded separately. For example, 10.5 with a commission of 2 gives 1050 +
     * round(21.0) = 1071, so the result is the total, not the commission alone.
     */
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        val initialDiram = (paymentValue * 100).roundToInt()
        return initialDiram + (initialDiram * commission / 100).roundToInt()
    }

    private fun calculateInDiram(value: Double): Int = (value * 100).roundToInt()

    fun sendPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            val fee: Int?

            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = receiverId.value
            val vendor = currentVendor.value
            val amount = paymentAmount.value
            val way = currentPaymentWay.value

            // When any input is missing, only FINISHED is posted and no error message is set, so
            // the status alone does not tell this case apart from a completed call.
            if (receiver == null || vendor == null || amount == null || way == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            // fee is the amount-plus-commission total from calculateAndGetPrice, or null when the
            // rate for the chosen way has not been set.
            fee = if (way.isCard) {
                commissionCard.value?.let { calculateAndGetPrice(it, amount) }
            } else {
                commissionWallet.value?.let { calculateAndGetPrice(it, amount) }
            }

            val cardHash = way.cardHash
            val paymentType = way.paymentType

            val token = encryptedPrefs.token ?: ""
            val vendorId = vendor.id
            // An amount of 25.0 becomes 2500 diram.
            val paymentValDiram = calculateInDiram(amount)
            val paymId = paymentId
            // This is null when no pre-check ran or the last one failed; the payment is still
            // sent.
            val preCheckId = preCheckResponse.value?.precheckId

            val body = SendPaymentBody(
                receiver = receiver,
                vendor = vendorId,
                amount = paymentValDiram,
                commission = fee,
                paymentId = paymId,
                isCard = null,
                cardHash = cardHash,
                paymentType = paymentType,
                precheckId = preCheckId,
            )

            val resource: DataResponse<SendPaymentResponse> = walletRepository.sendPayment(token, body)


            if (resource.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(resource.data)

                // The vendor list is refreshed only when the server reports a changeId that
                // differs from the stored one.
                if (resource.data.changeId != encryptedPrefs.vendorChangeId) {
                    startVendorWorker(resource.data.changeId)
                }

            } else {
                paymentError.postValue(resource.errorMessage)
                // Only a failed attempt gets a new id, so the next attempt goes out as a distinct
                // payment.
                paymentId = generateUuId()
            }

            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Regex.matches requires the whole number to fit a vendor's prefix pattern. find returns the
     * first matching vendor in list order, or null when none match. An empty number leaves
     * currentVendor untouched. The method sets value directly, so it must be called on the main
     * thread.
     */
    fun findVendorByNumber(number: String) {
        if (number.isNotEmpty()) {
            val currVendors = ngnVendors.value
            if (currVendors != null) {
                val vendor = currVendors.find {
                    Regex(it.prefix).matches(number)
                }
                currentVendor.value = vendor
            } else {
                currentVendor.value = null
            }
        }
    }

    /**
     * Reads the first row of the picked contact URI, looks up every phone row with that contact
     * ID, and returns the numbers in normalised form. Both ContentResolver queries block the
     * calling thread. A URI with no rows yields an empty list.
     */
    fun getSelectedContactNumber(uri: Uri): List<String> {
        //  Access Contacts Data
        val phonesNumberList: ArrayList<String> = ArrayList<String>()
        val cursor = getApplication<Application>().contentResolver.query(uri, null, null, null, null)

        if (cursor != null && cursor.moveToFirst()) {
            val contactId: Int = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val cursorPhone = getApplication<Application>().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                null,
                null
            )

            while (cursorPhone != null && cursorPhone.moveToNext()) {

                val phoneNumber: String = cursorPhone.getString(
                    cursorPhone.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                )
                phonesNumberList.add(phoneNumber)

            }
            cursorPhone?.close()
        }

        cursor?.close()

        // After normalisation, empty strings are dropped and duplicates are removed, keeping the
        // order in which numbers were first seen.
        return phonesNumberList

            .map {
                // Strips formatting characters. For example, "+992 (90) 123-45-67" becomes
                // "992901234567".
                it.replace(" ", "")
                    .replace("-", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace("+", "")
                    .replace("_", "")
            }

            .map {
                // Removes the leading 992, so "992901234567" becomes "901234567"; numbers without
                // that prefix pass through unchanged.
                if (it.startsWith("+992"))
                    it.substring(4)
                else if (it.startsWith("992"))
                    it.substring(3)
                else
                    it
            }

            .filter { it != "" }

            .distinct()
    }


    /**
     * Uses a fixed unique work name with KEEP. While a vendor load is already enqueued or running,
     * a new request is ignored, even one with a newer changeId.
     */
    private fun startVendorWorker(newChangeId: Int) {
        WorkManager.getInstance(getApplication<Application>().applicationContext).enqueueUniqueWork(
            "worker_name",
            ExistingWorkPolicy.KEEP,
            LoadVendorsWorker.makeRequest(newChangeId)
        )
    }

    private fun generateUuId(): String {
        return UUID.randomUUID().toString()
    }


    ////////////////// ORZU LOGIC
    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null
    var commission: Double = 0.0
    var availableLimitOrzu: Double = 0.0

    var term: Int = 0
    var intervalUnits: String? = null
    var dateOfScheduledRedemption: String? = null

    var monthlyPayment: Double? = null
    var amountRefunded: Double? = null
    var creditId: String? = null
    var termCreditName: String? = null

    var curVendor: Int = 0

    /**
     * sendOrzuPayment sends this value as it stands, so it must be set before that call; otherwise
     * 0 is sent.
     */
    var conditionId: Long = 0

    /**
     * Follows the same flow as sendPayment, but it also requires orzuId, sends no commission, uses
     * a fixed paymentType of 5, and includes the current conditionId.
     */
    fun sendOrzuPayment() {
        viewModelScope.launch(Dispatchers.IO) {

            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = receiverId.value
            val vendor = currentVendor.value
            val amount = paymentAmount.value
            val way = currentPaymentWay.value
            val id = orzuId.value

            // If any input is missing, orzuId included, only FINISHED is posted and no request is
            // made.
            if (receiver == null || vendor == null || amount == null || way == null || id == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val cardHash = way.cardHash

            val token = encryptedPrefs.token ?: ""
            val vendorId = vendor.id
            val paymentValDiram = calculateInDiram(amount)
            val paymId = paymentId
            val preCheckId = preCheckResponse.value?.precheckId

            val body = SendPaymentBody(
                receiver = receiver,
                vendor = vendorId,
                amount = paymentValDiram,
                commission = null,
                paymentId = paymId,
                cardHash = cardHash,
                paymentType = 5,
                precheckId = preCheckId,
                isCard = null,
                orzuId = id,
                conditionId = conditionId
            )

            val resource: DataResponse<SendPaymentResponse> = walletRepository.sendPayment(token, body)

            if (resource.data != null) {
                paymentError.postValue(null)
                // Unlike sendPayment, this also publishes null on failure.
                paymentResponse.postValue(resource.data)
                if (resource.data.changeId != encryptedPrefs.vendorChangeId)
                    startVendorWorker(resource.data.changeId)
            } else {
                paymentError.postValue(resource.errorMessage)
                paymentResponse.postValue(null)
                paymentId = generateUuId()
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Results go to the three orzuLoanConditions LiveData fields. A failure clears the previous
     * list and posts the error text.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""
            val resource = serviceRepository.getLoanConditions(token, serviceId, orzuId, false)

            if (resource.data != null) {
                orzuLoanConditionsResponse.postValue(resource.data)
                orzuLoanConditionsErrorMessage.postValue(null)
            } else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(resource.errorMessage)
            }
            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    val getPaymentSummaryResult = MutableLiveData<PaymentSummaryResponse?>(null)
    /**
     * Posts no request status. A failure only posts null, so observers cannot tell a failed call
     * from an empty result.
     */
    fun getPaymentSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.token ?: ""
            val resource = walletRepository.getPaymentSummary(token, null, false, false, true)

            if (resource.data != null) {
                getPaymentSummaryResult.postValue(resource.data)
            } else {
                getPaymentSummaryResult.postValue(null)
            }
        }
    }
}
