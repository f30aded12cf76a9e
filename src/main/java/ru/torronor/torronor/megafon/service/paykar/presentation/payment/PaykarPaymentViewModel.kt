/*
 * Collects a chosen payment way, an amount and delivery details set by the screen, builds a Paykar
 * order request in diram and sends it through ServiceRepository on the IO dispatcher. Callers fill
 * the delivery fields, products, paymentAmount and currentPaymentWay before calling either payment
 * method. For the orzu path they also set orzuId and conditionId, which getLoanConditions helps
 * choose by publishing loan conditions. Every request posts IN_PROCESS, then either a response or
 * an error message, then FINISHED to its own LiveData group. Both payment methods share the
 * paymentPaykar LiveData.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.remote_basket.PaykarRemoteBasketProductRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_order.CreateOrderResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.payment.PaykarPaymentBody
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import kotlin.math.roundToInt

class PaykarPaymentViewModel(application: Application) : AndroidViewModel(application) {
    private val walletRepository = WalletRepository(application.applicationContext)
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val _paymentWays = walletRepository.getPaymentWaysAsLiveData()
    /**
     * Its cardHash and paymentType become the cardHash and payer of the order request, so a
     * payment cannot be sent while this is null.
     */
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>>()
    /**
     * Held in whole currency units; calculateInDiram multiplies it by 100 before it is sent.
     */
    val paymentAmount = MutableLiveData<Double?>(null)

    //Переменные для оркузаклада
    val orzuId = MutableLiveData<Int?>(null)
    var orzuAmount: MutableLiveData<Double?> = MutableLiveData(null)
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)
    val merchantId = MutableLiveData(0)
    var creditId: String? = null
    /**
     * Sent only by paymentPaykarWithOrzu, and stays 0 there if the caller never sets it.
     */
    var conditionId: Long = 0L
    var availableLimitOrzu: Double = 0.0
    var termCreditName: String? = null
    var monthlyPayment: Double? = null
    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null
    var amountRefunded: Double? = null
    var term: Int = 0
    var intervalUnits: String? = null
    var hasOrzuPayment = MutableLiveData(false)

    var commission: Double = 0.0

    var curVendor: Int = 0

    //Детали доставки
    var address: String? = null
    var dateTime: String? = null
    var comment: String? = null
    var deliveryType: Int? = null
    var dateOfScheduledRedemption: String? = null
    var ifProductNotAvailableId: Int? = null
    /**
     * Passed unchanged into both requests; the empty default is sent as is.
     */
    var products: List<PaykarRemoteBasketProductRequest> = listOf()

    val paymentPaykarResponse = MutableLiveData<CreateOrderResponseModel?>(null)
    /**
     * Both payment methods drive this status, so an observer cannot tell from it which of the two
     * ran.
     */
    val paymentPaykarReqStatus = MutableLiveData<ReqStatus?>(null)
    val paymentPaykarErrorMessage = MutableLiveData<String?>(null)

    fun paymentPaykar() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed.
            paymentPaykarReqStatus.postValue(ReqStatus.IN_PROCESS)
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            // A missing token becomes an empty string and the request is still sent.
            val token = encryptedPrefs.token ?: ""
            // On this early exit only FINISHED is posted, so the response and error message keep
            // whatever an earlier call left in them. This path also requires
            // ifProductNotAvailableId.
            if (amount == null || paymentWay == null || address == null || comment == null || deliveryType == null || dateTime == null || ifProductNotAvailableId == null) {
                paymentPaykarReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val cardToken = paymentWay.cardHash
            val paymentType = paymentWay.paymentType
            // Both sums carry the same diram value; the null orzuId and conditionId are what set
            // this apart from the orzu payment.
            val request = PaykarPaymentBody(
                totalAmount = calculateInDiram(amount),
                amount = calculateInDiram(amount),
                cardHash = cardToken,
                payer = paymentType,
                orzuId = null,
                conditionId = null,
                deliveryAddress = address,
                dateTime = dateTime,
                deliveryTypeId = deliveryType,
                products = products,
                commentsOnOrder = comment,
                if_product_is_not_available_type_id = ifProductNotAvailableId
            )
            // The result carries either data or an errorMessage, and the branch below picks
            // between them.
            val data = serviceRepository.createOrderPaykar(token, request)
            // Each branch clears the other LiveData, so after FINISHED only one of response or
            // error is set.
            if (data.data != null) {
                paymentPaykarResponse.postValue(data.data)
                paymentPaykarErrorMessage.postValue(null)
            } else {
                paymentPaykarResponse.postValue(null)
                paymentPaykarErrorMessage.postValue(data.errorMessage)
            }
            paymentPaykarReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun paymentPaykarWithOrzu() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentPaykarReqStatus.postValue(ReqStatus.IN_PROCESS)
            val amount = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            // The local orzuId shadows the LiveData property of the same name for the rest of this
            // block.
            val orzuId = orzuId.value
            val token = encryptedPrefs.token ?: ""
            if (amount == null || paymentWay == null || orzuId == null || address == null || comment == null || deliveryType == null || dateTime == null) {
                paymentPaykarReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val cardToken = paymentWay.cardHash
            val paymentType = paymentWay.paymentType
            // Unlike paymentPaykar, this request carries the orzuId read above and the conditionId
            // field.
            val request = PaykarPaymentBody(
                totalAmount = calculateInDiram(amount),
                amount = calculateInDiram(amount),
                cardHash = cardToken,
                payer = paymentType,
                orzuId = orzuId,
                conditionId = conditionId,
                deliveryAddress = address,
                dateTime = dateTime,
                deliveryTypeId = deliveryType,
                products = products,
                commentsOnOrder = comment,
                if_product_is_not_available_type_id = ifProductNotAvailableId
            )
            val data = serviceRepository.createOrderPaykar(token, request)
            if (data.data != null) {
                paymentPaykarResponse.postValue(data.data)
                paymentPaykarErrorMessage.postValue(null)
            } else {
                paymentPaykarResponse.postValue(null)
                paymentPaykarErrorMessage.postValue(data.errorMessage)
            }
            paymentPaykarReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The conditions list, or the error message, is posted to the orzuLoanConditions LiveData,
     * with the same IN_PROCESS and FINISHED order as the payment calls.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val data = serviceRepository.getLoanConditions(token, serviceId, orzuId, true)
            if (data.data != null) {
                orzuLoanConditionsResponse.postValue(data.data)
                orzuLoanConditionsErrorMessage.postValue(null)
            } else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(data.errorMessage)
            }
            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    //Расчет стоимости заказа в дирамах
    private fun calculateInDiram(priceCount: Double): Int {
        // 12.34 becomes 1234. roundToInt throws for NaN and clamps values beyond the Int range.
        return (priceCount * 100).roundToInt()
    }

    //Метод для Расчета стоимости заказа с учетом комиссии
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        // The value is converted to diram first and the commission percentage is applied to that
        // whole figure. This method uses its commission parameter and not the commission field.
        var price = (paymentValue * 100).roundToInt()
        // The commission is rounded on its own before it is added. For 10.00 at 2.5 percent, 1000
        // diram plus 25 gives 1025.
        price += ((price * commission) / 100).roundToInt()
        return price
    }
}
