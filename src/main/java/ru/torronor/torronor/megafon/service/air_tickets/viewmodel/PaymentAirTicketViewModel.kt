/*
 * Backs an air ticket payment screen. It holds the chosen payment way and amount, sends the
 * payment through the service repository on an IO coroutine, and publishes the outcome as a
 * response, an error message and a request status. Both payment methods read paymentAmount and
 * currentPaymentWay when the coroutine runs, so the UI must set these first; if either is null,
 * nothing is sent and the status goes straight to FINISHED. Loan conditions for the Orzu path are
 * loaded the same way into their own three LiveData, and the Orzu payment body also carries the
 * current conditionId. One CountDownTimer publishes the remaining time and is cancelled when the
 * view model is cleared.
 */
package ru.torronor.torronor.megafon.service.air_tickets.viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerPaymentBody
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import kotlin.math.roundToInt

/**
 * AndroidViewModel supplies the Application context that the repositories and encrypted prefs are
 * built from.
 */
class PaymentAirTicketViewModel(application: Application) :
    AndroidViewModel(application) {
    var curVendor:Int = 0
    var commission : Double = 0.0
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    /**
     * On success the response is set and the error cleared; on failure the reverse. Both are
     * posted before the status, so observers that react to FINISHED see the matching pair.
     */
    val paymentAirTicketResponse = MutableLiveData<SendPaymentResponse?>(null)
    val paymentAirTicketReqStatus = MutableLiveData<ReqStatus?>(null)
    val paymentAirTicketErrorMessage = MutableLiveData<String?>(null)
    private var countDownTimer: CountDownTimer? = null
    //payment
    val _paymentWays: LiveData<List<PaymentWay>> =
        walletRepository.getPaymentWaysAsLiveData()
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>>()
    val paymentAmount = MutableLiveData<Double?>(null)
    //orzuCredit

    var term : Int = 0
    var intervalUnits : String? = null
    var conditionId : Long = 0
    val orzuId : MutableLiveData<Int?> = MutableLiveData<Int?>(null)
    var availableLimitOrzu : Double = 0.0
    var minAmountOrzu : Double? = null
    var maxAmountOrzu : Double? = null
    var creditId : String? = null
    var orzuAmount : MutableLiveData<Double?>  =  MutableLiveData<Double?>(null)
    var amountRefunded : Double? = null
    var dateOfScheduledRedemption : String? = null
    var monthlyPayment : Double? = null
    var termCreditName : String? = null
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)
    /**
     * Holds 0 when no countdown is running, when it has been cancelled or when it has finished.
     */
    val remainingTimeInMillis = MutableLiveData<Long>(0L) // Initialize with 0
    /**
     * Cancelling the previous timer first means only one timer ever ticks. The callbacks use
     * setValue, so call this on the main thread. For 90000 ms, onTick reports about 90000, 89000
     * and so on, and onFinish sets 0.
     */
    fun startCountDownTimer(durationInMillis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(durationInMillis, 1000) { // Tick every 1 second
            override fun onTick(millisUntilFinished: Long) {
                remainingTimeInMillis.value = millisUntilFinished
            }

            override fun onFinish() {
                remainingTimeInMillis.value = 0L // Timer finished
            }
        }.start()
    }
    /**
     * CountDownTimer.cancel does not run onFinish, so the reset to 0 is done here.
     */
    fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        remainingTimeInMillis.value = 0L
    }

    /**
     * Stops the timer so it does not keep writing to a cleared view model.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }
    /**
     * Plain payment: the last two body arguments are null because no Orzu id or loan condition
     * applies.
     */
    fun paymentAirTicket(sessionId: String, orderId: String) {
        // Use Coroutine for Background Tasks
        viewModelScope.launch(Dispatchers.IO) {
            // Set Payment Status to In Process
            paymentAirTicketReqStatus.postValue(ReqStatus.IN_PROCESS)

            // Get Variables
            val otpInput = paymentAmount.value
            val selectedPaymentWay = currentPaymentWay.value
            // A missing token becomes an empty string, and the request is still sent with it.
            val userId = encryptedPrefs.token ?: ""

            // Check Amount
            if (otpInput == null || selectedPaymentWay == null) {
                paymentAirTicketReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            // Prepare For Transfer
            val amountInCop: Int = calculateInDiram(otpInput)
            val commision: Int = calculateInDiram(otpInput)
            val cardHash: String? = selectedPaymentWay.cardHash
            val paymentType: Int = selectedPaymentWay.paymentType
            val body =
                AirTickerPaymentBody(
                    amountInCop,
                    commision,
                    cardHash,
                    paymentType,
                    orderId,
                    sessionId,
                    null,
                    null
                )
            // A non-null data field marks success; otherwise the repository's errorMessage is
            // shown.
            val response = serviceRepository.paymentAirTicket(userId, body)
            if (response.data!= null) {
                paymentAirTicketResponse.postValue(response.data)
                paymentAirTicketErrorMessage.postValue(null)
            } else {
                paymentAirTicketResponse.postValue(null)
                paymentAirTicketErrorMessage.postValue(response.errorMessage)
            }
            paymentAirTicketReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
    /**
     * Orzu payment: same flow as paymentAirTicket, but the body also carries orzuId, the
     * conditionId as it stands when the coroutine runs, and timelimit.
     */
    fun paymentWithOrzuAirTicket(sessionId: String, orderId: String, orzuId:Int, timelimit:Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set Payment Status to In Process
            paymentAirTicketReqStatus.postValue(ReqStatus.IN_PROCESS)

            // Get Variables
            val otpInput = paymentAmount.value
            val selectedPaymentWay = currentPaymentWay.value
            val userId = encryptedPrefs.token ?: ""

            // Check Amount
            if (otpInput == null || selectedPaymentWay == null) {
                paymentAirTicketReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            // Prepare For Transfer
            val amountInCop: Int = calculateInDiram(otpInput)
            val commision: Int = calculateInDiram(otpInput)
            val cardHash: String? = selectedPaymentWay.cardHash
            val paymentType: Int = selectedPaymentWay.paymentType
            val body =
                AirTickerPaymentBody(
                    amountInCop,
                    commision,
                    cardHash,
                    paymentType,
                    orderId,
                    sessionId,
                    orzuId,
                    conditionId,
                    timelimit
                )
            val response = serviceRepository.paymentAirTicket(userId, body)
            if (response.data!= null) {
                paymentAirTicketResponse.postValue(response.data)
                paymentAirTicketErrorMessage.postValue(null)

            } else {
                paymentAirTicketResponse.postValue(null)
                paymentAirTicketErrorMessage.postValue(response.errorMessage)
            }
            paymentAirTicketReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
    /**
     * Multiplies by 100 and rounds to the nearest whole diram.
     */
    private fun calculateInDiram(value: Double) : Int{
        return (value * 100).roundToInt()
    }
    /**
     * The parameter commission shadows the field of the same name and is a percentage. For
     * example, paymentValue 100.0 and commission 2.5 give a base of 10000, plus 250, so 10250. The
     * commission is rounded on its own, so the total stays a whole number of diram.
     */
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        // Price in diram plus the commission percentage of it
        val base = (paymentValue * 100).roundToInt()
        return base + (base * commission / 100).roundToInt()
    }
    /**
     * Loads loan conditions for the service and Orzu id; the result and error follow the same
     * success or failure pattern as the payment, with FINISHED posted last.
     */
    fun getLoanConditions(serviceId: Int, orzuId:Int){
        // Use Coroutine for Background Tasks
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val response = serviceRepository.getLoanConditions(
                token,
                serviceId,
                orzuId,
                true,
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

}
