/*
 * Holds the state and network calls for a transfer-by-phone screen. The UI fills the receiver,
 * vendor, amount and payment-way LiveData fields, then calls sendPayment or sendOrzuPayment, which
 * read those fields on an IO coroutine, build a SendPaymentBody and post the outcome to
 * paymentResponse, paymentError and paymentReqStatus. Other calls look up receivers for a phone
 * number, fetch Orzu loan conditions and load a payment summary, each posting into its own
 * response, error and status fields. A paymentId shared by both send paths is kept across attempts
 * until a server answer arrives. A changed vendor changeId in a payment response starts a
 * background vendor reload.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.roundToInt
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PaymentSummaryResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.BodyTransferByPhoneNumber
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.TransferByPhoneNumberResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

/**
 * Public LiveData fields are written from background coroutines with postValue and from the UI
 * directly, so observers get them on the main thread.
 */
class TransferByPhoneNumberViewModel(application: Application): AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val serviceRepository = ServiceRepository(application.applicationContext)
    /**
     * Supplies the auth token sent with every request (an empty string when absent) and the stored
     * vendorChangeId that payment responses are compared against.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    /**
     * Sent as paymentId in both send paths. A send that stops early for missing input keeps the
     * same id; only a finished server call replaces it.
     */
    private var paymentId = generateUuId()
    var currentVendor: MutableLiveData<VendorEntity?> = MutableLiveData(null)
    val infoText: MutableLiveData<String?> = MutableLiveData(null)
    val commentInfo: MutableLiveData<String?> = MutableLiveData(null)
    val preCheckResponse: MutableLiveData<PreCheckResponse?> = MutableLiveData()
    val preCheckReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData()
    val preCheckErrorMessage: MutableLiveData<String?> = MutableLiveData()
    val commissionWallet: MutableLiveData<Double?> = MutableLiveData(null)
    val commissionCard: MutableLiveData<Double?> = MutableLiveData(null)
    val receiverId: MutableLiveData<String?> = MutableLiveData()
    val paymentAmount: MutableLiveData<Double?> = MutableLiveData(null)
    val _paymentWays = walletRepository.getPaymentWaysAsLiveData()
    val currentPaymentWay: MutableLiveData<PaymentWay?> = MutableLiveData(null)
    val paymentWays: MutableLiveData<List<PaymentWay>?> = MutableLiveData()
    val paymentResponse: MutableLiveData<SendPaymentResponse?> = MutableLiveData()
    val paymentReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData()
    val paymentError: MutableLiveData<String?> = MutableLiveData()
    val transferByPhoneNumberResponse: MutableLiveData<List<TransferByPhoneNumberResponse>?> = MutableLiveData(null)
    val transferByPhoneNumberReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val transferByPhoneNumberErrorMessage: MutableLiveData<String?> = MutableLiveData(null)
    val getPaymentSummaryResult: MutableLiveData<PaymentSummaryResponse?> = MutableLiveData(null)
    val selectedNumber = mutableListOf<String>()

    ///////////////////////////////////////////////////////////////////////////
    // Orzu Apropos
    ///////////////////////////////////////////////////////////////////////////

    val orzuLoanConditionsResponse: MutableLiveData<List<ConditionsPayload>?> = MutableLiveData(null)
    val orzuLoanConditionsReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val orzuLoanConditionsErrorMessage: MutableLiveData<String?> = MutableLiveData(null)
    var conditionId: Long = 0
    val orzuId: MutableLiveData<Int?> = MutableLiveData(null)
    var intervalUnits: String? = null
    var monthlyPayment: Double? = null
    var dateOfScheduledRedemption: String? = null
    var maxAmountOrzu: Double? = null
    var minAmountOrzu: Double? = null
    var orzuAmount: MutableLiveData<Double?> = MutableLiveData(null)
    var amountArgumentOnceUsed: Boolean = false
    var receiverArgumentOnceUsed: Boolean = false
    var commentText: MutableLiveData<String?> = MutableLiveData("")
    var availableLimitOrzu = 0.0
    var curVendor: Int = 0
    var termCreditName: String? = null
    var term: Int = 0
    var amountRefunded: Double? = null
    var creditId: String? = null
    var commission: Double = 0.0
    /**
     * In hundredths of the amount unit, the same unit as the commission total in sendPayment. The
     * default of 0 sets no floor.
     */
    var minCommission = 0

    ///////////////////////////////////////////////////////////////////////////

    fun calculateAndGetPrice(
        commission: Double,
        paymentValue: Double,
    ): Int {
        // Example: paymentValue 10.5 and commission 2 give 1050, plus round(1050 * 2 / 100) = 21,
        // so 1071 is returned. The commission is a percentage, and the result is the amount plus
        // commission in hundredths.
        val amountDirham = (paymentValue * 100).roundToInt()
        return amountDirham + (amountDirham * commission / 100).roundToInt()
    }

    /**
     * Rounds to the nearest hundredth, so 10.005 may become 1000 or 1001 depending on its binary
     * value.
     */
    private fun calculateInDiram(value: Double): Int {
        return (value * 100).roundToInt()
    }

    fun sendPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            // LiveData .value is read here off the main thread, so a field the UI changes after
            // this point may or may not be picked up.
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)
            val receiver = receiverId.value
            val vendor = currentVendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            // Missing input ends the request as FINISHED without posting an error or response, so
            // observers see only the status change.
            if(receiver == null || vendor == null || amount == null || paymentWay == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            // Card ways use the card rate, all others the wallet rate. When that rate is null, the
            // commission field is sent as null.
            val commission = if(paymentWay.isCard) commissionCard.value else commissionWallet.value
            var amountInDiram: Int?
            if (commission != null) {
                // The commission field receives the amount plus commission, not the commission
                // alone. With minCommission 50 and the example above, 1071 - 1050 = 21 is below
                // 50, so 1100 is sent.
                amountInDiram = calculateAndGetPrice(commission, amount)
                // The charged commission is never below the minimum commission
                if (amountInDiram - (amount * 100).roundToInt() < minCommission) amountInDiram =
                    (amount * 100).roundToInt() + minCommission
            } else amountInDiram = null
            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType
            val response = walletRepository.sendPayment(
                encryptedPrefs.token ?: "",
                SendPaymentBody(
                    receiver = receiver, accountId = null,
                    vendor = vendor.id,
                    amount = calculateInDiram(amount),
                    commission = amountInDiram,
                    paymentId = paymentId,
                    cardHash = cardHash,
                    paymentType = paymentType,
                    precheckId = preCheckResponse.value?.precheckId,
                    comment = commentText.value
                )
            )
            if(response.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data)
                // A vendor list version other than the stored one schedules LoadVendorsWorker with
                // the new version.
                if(response.data!!.changeId != encryptedPrefs.vendorChangeId) startVendorWorker(response.data!!.changeId)
            }
            else {
                paymentError.postValue(response.errorMessage)
                paymentResponse.postValue(null)
            }
            // Either answer ends this payment: the next one goes out under a new id.
            paymentId = generateUuId()
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Suspends, so the caller must run it from a coroutine. It returns null when no local vendor
     * matches the id.
     */
    suspend fun getVendorById(id: Int): VendorEntity? {
        return walletRepository.getLocalVendorById(id)
    }

    /**
     * Runs both content-resolver queries on the calling thread. The result is empty when the
     * picked-contact cursor is null or has no rows.
     */
    fun getSelectedContactNumber(uri: Uri): MutableList<String> {

        val phoneNumbers = mutableListOf<String>()

        val cursor: Cursor? =
            getApplication<Application>().contentResolver.query(uri, null, null, null, null)

        if (cursor != null && cursor.moveToFirst()) {

            // Only the first row of the picked contact is used. Its _ID selects that contact's
            // phone rows in the second query.
            val id: String =
                cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID)).toString()

            val phones: Cursor? = getApplication<Application>().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, ContactsContract.CommonDataKinds
                    .Phone.CONTACT_ID + " = $id", null, null
            )

            while (phones?.moveToNext() == true) {

                val phoneNo: String =
                    phones.getString(
                        phones.getColumnIndex(
                            ContactsContract.CommonDataKinds
                                .Phone.NUMBER
                        )
                    )

                phoneNumbers.add(phoneNo)
            }
            phones?.close()
        }
        cursor?.close()

        // Separators are removed first, then a leading 992 is cut. For example, "+992 (90)
        // 123-45-67" becomes "992901234567" and then "901234567". Empty results are dropped, and
        // distinct merges numbers that differ only in formatting.
        val finalNumbers = phoneNumbers.map {
            val finalResultNumber = it.replace(" ", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace("_", "")

            if(finalResultNumber.startsWith("+992")) finalResultNumber.substring(4)
            else if(finalResultNumber.startsWith("992")) finalResultNumber.substring(3)
            else finalResultNumber
        }.filter { it != "" }.distinct()
        return finalNumbers.toMutableList()
    }

    /**
     * Cuts only a leading "+992" or "992". Spaces and dashes are kept, unlike in
     * getSelectedContactNumber.
     */
    fun getNormalizedReceiver(receiver: String): String {
        return if(receiver.startsWith("+992")) receiver.substring(4)
        else if(receiver.startsWith("992")) receiver.substring(3)
        else receiver
    }

    private fun startVendorWorker(newChangeId: Int) {
        val workManager = WorkManager.getInstance(getApplication<Application>().applicationContext)
        // The fixed unique name with KEEP drops a new request while a request under that name is
        // still pending or running, so a later changeId can be skipped until that work ends.
        workManager.enqueueUniqueWork(
            "worker_name",
            ExistingWorkPolicy.KEEP,
            LoadVendorsWorker.makeRequest(newChangeId)
        )
    }

    private fun generateUuId(): String {
        return UUID.randomUUID().toString()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Orzu Apropos
    ///////////////////////////////////////////////////////////////////////////

    fun sendOrzuPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)
            val receiver = receiverId.value
            val vendor = currentVendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val orzuId = orzuId.value
            // The same early stop as sendPayment, except that an orzuId is also required.
            if(receiver == null || vendor == null || amount == null || paymentWay == null || orzuId == null) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val cardHash = paymentWay.cardHash
            // No commission is sent on this path. The payment type is fixed at 5, and conditionId
            // is sent as currently set, 0 if never assigned.
            val response = walletRepository.sendPayment(
                encryptedPrefs.token ?: "",
                SendPaymentBody(
                    receiver = receiver, accountId = null,
                    vendor = vendor.id,
                    amount = calculateInDiram(amount),
                    paymentId = paymentId,
                    cardHash = cardHash,
                    paymentType = 5,
                    precheckId = preCheckResponse.value?.precheckId,
                    orzuId = orzuId,
                    conditionId = conditionId,
                    comment = commentText.value
                )
            )
            if(response.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data)
                if(response.data!!.changeId != encryptedPrefs.vendorChangeId) startVendorWorker(response.data!!.changeId)
            }
            else {
                paymentError.postValue(response.errorMessage)
                paymentResponse.postValue(null)
            }
            // The id is renewed after either outcome, as in sendPayment, so both paths share one
            // id sequence.
            paymentId = generateUuId()
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun getLoanConditions(
        serviceId: Int,
        orzuId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val response = serviceRepository.getLoanConditions(
                token,
                serviceId,
                orzuId,
                false
            )
            // Exactly one of the response and the error message is non-null after a call. The
            // FINISHED status is posted after both.
            if(response.data != null) {
                orzuLoanConditionsResponse.postValue(response.data)
                orzuLoanConditionsErrorMessage.postValue(null)
            } else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(response.errorMessage)
            }
            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun transferByPhoneNumber(
        receiver: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            transferByPhoneNumberReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            // The receiver is sent exactly as passed. No normalization is applied here.
            val response = walletRepository.transferByPhoneNumber(
                token,
                BodyTransferByPhoneNumber(receiver = receiver)
            )
            if(response.data != null) {
                transferByPhoneNumberResponse.postValue(response.data)
                transferByPhoneNumberErrorMessage.postValue(null)
            } else {
                transferByPhoneNumberResponse.postValue(null)
                transferByPhoneNumberErrorMessage.postValue(response.errorMessage)
            }
            transferByPhoneNumberReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun getPaymentSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            // This call has no status or error field. A failed call only posts null, which
            // observers cannot tell apart from an empty result.
            val response = walletRepository.getPaymentSummary(
                encryptedPrefs.token ?: "",
                null,
                false,
                true,
                false
            )
            getPaymentSummaryResult.postValue(if(response.data != null) response.data else null)
        }
    }
}
