/*
 * Drives a wallet payment screen for one vendor. It runs a pre-check, sends a regular or Orzu
 * payment, requests and confirms a payment OTP, and loads loan conditions and a payment summary,
 * publishing each result through LiveData. The UI fills receiverId, paymentAmount,
 * currentPaymentWay and the commission fields before sending, and the send methods read the
 * precheckId from the last pre-check response. Requests on Dispatchers.IO publish with postValue,
 * while the OTP methods run on the main dispatcher and assign value directly. After a successful
 * payment whose changeId differs from the stored vendorChangeId, a unique vendor-reload work
 * request is enqueued.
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
import kotlinx.coroutines.withContext

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpRequestModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpResponseModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PaymentSummaryResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

/**
 * The constructor's vendorId selects the cached vendor, and sendPreCheck and sendPayment send it
 * as is.
 */
class PaymentViewModel(application: Application, vendorId: Int) : AndroidViewModel(application) {

    private val walletRepository: WalletRepository = WalletRepository(application.applicationContext)
    private val serviceRepository: ServiceRepository =
        ServiceRepository(application.applicationContext)
    val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)
    /**
     * One id per payment attempt: it is kept after a successful send and replaced after a failed
     * one, so a retry after failure goes out under a fresh id.
     */
    private var paymentId: String = generateUuId()
    private val vendorId: Int = vendorId
    /**
     * Each send and OTP method needs this value to be non-null at call time and otherwise stops
     * without a request, so the vendor must already have been delivered.
     */
    val vendor: LiveData<VendorEntity> = walletRepository.getLocalVendorByIdAsLiveData(vendorId)

    val preCheckResponse = MutableLiveData<PreCheckResponse?>()
    val preCheckReqStatus = MutableLiveData<ReqStatus>()
    val preCheckErrorMessage = MutableLiveData<String?>()
    /**
     * Fee percentage for wallet payments. It is read only by sendPayment, and while it is null the
     * payment's commission is sent as null.
     */
    val commissionWallet = MutableLiveData<Double?>(null)
    /**
     * Fee percentage for card payments. It is used instead of commissionWallet when the chosen
     * PaymentWay has isCard set.
     */
    val commissionCard = MutableLiveData<Double?>(null)
    val receiverId = MutableLiveData<String>()
    var commentText: MutableLiveData<String> = MutableLiveData("")
    val paymentAmount = MutableLiveData<Double?>(null)
    val _paymentWays: LiveData<List<PaymentWay>> =
        walletRepository.getPaymentWaysAsLiveData()
    /**
     * Selected way of paying. Its cardHash and paymentType go into payments and OTP requests, and
     * a null value blocks every send.
     */
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>>()


    val paymentResponse = MutableLiveData<SendPaymentResponse?>()
    val paymentReqStatus = MutableLiveData<ReqStatus>()
    val paymentError = MutableLiveData<String?>()
    /**
     * Invoked on the main thread with the current paymentId, only after a successful sendPayment
     * called with paymentInMessenger = true.
     */
    var paymentFinished: ((String) -> Unit?)? = null


    val selectedNumber: MutableList<String> = ArrayList()

    var curVendor = 0

    //ORZU
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)
    /**
     * Sent only by sendOrzuPayment as the chosen loan condition.
     */
    var conditionId: Long = 0
    /**
     * A null value is sent as false by both sendPreCheck and sendPayment.
     */
    var isOrzuPayment: Boolean? = null
    val orzuId = MutableLiveData<Int?>(null)

    var orzuAmount = MutableLiveData<Double?>(null)

    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null



    val remoteOtpData = MutableLiveData<SendPaymentOtpResponseModel?>()
    /**
     * Starts at FINISHED, so observers see no progress until sendOtpRequest runs.
     */
    val remoteOtpReqStatus = MutableLiveData<ReqStatus>(ReqStatus.FINISHED)
    val remoteOtpErrorMessage = MutableLiveData<String?>()

    val remoteOtpConfirmData = MutableLiveData<SendPaymentOtpResponseModel?>()
    val remoteOtpConfirmReqStatus = MutableLiveData(ReqStatus.FINISHED)
    val remoteOtpConfirmErrorMessage = MutableLiveData<String?>()

    val getPaymentSummaryResult = MutableLiveData<PaymentSummaryResponse?>(null)


    /**
     * Posts IN_PROCESS, then sends the receiver, vendorId, optional QR data, the card flag and the
     * Orzu flag. A response with data replaces preCheckResponse and clears the error. Otherwise
     * the response is cleared and the repository's error message is posted. FINISHED is posted in
     * either case.
     */
    fun sendPreCheck(receiver: String, qr: String?, isCard: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            //показ progress'a
            preCheckReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = walletRepository.sendPreCheck(
                encryptedPrefs.token ?: "",
                PreCheckBody(
                    receiver,
                    null,
                    vendorId,
                    qr,
                    isCard,
                    isOrzuPayment ?: false
                )
            )
            if (response.data != null) {
                preCheckResponse.postValue(response.data)
                preCheckErrorMessage.postValue(null)
            } else {
                preCheckResponse.postValue(null)
                preCheckErrorMessage.postValue(response.errorMessage)
            }
            preCheckReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    
    /**
     * Sends a regular payment from the LiveData inputs. paymentInMessenger only controls the
     * paymentFinished callback, while isMessengerPayment and otpId are passed through in the body.
     */
    fun sendPayment(paymentInMessenger: Boolean = false,
                    isMessengerPayment: Boolean = false,
                    otpId: Int? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            //показ progress'a
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = receiverId.value
            val vendor = vendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value

            // Missing input ends with FINISHED but posts no error, so paymentResponse and
            // paymentError keep their previous values.
            if (receiver == null || vendor == null || amount == null || paymentWay == null) {
                //ошибка входных данных
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            // The percentage is picked by isCard and turned by calculateAndGetPrice into amount
            // plus fee in hundredths, and that total is what goes into the commission field. For
            // example, 10.50 at 1.5 gives 1050 + round(15.75) = 1066.
            val commission = if (paymentWay.isCard) {
                commissionCard.value?.let {
                    calculateAndGetPrice(
                        commission = it,
                        paymentValue = amount
                    ).toInt()
                }
            } else {
                commissionWallet.value?.let {
                    calculateAndGetPrice(
                        commission = it,
                        paymentValue = amount
                    ).toInt()
                }
            }

            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType
            // The amount goes out in hundredths through calculateInDiram, and the vendor is the
            // constructor's vendorId rather than the loaded entity's id.
            val response = walletRepository.sendPayment(
                encryptedPrefs.token ?: "",
                SendPaymentBody(
                    receiver = receiver,
                    vendor = vendorId,
                    amount = calculateInDiram(amount),
                    commission = commission,
                    paymentId = paymentId,
                    cardHash = cardHash,
                    paymentType = paymentType,
                    paymentScheduleId = null,
                    monthlyPayment = null,
                    paymentDayOfMonth = null,
                    precheckId = preCheckResponse.value?.precheckId,
                    isOrzuPayment = isOrzuPayment ?: false,
                    isMessengerPayment = isMessengerPayment,
                    otpId = otpId,
                    comment = commentText.value
                )
            )

            if (response.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data)
                // A changeId that differs from the stored one triggers a background reload of the
                // vendor list.
                if (response.data!!.changeId != encryptedPrefs.vendorChangeId) {
                    startVendorWorker(response.data!!.changeId)
                }
                if (paymentInMessenger) {
                    // Switches to Main so the callback can touch UI state, and the switch happens
                    // before FINISHED is posted.
                    withContext(Dispatchers.Main) {
                        paymentFinished?.invoke(paymentId)
                    }
                }
            } else {
                paymentError.postValue(response.errorMessage)
                paymentResponse.postValue(null)
                // Only a failed attempt gets a new paymentId.
                paymentId = generateUuId()
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Converts a decimal amount to integer hundredths with rounding, so 15.5 becomes 1550, and the
     * rounding absorbs floating-point error in the multiplication.
     */
    private fun calculateInDiram(value: Double): Int {
        return (value * 100).roundToInt()
    }

    /**
     * Reverses calculateInDiram through Double.toString, so 1550 becomes "15.5" and 1500 becomes
     * "15.0".
     */
    fun calculateInString(value: Int): String {
        return (value.toDouble() / 100).toString()
    }

    /**
     * Rounds the amount to hundredths first and then adds the rounded percentage fee. For example,
     * 20.00 at 2.5 gives 2000 + round(50.0) = 2050, so the result is in hundredths and includes
     * the amount itself.
     */
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        val paymentValueHundredths = paymentValue * 100
        val payment = paymentValueHundredths.roundToInt()
        val payFee = payment * commission / 100
        return payment + payFee.roundToInt()
    }

    /**
     * Reads the _ID from the first row of the picked contact URI, queries the phone table for that
     * contact and collects every number. An empty list comes back when the first cursor is null or
     * empty.
     */
    fun getSelectedContactNumber(uri: Uri): List<String> {
        val listInfo: MutableList<String> = ArrayList()
        val cr = getApplication<Application>().contentResolver
        val cur = cr.query(uri, null, null, null, null)
        if (cur != null && cur.moveToFirst()) {
            val id = cur.getInt(cur.getColumnIndex(ContactsContract.Contacts._ID))
            // The selection is built by concatenating the integer contact id rather than using
            // selection arguments.
            val phones = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null
            )
            while (phones != null && phones.moveToNext()) {
                val number = phones.getString(
                    phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                )
                listInfo.add(number)
            }
            phones?.close()
        }
        cur?.close()
        // Strips spaces, dashes, parentheses, plus signs and underscores, then drops a leading 992
        // country prefix. For example, "+992 (93) 123-45-67" becomes "931234567". Empty results
        // are removed, and toSet removes duplicates while keeping first-seen order.
        return listInfo.map {
            var number = it
                .replace(" ", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace("_", "")
            if (number.startsWith("+992")) {
                number = number.substring(4)
            } else if (number.startsWith("992")) {
                number = number.substring(3)
            }
            return@map number
        }.filter { it != "" }.toSet().toList()
    }

    /**
     * Enqueues the reload under a fixed unique name with KEEP, so while earlier work under that
     * name is still pending or running, the new request and its changeId are dropped.
     */
    private fun startVendorWorker(newChangeId: Int) {
        val workManager = WorkManager.getInstance(getApplication<Application>().applicationContext)
        workManager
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
     * Sends an Orzu loan payment. Unlike sendPayment, it also requires orzuId, fixes paymentType
     * to 5, takes the vendor from vendor.id and adds orzuId and conditionId. It sets no commission
     * or Orzu flag here and never calls paymentFinished.
     */
    fun sendOrzuPayment(otpId: Int? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            val receiver = receiverId.value
            val vendor = vendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val orzuId = orzuId.value

            if (receiver == null || vendor == null || amount == null || paymentWay == null || orzuId == null) {
                //ошибка входных данных
                paymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val cardHash = paymentWay.cardHash

            val response = walletRepository.sendPayment(
                encryptedPrefs.token ?: "",
                SendPaymentBody(
                    receiver = receiver,
                    vendor = vendor.id,
                    amount = calculateInDiram(amount),
                    paymentId = paymentId,
                    cardHash = cardHash,
                    paymentType = 5,
                    paymentScheduleId = null,
                    monthlyPayment = null,
                    paymentDayOfMonth = null,
                    precheckId = preCheckResponse.value?.precheckId,
                    orzuId = orzuId,
                    conditionId = conditionId,
                    comment = commentText.value,
                    otpId = otpId
                )
            )

            // Success and failure handling match sendPayment, including the vendor reload check
            // and a new paymentId after failure.
            if (response.data != null) {
                paymentError.postValue(null)
                paymentResponse.postValue(response.data)

                //запускаем воркер
                if (response.data!!.changeId != encryptedPrefs.vendorChangeId) {
                    startVendorWorker(response.data!!.changeId)
                }

            } else {
                paymentError.postValue(response.errorMessage)
                paymentResponse.postValue(null)
                paymentId = generateUuId()
            }
            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Loads loan conditions for a service and Orzu id with the final flag fixed at false, posting
     * results in the same status, result and error pattern as sendPreCheck.
     */
    fun getLoanConditions(serviceId:Int, orzuId:Int){
        viewModelScope.launch(Dispatchers.IO) {
            //показ progress'a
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
            } else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(response.errorMessage)
            }
            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    //orzu
    var intervalUnits: String? = null
    var amountRefunded: Double? = null
    var availableLimitOrzu = 0.0
    var creditId: String? = null
    var dateOfScheduledRedemption: String? = null
    var monthlyPayment: Double? = null
    var term = 0
    var termCreditName: String? = null
    var commission: Double = 0.0

    /**
     * Requests an OTP for the current payment on the main dispatcher. amount is checked but not
     * sent, and the three trailing nulls leave the confirmation fields empty.
     */
    fun sendOtpRequest() {
        viewModelScope.launch {
            remoteOtpReqStatus.value = ReqStatus.IN_PROCESS
            val receiver = receiverId.value
            val vendor = vendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value

            if (receiver == null || vendor == null || amount == null || paymentWay == null) {
                remoteOtpReqStatus.value = ReqStatus.FINISHED
                return@launch
            }

            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType

            val model = SendPaymentOtpRequestModel(
                vendor.id,
                cardHash,
                paymentType,
                receiver,
                null,
                null,
                null
            )
            val response = walletRepository.sendPaymentOtp(model, encryptedPrefs.token ?: "")
            if (response.data != null) {
                remoteOtpData.value = response.data
            } else {
                // An error is stored only when the message is non-empty, and a success does not
                // clear an earlier error, so the UI relies on resetOtpResult for that.
                if (response.errorMessage.orEmpty().isNotEmpty()) {
                    remoteOtpErrorMessage.value = response.errorMessage
                }
            }
            remoteOtpReqStatus.value = ReqStatus.FINISHED
        }
    }

    /**
     * Builds the same request as sendOtpRequest but sets the confirmation flag to true and adds
     * the otpId and the SMS code the user entered. Results go into the separate confirm LiveData
     * fields.
     */
    fun sendConfirmationOtpCode(otpId: Int?, smsCode: String) {
        viewModelScope.launch {
            remoteOtpConfirmReqStatus.value = ReqStatus.IN_PROCESS

            val receiver = receiverId.value
            val vendor = vendor.value
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value

            if (receiver == null || vendor == null || amount == null || paymentWay == null) {
                remoteOtpConfirmReqStatus.value = ReqStatus.FINISHED
                return@launch
            }

            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType

            val model = SendPaymentOtpRequestModel(
                vendor.id,
                cardHash,
                paymentType,
                receiver,
                true,
                otpId,
                smsCode
            )
            val response = walletRepository.sendPaymentOtp(model, encryptedPrefs.token ?: "")

            if (response.data != null) {
                remoteOtpConfirmData.value = response.data
            } else {
                // As in sendOtpRequest, an empty message leaves the previous error in place.
                if (response.errorMessage.orEmpty().isNotEmpty()) {
                    remoteOtpConfirmErrorMessage.value = response.errorMessage
                }
            }
            remoteOtpConfirmReqStatus.value = ReqStatus.FINISHED
        }
    }

    /**
     * Clears the confirmation result and error and marks the request finished, so a stale success
     * or error is not handled again.
     */
    fun resetOtpConfirmResult() {
        remoteOtpConfirmData.value = null
        remoteOtpConfirmReqStatus.value = ReqStatus.FINISHED
        remoteOtpConfirmErrorMessage.value = null
    }

    /**
     * Same reset for the OTP request fields, done before a new request is made.
     */
    fun resetOtpResult() {
        remoteOtpData.value = null
        remoteOtpReqStatus.value = ReqStatus.FINISHED
        remoteOtpErrorMessage.value = null
    }

    /**
     * The parameter shadows the constructor's vendorId. The three flags are fixed at false, and a
     * failure posts null without any status or error message.
     */
    fun getPaymentSummary(vendorId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = walletRepository.getPaymentSummary(
                encryptedPrefs.token ?: "",
                vendorId,
                false,
                false,
                false
            )
            if (response.data != null) {
                getPaymentSummaryResult.postValue(response.data)
            } else {
                getPaymentSummaryResult.postValue(null)
            }
        }
    }
}
