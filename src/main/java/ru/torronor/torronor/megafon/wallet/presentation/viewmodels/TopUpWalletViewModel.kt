/*
 * Backs a wallet top-up screen for one vendor. It pre-checks a receiver, sends a card/wallet
 * payment or an installment payment, loads loan conditions, and reads phone numbers from a picked
 * contact. Each network call runs on the IO dispatcher and reports through LiveData: a ReqStatus
 * moves from IN_PROCESS to FINISHED, and the response and error fields are set so that one is
 * cleared when the other is filled. Callers must set receiverId, paymentAmount and
 * currentPaymentWay, plus orzuId for installments, before sending. Without them a send ends with
 * no request.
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
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker
import java.util.UUID
import kotlin.math.roundToInt

class TopUpWalletViewModel(
    application: Application,
    private val vendorId: Int
) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val serviceRepository = ServiceRepository(application.applicationContext)
    /**
     * Supplies the auth token and the stored vendorChangeId that payment responses are compared
     * against.
     */
    val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * The same id goes with every payment attempt. It is replaced only after a failed attempt, so
     * a retry after a failure carries a new id.
     */
    private var paymentId: String = generateUuId()

    /**
     * If this value is still null when a payment is sent, the send ends without a request.
     */
    val vendor = walletRepository.getLocalVendorByIdAsLiveData(vendorId)
    val preCheckResponse = MutableLiveData<PreCheckResponse?>()
    val preCheckReqStatus = MutableLiveData<ReqStatus?>()
    val preCheckErrorMessage = MutableLiveData<String?>()

    /**
     * The card and wallet values are percentages passed to calculateAndGetPrice. While one is
     * null, a payment by that way sends a null commission.
     */
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)

    val receiverId = MutableLiveData<String?>()
    /**
     * Held in whole units; it is multiplied by 100 before being sent.
     */
    val paymentAmount = MutableLiveData<Double?>(null)

    val _paymentWays = walletRepository.getPaymentWaysAsLiveData()

    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)

    /**
     * Filled by getPaymentWays, unlike _paymentWays above, which comes straight from the
     * repository.
     */
    val paymentWays = MutableLiveData<List<PaymentWay>>()

    val paymentResponse = MutableLiveData<SendPaymentResponse?>()
    val paymentReqStatus = MutableLiveData<ReqStatus?>()
    val paymentError = MutableLiveData<String?>()

    var curVendor = 0
    val selectedNumber = mutableListOf<String>()

    var creditId:String? = null
    var isOrzuPayment: Boolean? = null
    var commission: Int = 0
    /**
     * Sent with installment payments and stays 0 unless a caller sets it.
     */
    var conditionId: Long = 0
    var monthlyPayment: Double? = null
    var dateOfScheduledRedemption: String? = null
    var term: Int = 0
    var termCreditName: String? = null
    var intervalUnits: String? = null
    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null
    var availableLimitOrzu: Double = 0.0
    var amountRefunded: Double? = null
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)
    /**
     * Must be non-null for sendOrzuPayment to send anything.
     */
    val orzuId = MutableLiveData<Int?>(null)
    var orzuAmount: MutableLiveData<Double?> = MutableLiveData(null)

    fun getPaymentWays() {
        viewModelScope.launch(Dispatchers.IO) {
            // Drops the way with id 1 and keeps every other way in repository order.
            val ps = walletRepository.getPaymentWays().filter { it.id != 1 }
            paymentWays.postValue(ps)
        }
    }

    fun sendPreCheck(
        receiver: String,
        qr: String?,
        isCard: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // Status is posted before the request, so observers can show progress while the call
            // blocks.
            preCheckReqStatus.postValue(ReqStatus.IN_PROCESS)

            // A missing token is sent as an empty string rather than stopping the request.
            val localToken = encryptedPrefs.token ?: ""

            // The receiver, QR text and card flag come from the caller and vendorId from the
            // constructor; the second argument is always null and the last always false.
            val body = PreCheckBody(
                receiver,
                null,
                vendorId,
                qr,
                isCard,
                false
            )

            val req = walletRepository.sendPreCheck(localToken, body)

            // On success the response is posted and the error cleared; on failure the response is
            // cleared and the repository's message posted.
            req.data?.let {
                preCheckResponse.postValue(it)
                preCheckErrorMessage.postValue(null)
            } ?: run {
                preCheckResponse.postValue(null)
                preCheckErrorMessage.postValue(req.errorMessage)
            }

            preCheckReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun sendPayment() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            // Current LiveData values are read once here, so later changes during the request do
            // not affect this payment.
            val checkedReceiverId = receiverId.value
            val checkedVendor = vendor.value
            val checkedPaymentAmount = paymentAmount.value
            val checkedPaymentWay = currentPaymentWay.value
            if (
                checkedReceiverId == null ||
                checkedVendor == null ||
                checkedPaymentAmount == null ||
                checkedPaymentWay == null
            ) {
                // Missing input ends the request without posting any error message.
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            // The commission field gets the full amount plus commission in hundredths, not the
            // commission alone. For example, 2.0 percent on 10.5 gives 1050 + 21 = 1071.
            val comission = if (checkedPaymentWay.isCard) {
                commissionCard.value?.let {
                    calculateAndGetPrice(
                        it,
                        checkedPaymentAmount
                    )
                }
            } else {
                commissionWallet.value?.let {
                    calculateAndGetPrice(
                        it,
                        checkedPaymentAmount
                    )
                }
            }

            val cardHash = checkedPaymentWay.cardHash
            val paymentSystem = checkedPaymentWay.paymentType

            val localToken = encryptedPrefs.token ?: ""

            val body = SendPaymentBody(
                receiver = checkedReceiverId,
                vendor = vendorId,
                amount = calculateInDiram(checkedPaymentAmount),
                commission = comission,
                paymentId = paymentId,
                paymentType = paymentSystem,
                cardHash = cardHash,
                precheckId = preCheckResponse.value?.precheckId
            )
            val req = walletRepository.sendPayment(localToken, body)
            req.data?.let {
                paymentError.postValue(null)
                paymentResponse.postValue(it)
                // A changed vendor list id in the response triggers a background reload of
                // vendors.
                if (it.changeId != encryptedPrefs.vendorChangeId) {
                    startVendorWorker(it.changeId)
                }
            } ?: run {
                paymentError.postValue(req.errorMessage)
                paymentResponse.postValue(null)
                // A failed attempt gets a new id for the next try.
                paymentId = generateUuId()
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Converts the amount to hundredths and rounds once, then adds the commission share, rounded
     * half up. For example, 10.5 at 2.0 gives total 1050, then 1050 + 21 = 1071.
     */
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int =
        run {
            val total = (paymentValue * 100).roundToInt()
            total + (total * commission / 100).roundToInt()
        }

    /**
     * 10.5 becomes 1050, and 0.015 rounds to 2.
     */
    private fun calculateInDiram(value: Double) = run { (value * 100).roundToInt() }

    /**
     * The inverse of the hundredths conversion: 1071 gives "10.71", and 1050 gives "10.5" because
     * Double.toString drops trailing zeros.
     */
    fun calculateInString(value: Int) = run { (value.toDouble() / 100).toString() }

    /**
     * Runs both content queries on the calling thread. Only the first row of the picked contact
     * URI is used; its _ID selects that contact's rows in the phone table.
     */
    fun getSelectedContactNumber(uri: Uri): List<String> {
        val selectedNumberTempList = mutableListOf<String>()
        val cursor: Cursor? = getApplication<Application>().contentResolver.query(
            uri,  /* URI */
            null,  /* projection fields; null for all */
            null,  /* selection criteria; null for all */
            null,  /* selection criteria args; null for all */
            null /* sort; null for default */
        )
        if ((cursor != null) && cursor.moveToFirst()) {
            val id: String = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID)).toString()
            val phoneCursor: Cursor? = getApplication<Application>().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                null,
                null
            )
            while (phoneCursor != null && phoneCursor.moveToNext()) {
                val number: String =
                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                selectedNumberTempList.add(number)
            }
            // Both cursors are closed whether or not any phone rows were found.
            phoneCursor?.close()
        }
        cursor?.close()
        // Strips spaces, dashes, parentheses, plus signs and underscores, then removes a leading
        // 992. For example, "+992 (90) 123-45-67" becomes "901234567". Empty results are dropped
        // and duplicates are removed, keeping first-seen order.
        return selectedNumberTempList.map {
            var withoutSpaceStr = it.replace(" ", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace("_", "")
            if (withoutSpaceStr.startsWith("+992"))
                withoutSpaceStr = withoutSpaceStr.substring(4)
            else if (withoutSpaceStr.startsWith("992"))
                withoutSpaceStr = withoutSpaceStr.substring(3)

            withoutSpaceStr
        }.filter { it != "" }
            .distinct()
    }

    /**
     * The unique name is fixed and KEEP is used. While a previous load under that name is pending
     * or running, a new request with a newer change id is ignored.
     */
    private fun startVendorWorker(newChangeId: Int) {
        val workManager = WorkManager.getInstance(getApplication<Application>().applicationContext)
        workManager
            .enqueueUniqueWork(
                "worker_name", ExistingWorkPolicy.KEEP,
                LoadVendorsWorker.makeRequest(newChangeId)
            )
    }

    private fun generateUuId(): String = UUID.randomUUID().toString()

    /**
     * Follows sendPayment, but also requires orzuId. It sends payment type 5 with no commission
     * and adds orzuId and conditionId. The vendor id is taken from the loaded vendor instead of
     * the constructor.
     */
    fun sendOrzuPayment(){
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val checkedReceiverId = receiverId.value
            val checkedVendor = vendor.value
            val checkedPaymentAmount = paymentAmount.value
            val checkedPaymentWay = currentPaymentWay.value
            val checkedOrzuId = orzuId.value

            if (
                checkedReceiverId == null ||
                checkedVendor == null ||
                checkedPaymentAmount == null ||
                checkedPaymentWay == null ||
                checkedOrzuId == null
            ) {
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val cardHash = checkedPaymentWay.cardHash
            val localToken = encryptedPrefs.token ?: ""
            val vendorId = checkedVendor.id

            val body = SendPaymentBody(
                receiver = checkedReceiverId,
                vendor = vendorId,
                amount = calculateInDiram(checkedPaymentAmount),
                paymentId = paymentId,
                cardHash = cardHash,
                paymentType = 5,
                precheckId = preCheckResponse.value?.precheckId,
                orzuId = checkedOrzuId,
                conditionId = conditionId
            )
            val req = walletRepository.sendPayment(localToken, body)
            req.data?.let {
                paymentError.postValue(null)
                paymentResponse.postValue(it)
                if (it.changeId != encryptedPrefs.vendorChangeId) {
                    startVendorWorker(it.changeId)
                }
            } ?: run {
                paymentError.postValue(req.errorMessage)
                paymentResponse.postValue(null)
                // As in sendPayment, only a failure replaces the payment id.
                paymentId = generateUuId()
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Formats with the default locale, so 3.14159 gives "3.14" or "3,14" depending on the device's
     * decimal separator.
     */
    fun roundTheNumber(numInDouble: Double): String {
        val roundedNum = String.format(
            "%.2f",
            numInDouble
        )
        return roundedNum
    }

    /**
     * Uses the same status, response and error pattern as the pre-check. The final argument to the
     * repository is always false.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)

            val localToken = encryptedPrefs.token ?: ""

            val req = serviceRepository.getLoanConditions(localToken, serviceId, orzuId, false)

            req.data?.let {
                orzuLoanConditionsResponse.postValue(it)
                orzuLoanConditionsErrorMessage.postValue(null)
            } ?: run {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(req.errorMessage)
            }
            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

}
