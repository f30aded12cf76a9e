/*
 * Holds the checkout state for a Salomat order and sends either a direct payment or an Orzu
 * instalment payment, plus the request for Orzu loan conditions. The screen first fills the plain
 * properties (address, comment, deliveryType, product list, phone, conditionId) and the LiveData
 * inputs (paymentAmount, currentPaymentWay, orzuId), then calls a payment method. Both payment
 * methods run on the IO dispatcher and post to the shared paymentSalomat LiveData in a fixed
 * order: IN_PROCESS, then the response or the error message, then FINISHED. getLoanConditions
 * follows the same order on its own orzuLoanConditions LiveData. Money is sent in diram, the
 * amount times 100 rounded to an integer.
 */
package ru.torronor.torronor.megafon.service.salomat.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.service.salomat.model.ProductsForPaymentSalomat
import ru.torronor.torronor.megafon.service.salomat.model.SalomatPaymentBody
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import kotlin.math.roundToInt

class SalomatPaymentViewModel(application: Application) : AndroidViewModel(application) {

    var curVendor = 0
    var availableLimitOrzu: Double = 0.0
    var commission: Int = 0
    var minAmountOrzu: Double? = null                       // минимальная сумма возврата
    var maxAmountOrzu: Double? = null                       // максимальная сумма возврата
    var amountRefunded: Double? = null                      // сумма возврата
    var term: Int = 0                                       // срок кредитования
    var monthlyPayment: Double? = null                      // ежемесячный платеж
    var intervalUnits: String? = null                       // день, неделя, месяц
    var dateOfScheduledRedemption: String? = null           // дата первого взноса
    var termCreditName: String? = null
    var creditId: String? = null
    var conditionId: Long = 0

    var phone: String? = null
    var fullName: String? = null
    var address: String? = null
    var comment: String? = null

    /**
     * The repositories and prefs are built from the application context, which the
     * AndroidViewModel outlives no screen with.
     */
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val paymentWays: MutableLiveData<List<PaymentWay>> = MutableLiveData()
    val _paymentWays = walletRepository.getPaymentWaysAsLiveData()
    /**
     * Read through .value on a background thread when a payment starts, so it must already be set
     * by then.
     */
    val currentPaymentWay: MutableLiveData<PaymentWay?> = MutableLiveData(null)
    val paymentAmount: MutableLiveData<Double?> = MutableLiveData(null)

    // данные по оплате с рассрочкой
    val orzuId: MutableLiveData<Int?> = MutableLiveData(null)
    var orzuAmount: MutableLiveData<Double?> = MutableLiveData(null)
    val orzuLoanConditionsResponse: MutableLiveData<List<ConditionsPayload>?> = MutableLiveData(null)
    val orzuLoanConditionsReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val orzuLoanConditionsErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    val commissionWallet: MutableLiveData<Double?> = MutableLiveData(null)
    val commissionCard: MutableLiveData<Double?> = MutableLiveData(null)
    val merchantId: MutableLiveData<Int> = MutableLiveData(0)
    var hasOrzuPayment = MutableLiveData(false)

    val paymentSalomatResponse: MutableLiveData<SendPaymentResponse?> = MutableLiveData(null)
    val paymentSalomatReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val paymentSalomatErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    var deliveryType: Int? = null
    var listProductsForPaymentSalomat = ArrayList<ProductsForPaymentSalomat>()

    // Метод для осуществления платежа через Саломатгодорхо
    fun paymentSalomat() {
        // The work runs off the main thread, so every update uses postValue; setValue would throw
        // here.
        viewModelScope.launch(Dispatchers.IO) {
            paymentSalomatReqStatus.postValue(ReqStatus.IN_PROCESS)
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            // A missing token becomes an empty string, and the request is still sent.
            val token = encryptedPrefs.token ?: ""

            // Any missing input ends the call with FINISHED alone, leaving the last response and
            // error message as they were. postValue keeps only the latest pending value, so this
            // FINISHED may replace IN_PROCESS before observers see it.
            if (amount == null || paymentWay == null
                || address == null || comment == null || deliveryType == null || listProductsForPaymentSalomat.isEmpty()) {
                paymentSalomatReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType
            // The same diram amount fills both amount fields, for example 25.75 becomes 2575. The
            // instalment id and condition go as null, and an empty string takes the place of the
            // phone.
            val response = serviceRepository.paymentSalomat(
                token,
                SalomatPaymentBody(
                    calculateInDiram(amount),
                    calculateInDiram(amount),
                    cardHash,
                    paymentType,
                    null,
                    null,
                    "",
                    "",
                    address,
                    comment,
                    deliveryType,
                    listProductsForPaymentSalomat
                )
            )

            // Success is decided only by data being non-null; the error is cleared so an earlier
            // failure's message is not shown with a new result.
            if (response.data != null) {
                paymentSalomatResponse.postValue(response.data)
                paymentSalomatErrorMessage.postValue(null)
            } else {
                paymentSalomatResponse.postValue(null)
                paymentSalomatErrorMessage.postValue(response.errorMessage)
            }

            // FINISHED is posted after the result, so observers reacting to it can read the
            // response or error already posted.
            paymentSalomatReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    // Метод для осуществления платежа по рассрочке через Саломатгодорхо
    fun paymentSalomatWithOrzu() {
        // Same flow as paymentSalomat, but orzuId is also required and is sent with conditionId
        // and phone. Those two are not checked, so the default 0 or a null phone is sent as is.
        viewModelScope.launch(Dispatchers.IO) {
            paymentSalomatReqStatus.postValue(ReqStatus.IN_PROCESS)
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            // This local copy shadows the orzuId LiveData for the rest of the block.
            val orzuId = orzuId.value
            val token = encryptedPrefs.token ?: ""

            if (amount == null || paymentWay == null || orzuId == null
                || address == null || comment == null || deliveryType == null || listProductsForPaymentSalomat.isEmpty()) {
                paymentSalomatReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val cardHash = paymentWay.cardHash
            val paymentType = paymentWay.paymentType

            val response = serviceRepository.paymentSalomat(
                token,
                SalomatPaymentBody(
                    calculateInDiram(amount),
                    calculateInDiram(amount),
                    cardHash,
                    paymentType,
                    orzuId,
                    conditionId,
                    phone,
                    "",
                    address,
                    comment,
                    deliveryType,
                    listProductsForPaymentSalomat
                )
            )

            if (response.data != null) {
                paymentSalomatResponse.postValue(response.data)
                paymentSalomatErrorMessage.postValue(null)
            } else {
                paymentSalomatResponse.postValue(null)
                paymentSalomatErrorMessage.postValue(response.errorMessage)
            }

            paymentSalomatReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    // Метод для получения условий по рассрочке Орзу от кредитора
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        // Results go to the orzuLoanConditions LiveData, which is separate from the payment
        // status, so both requests can be tracked at once. The fourth argument is always true
        // here.
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""

            val response = serviceRepository.getLoanConditions(
                token,
                serviceId,
                orzuId,
                true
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

    // Метод для перевода суммы в дирамы
    private fun calculateInDiram(amount: Double) = (amount * 100).roundToInt()

    // Метод для расчета платежа с учетом комиссии
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        // commission is a percentage and shadows the Int property of the same name. For example,
        // commission 2.5 and paymentValue 100.0 give 10000 diram, plus 10000 × 2.5 / 100 = 250,
        // which returns 10250.
        val paymentAmountInDiram = calculateInDiram(paymentValue)
        val percentage = (paymentAmountInDiram * commission / 100).roundToInt()
        return (paymentAmountInDiram + percentage)
    }
}
