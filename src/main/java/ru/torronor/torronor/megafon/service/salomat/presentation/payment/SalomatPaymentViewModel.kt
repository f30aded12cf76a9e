/*
 * Holds the state of a checkout screen that pays for a basket of products, either directly with a
 * chosen payment way or together with an orzu credit, and also loads loan conditions. The UI fills
 * the LiveData values and plain fields (amount, payment way, address, comment, delivery type,
 * products, credit data) before calling a payment method. Each request runs on the IO dispatcher,
 * sends the stored token through ServiceRepository, and reports back through three LiveData
 * values: a response, an error message and a status. The status goes to IN_PROCESS first, and
 * FINISHED is posted last on every path.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.ProductsForPaymentSalomat
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.SalomatPaymentBody
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import kotlin.math.roundToInt

class SalomatPaymentViewModel(application: Application) :
    AndroidViewModel(application) {

    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Comes straight from WalletRepository, so it follows the repository's source. This class
     * never copies it into paymentWays or currentPaymentWay.
     */
    val _paymentWays: LiveData<List<PaymentWay>> = walletRepository.getPaymentWaysAsLiveData()
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>?>()

    /**
     * Amount in whole units. Both payment calls stop early while this is null, and they convert it
     * to hundredths before sending.
     */
    val paymentAmount = MutableLiveData<Double?>(null)

    val orzuId = MutableLiveData<Int?>(null)
    /**
     * Kept private and reached only through getCreditId and setCreditId. Neither payment request
     * reads it.
     */
    private var creditId: String? = null
    var term = 0
    var orzuAmount = MutableLiveData<Double?>(null)
    var amountRefunded: Double? = null
    var dateOfScheduledRedemption: String? = null
    var monthlyPayment: Double? = null
    var termCreditName: String? = null
    /**
     * Sent only by paymentSalomatWithOrzu. In the same argument position, paymentSalomat passes an
     * empty string.
     */
    private var phone: String? = null
    var intervalUnits: String? = null
    /**
     * Sent only in the credit payment. If nothing sets it, the default 0 goes out with the
     * request.
     */
    var conditionId: Long = 0
    var curVendor: Int = 0
    var availableLimitOrzu = 0.0

    var minAmountOrzu: Double? = null
    var maxAmountOrzu: Double? = null
    private var fullName: String? = null
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>?>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus?>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String?>(null)

    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)
    val merchantId = MutableLiveData(0)
    var commission = 0.0

    var hasOrzuPayment = MutableLiveData(false)

    var address: String? = null
    var comment: String? = null
    var deliveryType: Int? = null
    /**
     * Must be non-empty for either payment to be sent. The same list object is passed into the
     * request body.
     */
    var listProductsForPaymentSalomat = arrayListOf<ProductsForPaymentSalomat>()

    val paymentSalomatResponse = MutableLiveData<SendPaymentResponse?>(null)
    val paymentSalomatReqStatus = MutableLiveData<ReqStatus?>(null)
    val paymentSalomatErrorMessage = MutableLiveData<String?>(null)

    fun paymentSalomat() {
        viewModelScope.launch(Dispatchers.IO) {
            // The status is posted before validation, so an early return still ends with FINISHED.
            // A failed check leaves the response and error message as an earlier call left them.
            paymentSalomatReqStatus.postValue(ReqStatus.IN_PROCESS)
            // These values are read once at this point, so changes made after the coroutine starts
            // do not reach this request.
            val amount = paymentAmount.value
            val selectedPayway = currentPaymentWay.value
            // If no token is stored, the request still goes out with an empty token.
            val token = encryptedPrefs.token ?: ""

            if (
                amount == null ||
                selectedPayway == null ||
                address == null ||
                comment == null ||
                deliveryType == null ||
                listProductsForPaymentSalomat.isEmpty()
            ) {
                paymentSalomatReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val cardHash = selectedPayway.cardHash
            val paymentType = selectedPayway.paymentType

            // The same hundredths amount fills both of the first two fields. For example, 12.5
            // becomes 1250. The credit-related slots get null, null and an empty string.
            val paymentResponse = serviceRepository.paymentSalomat(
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

            // Success is decided only by data being non-null. The error message is cleared so that
            // a message from an earlier failure does not linger next to a new response.
            if (paymentResponse.data != null) {
                paymentSalomatResponse.postValue(paymentResponse.data)
                paymentSalomatErrorMessage.postValue(null)
            } else {
                paymentSalomatResponse.postValue(null)
                paymentSalomatErrorMessage.postValue(paymentResponse.errorMessage)
            }
            paymentSalomatReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Works the same way as paymentSalomat, but also requires orzuId to be set. It then sends that
     * id, conditionId and phone in place of the nulls and empty string.
     */
    fun paymentSalomatWithOrzu() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentSalomatReqStatus.postValue(ReqStatus.IN_PROCESS)
            val amount = paymentAmount.value
            val selectedPayway = currentPaymentWay.value
            val orderId = orzuId.value
            val token = encryptedPrefs.token ?: ""

            if (
                amount == null ||
                selectedPayway == null ||
                orderId == null ||
                address == null ||
                comment == null ||
                deliveryType == null ||
                listProductsForPaymentSalomat.isEmpty()
            ) {
                paymentSalomatReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val cardHash = selectedPayway.cardHash
            val paymentType = selectedPayway.paymentType

            val paymentResponse = serviceRepository.paymentSalomat(
                token,
                SalomatPaymentBody(
                    calculateInDiram(amount),
                    calculateInDiram(amount),
                    cardHash,
                    paymentType,
                    orderId,
                    conditionId,
                    phone,
                    "",
                    address,
                    comment,
                    deliveryType,
                    listProductsForPaymentSalomat
                )
            )

            if (paymentResponse.data != null) {
                paymentSalomatResponse.postValue(paymentResponse.data)
                paymentSalomatErrorMessage.postValue(null)
            } else {
                paymentSalomatResponse.postValue(null)
                paymentSalomatErrorMessage.postValue(paymentResponse.errorMessage)
            }
            paymentSalomatReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The orzuId parameter shadows the orzuId property, so the value passed here is used rather
     * than the LiveData. The repository call always gets a fixed true flag.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""

            val loanConditionsResponse = serviceRepository.getLoanConditions(
                token,
                serviceId,
                orzuId,
                true
            )

            // Follows the same rule as the payment calls: non-null data means success, and the
            // error message is cleared on success.
            if (loanConditionsResponse.data != null) {
                orzuLoanConditionsResponse.postValue(loanConditionsResponse.data)
                orzuLoanConditionsErrorMessage.postValue(null)
            } else {
                orzuLoanConditionsResponse.postValue(null)
                orzuLoanConditionsErrorMessage.postValue(loanConditionsResponse.errorMessage)
            }
            orzuLoanConditionsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    // Amount in hundredths (diram), rounded.
    private fun calculateInDiram(value: Double): Int =
        (value * 100).roundToInt()

    // Price in diram plus the commission given in percent.
    fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
        // The commission parameter shadows the commission field, so the field is ignored here.
        val priceInDiram = (paymentValue * 100).roundToInt()
        // The commission is rounded separately and then added. For example, 10.01 at 1.5 gives
        // 1001 + round(15.015) = 1001 + 15 = 1016.
        return priceInDiram + (priceInDiram * commission / 100).roundToInt()
    }

    /**
     * These getters and setters give outside access to private fields. Of these fields, only phone
     * reaches a request, through paymentSalomatWithOrzu.
     */
    fun getCreditId(): String? {
        return creditId
    }

    fun getFullName(): String? {
        return fullName
    }

    fun getPhone(): String? {
        return phone
    }

    fun setCreditId(creditId: String?) {
        this.creditId = creditId
    }

    fun setFullName(fullName: String?) {
        this.fullName = fullName
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }

}
