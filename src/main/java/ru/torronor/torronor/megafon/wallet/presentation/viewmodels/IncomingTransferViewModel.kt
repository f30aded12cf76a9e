/*
 * Runs the transfer screen for one vendor. It loads the user's payment sources, fetches an
 * exchange rate and a pre-check from the wallet repository, and turns the amount typed in either
 * of two fields into a converted sum, a commission text, a final total and a payment request body.
 * Network results land in StateFlows that the other methods read on each call. The rate and
 * commission come from the pre-check when present, otherwise from the exchange-rate result or the
 * vendor's own fields. getPaymentBody reads only the pre-check, so it returns null until
 * sendPreCheck has delivered data and a payment way is selected.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.generateUuId
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.common.utills.CardUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommission
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommissionEnum
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.ExchangeRateResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection

/**
 * Keeps the vendor given by TransferViewModelFactory for its whole life. Every request and limit
 * uses that vendor's id, commissions and amount bounds.
 */
class IncomingTransferViewModel(
    application: Application,
    private val vendor: Vendor
) : ViewModel() {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val sharedPrefs = SharedPrefs.getInstance(application)

    private val cardUtils = CardUtils()

    //   данные для оплаты
    var currentPaymentWay = MutableStateFlow<PaymentWay?>(null)

    /**
     * Holds only the sources chosen by fetchPaymentWays, in the order the requested types were
     * given.
     */
    private val _paymentWays: MutableStateFlow<List<PaymentWay>> = MutableStateFlow(listOf())
    val paymentWays = _paymentWays.asStateFlow()

    /**
     * Chooses which rule isReceiverNumberValid applies: a Luhn check for CARD, a length check
     * otherwise.
     */
    val transferReceiver = MutableStateFlow(TransferReceiver.CARD)

    // данные поставщика
    private val _exchangeRateResult = MutableStateFlow<Resource<DataResponse<ExchangeRateResponse>>>(
        Resource.Inactive()
    )
    val exchangeRateResult = _exchangeRateResult.asStateFlow()

    private val _preCheckResult = MutableStateFlow<Resource<DataResponse<PreCheckResponse>>>(
        Resource.Inactive()
    )
    val preCheckResult = _preCheckResult.asStateFlow()

    /**
     * For each type string, getPaymentWay picks the first matching source. Types that are unknown
     * or have no match are skipped, and a type listed twice adds the same source twice.
     */
    fun fetchPaymentWays(methodPay: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val cards = walletRepository.getPaymentWays()

            val ways = mutableListOf<PaymentWay>()

            methodPay.forEach {
                val way = getPaymentWay(
                    type = it,
                    list = cards
                )
                // Appends only when a source was found, so the list can be shorter than methodPay
                // or empty.
                way?.let { pw -> ways += pw }
            }

            // Replaces the whole list at once when the loop ends, so observers never see a
            // half-built list.
            _paymentWays.value = ways
        }
    }

    fun executeGetExchangeRate() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each Resource the repository flow emits overwrites the previous one, so observers
            // see every loading, success or error state in turn.
            walletRepository.executeGetExchangeRate(
                encryptedPrefs.token.orEmpty(),
                vendor.id
            ).collect { res ->
                _exchangeRateResult.value = res
            }
        }
    }


    fun sendPreCheck(receiverId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            // Spaces are stripped from the receiver before sending, so "1234 5678" goes out as
            // "12345678". The remaining positional fields are fixed as null, null, false and
            // false.
            PreCheckBody(
                receiverId.replace(" ", ""),
                null,
                vendor.id,
                null,
                false,
                false
            ).also { requestBody ->
                walletRepository.executeSendPreCheck(
                    encryptedPrefs.token.orEmpty(),
                    requestBody
                ).collect { res ->
                    _preCheckResult.value = res
                }
            }

        }
    }

    /**
     * Spaces are not removed here, unlike in sendPreCheck. In phone mode any 9-character string
     * passes, digits or not.
     */
    fun isReceiverNumberValid(receiverId: String): Boolean {
        if (receiverId.isEmpty()) return false

        if (transferReceiver.value == TransferReceiver.CARD) {
            if (!cardUtils.isValidLuhnPAN(receiverId)) return false
        } else {
            if (receiverId.length != 9) return false
        }

        return true
    }

    /**
     * Converts one amount field into the other. The primary field multiplies by the rate and the
     * other field divides. With a rate of 0.5, 100 gives "50.00" from the primary field and
     * "200.00" from the other. Returns null for missing or non-numeric input or when no rate is
     * known.
     */
    fun getAmountExchangeRateSum(value: String?, isPrimaryAmountField: Boolean): String? {
        if (value == null) return null
        val amount = value.toDoubleOrNull() ?: return null

        // Prefers the rate from the pre-check, which is specific to the receiver, and falls back
        // to the general exchange-rate call.
        val exchangeRate = preCheckResult.value.data?.data?.exchangeRate?.toDoubleOrNull()
            ?: exchangeRateResult.value.data?.data?.exchangeRate?.toDoubleOrNull()
            ?: return null

        val resultAmount = if (isPrimaryAmountField) amount * exchangeRate else amount / exchangeRate

        // Rounds through the Double's decimal string, so 100/3 = 33.333333333333336 becomes
        // "33.33".
        return BigDecimal(resultAmount.toString())
            .setScale(2, RoundingMode.HALF_UP)
            .toString()
    }

    /**
     * Builds the commission label. The amount is divided by the rate, the percent commission is
     * compared with the minimal commission, and the larger wins, with ties going to the minimum.
     * Example: amount 1000 and rate 10 give moneyValue 100.00. At 2 % that is 2.00. A
     * minCommission of 300 gives 3.00, which is at least 2.00, so the result is MINIMAL with the
     * text "0.3 <currency> = 3.00 TJS".
     */
    fun calculateCommissionUi(amount: Double?): TransferCommission? {
        val method = currentPaymentWay.value ?: return null

        val exchangeRateData = exchangeRateResult.value.data?.data
        val precheckData = preCheckResult.value.data?.data

        val commission = precheckData?.commission

        // The pre-check's card or wallet percent overrides the vendor default for the selected
        // source type.
        val commissionPercent = if (method.isCard) {
            commission?.card ?: vendor.cardCommission.toDouble()
        } else {
            commission?.wallet ?: vendor.walletCommission.toDouble()
        }

        val rate = precheckData?.exchangeRate?.toDoubleOrNull()
            ?: exchangeRateData?.exchangeRate?.toDoubleOrNull()
            ?: return null

        return if (amount != null) {
            // Сумма, введенная в поле отправки перевода
            val moneyValue =
                BigDecimal((amount / rate).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()

            // процент от (комиссия) суммы
            val percentFromAmount =
                BigDecimal(((moneyValue * commissionPercent) / 100.0).toString()).setScale(
                    2,
                    RoundingMode.HALF_UP
                )
                    .toDouble()

            // Without a pre-check minimum, the integer part of the percent is used, so 2.5 %
            // becomes 2 and then 0.02 after dividing by 100.
            val minCommission = commission?.minCommission ?: commissionPercent.toInt()

            val minimalCommission =
                BigDecimal((minCommission / 100.0).toString()).setScale(2, RoundingMode.HALF_UP)
                    .toDouble()
            val minimalCommissionMoney =
                BigDecimal((minimalCommission / rate).toString()).setScale(2, RoundingMode.HALF_UP)
                    .toDouble()

            // Logs both compared values at error level on every recalculation.
            Log.e("TAG", "calculateCommissionUi: minimalCommission = $minimalCommission")
            Log.e("TAG", "calculateCommissionUi: percentFromAmount = $percentFromAmount")
            if (minimalCommission >= percentFromAmount) {
                TransferCommission(
                    TransferCommissionEnum.MINIMAL,
                    "${minimalCommissionMoney} ${vendor.transferCurrency} = ${
                        BigDecimal(
                            minimalCommission.toString()
                        ).setScale(2, RoundingMode.HALF_UP)
                    } TJS"
                )
            } else {
                TransferCommission(
                    TransferCommissionEnum.NORMAL,
                    "${commissionPercent} % = ${
                        BigDecimal(
                            percentFromAmount.toString()
                        ).setScale(2, RoundingMode.HALF_UP)
                    } TJS"
                )
            }
        } else {
            // With no amount, the label shows only the percent and a zero sum.
            TransferCommission(
                TransferCommissionEnum.NORMAL,
                "${commissionPercent} % = 0.0 ${vendor.transferCurrency}"
            )
        }
    }

    /**
     * Uses the same derivation as calculateCommissionUi and returns moneyValue plus the winning
     * commission. With the numbers above, 100.00 + 0.30 gives "100.30". At 5 %, 5.00 exceeds 3.00,
     * so the result is 100.00 + 5.00 = "105.00". Returns null when the amount, the payment way or
     * the rate is missing.
     */
    fun calculateFinalTransferValue(amount: Double?): String? {
        return if (amount != null) {
            val method = currentPaymentWay.value ?: return null

            val exchangeRateData = exchangeRateResult.value.data?.data
            val precheckData = preCheckResult.value.data?.data

            val commission = precheckData?.commission

            val commissionPercent = if (method.isCard) {
                commission?.card ?: vendor.cardCommission.toDouble()
            } else {
                commission?.wallet ?: vendor.walletCommission.toDouble()
            }
            val minCommission = commission?.minCommission ?: commissionPercent.toInt()

            val rate = precheckData?.exchangeRate?.toDoubleOrNull()
                ?: exchangeRateData?.exchangeRate?.toDoubleOrNull()
                ?: return null

            // Сумма, введенная в поле отправки перевода
            val moneyValue =
                BigDecimal((amount / rate).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()

            // процент от (комиссия) суммы
            val percentFromAmount =
                BigDecimal(((commissionPercent * moneyValue) / 100.0).toString()).setScale(
                    2,
                    RoundingMode.HALF_UP
                )
                    .toDouble()

            val minimalCommission =
                BigDecimal((minCommission / 100.0).toString()).setScale(2, RoundingMode.HALF_UP)
                    .toDouble()
            val minimalCommissionMoney =
                BigDecimal((minimalCommission / rate).toString()).setScale(2, RoundingMode.HALF_UP)
                    .toDouble()

            // The minimal case adds minimalCommissionMoney, which is divided by the rate, while
            // the percent case adds percentFromAmount as is.
            if (minimalCommission >= percentFromAmount) {
                BigDecimal((moneyValue + minimalCommissionMoney).toString()).setScale(
                    2,
                    RoundingMode.HALF_UP
                ).toString()
            } else {
                BigDecimal((moneyValue + percentFromAmount).toString()).setScale(
                    2,
                    RoundingMode.HALF_UP
                ).toString()
            }
        } else null
    }

    /**
     * Checks run in order and stop at the first failure. The pre-check must be in Success state,
     * so a loading or failed pre-check blocks the transfer.
     */
    fun isCommonDataCorrect(
        amount: Double?,
        cardNumber: String?,
        prefix: String?,
        receiverId: String,
    ): Boolean {
        if (!isCardNumberValid(cardNumber, prefix, receiverId)) return false
        if (!isPaymentAmountCorrect(amount)) return false
        if (preCheckResult.value !is Resource.Success) return false
        if (currentPaymentWay.value == null) return false

        return true
    }

    /**
     * A null cardNumber skips the Luhn check, but a null prefix always fails. The prefix is
     * compiled as a regex that must match the whole receiverId.
     */
    fun isCardNumberValid(cardNumber: String?, prefix: String?, receiverId: String): Boolean {

        if (cardNumber != null && !cardUtils.isValidLuhnPAN(cardNumber)) return false
        if (prefix == null) return false

        return receiverId.matches(Regex(prefix))
    }

    /**
     * A null amount counts as incorrect.
     */
    private fun isPaymentAmountCorrect(paymentValue: Double?): Boolean {
        // The shared format check of the amount.
        return paymentValue?.let { getPaymentAmountCorrection(it) == PaymentAmountCorrection.CORRECT } ?: false
    }

    // Returns first suitable card by type or returns null
    private fun getPaymentWay(type: String, list: List<PaymentWay>): PaymentWay? {
        // "wallet" matches paymentType 1 and "cashback" matches 3. Both card types exclude those
        // two, require isCard, and differ only in whether bankName equals "Unknown bank".
        return when (type) {
            "remote_card" -> list.firstOrNull {
                !listOf(
                    1,
                    3
                ).contains(it.paymentType) && it.bankName == "Unknown bank" && it.isCard
            }

            "wallet" -> list.firstOrNull { it.paymentType == 1 }
            "card" -> list.firstOrNull {
                !listOf(
                    1,
                    3
                ).contains(it.paymentType) && it.bankName != "Unknown bank" && it.isCard
            }

            "cashback" -> list.firstOrNull { it.paymentType == 3 }
            else -> null
        }
    }

    /**
     * Vendor limits are divided by the rate before comparison. With rate 10, minAmount 100 and
     * maxAmount 50000, the bounds are 10.00 and 5000.00. A primary-field entry of "1000" is
     * divided to 100.00 and then checked against those bounds. Returns UNDEFINED when the text is
     * not a number or no rate is known.
     */
    fun getAmountCorrection(text: String, isPrimaryAmountField: Boolean): PaymentAmountCorrection {
        val amountSender = text.trim().toDoubleOrNull()
        val exchangeRate = preCheckResult.value.data?.data?.exchangeRate?.toDoubleOrNull()
            ?: exchangeRateResult.value.data?.data?.exchangeRate?.toDoubleOrNull()

        if (amountSender == null || exchangeRate == null) {
            return PaymentAmountCorrection.UNDEFINED
        }
        val maxValue =
            BigDecimal((vendor.maxAmount / exchangeRate).toString()).setScale(2, RoundingMode.HALF_UP)
                .toDouble()
        val minValue =
            BigDecimal((vendor.minAmount / exchangeRate).toString()).setScale(2, RoundingMode.HALF_UP)
                .toDouble()

        return getPaymentAmountCorrection(
            text.trim(),
            BigDecimal(
                if (isPrimaryAmountField) (amountSender / exchangeRate).toString()
                else amountSender.toString()
            )
                .setScale(2, RoundingMode.HALF_UP).toDouble(),
            minValue,
            maxValue
        )
    }

    /**
     * Delegates to CardUtils, keeping card-type detection out of the UI.
     */
    fun getPaymentSystemImageResource(cardNumber: String?): Int? {
        return cardUtils.getPaymentSystemImageResource(cardNumber)
    }

    /**
     * Unlike the display methods, this has no fallback. It needs the pre-check id, its
     * minCommission and its rate, or it returns null.
     */
    fun getPaymentBody(receiverId: String, amount: Double): SendPaymentBody? {
        val method = currentPaymentWay.value ?: return null
        val precheckData = preCheckResult.value.data?.data ?: return null

        val precheckId = precheckData.precheckId ?: return null
        val minCommission = precheckData.commission?.minCommission ?: return null
        val rate = precheckData.exchangeRate?.toDoubleOrNull() ?: return null

        // Removes a leading "+992" and keeps the rest unchanged.
        val phone = if (receiverId.startsWith("+992")) receiverId.substring(4) else receiverId

        val commissionPercent = getCommission(method)
        val totalAmount = calculateTotalAmount(amount, commissionPercent, minCommission, rate)

        return SendPaymentBody(
            receiver = phone,
            vendor = vendor.id,
            amount = calculateSendingAmount(amount, rate),
            totalAmount = totalAmount,
            paymentId = generateUuId(),
            cardHash = method.cardHash,
            paymentType = method.paymentType,
            precheckId = precheckId
        )
    }

    /**
     * Rounds the amount to 2 decimals and returns it in hundredths. For example, 12.345 becomes
     * 12.35 and then 1235.
     */
    private fun calculateSendingAmount(paymentValue: Double, rateValue: Double): Int {
        val value = BigDecimal(paymentValue.toString())
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()

        return (value * 100).roundToInt()
    }

    /**
     * Uses the same card or wallet selection as the display methods, with the vendor defaults as
     * fallback.
     */
    private fun getCommission(paymentWay: PaymentWay): Double {
        val commission = preCheckResult.value.data?.data?.commission

        return if (paymentWay.isCard) {
            commission?.card ?: vendor.cardCommission.toDouble()
        } else {
            commission?.wallet ?: vendor.walletCommission.toDouble()
        }
    }

    /**
     * Works on the raw amount without the rate. The percent commission is compared with
     * minCommission/100, and the minimum wins only when strictly larger. Example: amount 100 at 2
     * % gives 2.00. A minCommission of 300 gives 3.00, so the result is (100 + 3.00) × 100 =
     * 10300.
     */
    private fun calculateTotalAmount(
        paymentValue: Double,
        commission: Double,
        minCommission: Int,
        rateValue: Double
    ): Int {
        val value = BigDecimal(paymentValue.toString())
            .setScale(2, RoundingMode.HALF_UP)
            .toDouble()

        val calculatedCommission =
            BigDecimal(((value * commission) / 100.0).toString()).setScale(2, RoundingMode.HALF_UP)
                .toDouble()
        // minCommission arrives in hundredths, so 300 becomes 3.0.
        val minimumCommission = minCommission / 100.0

        // Multiplying by 100 and rounding gives hundredths and absorbs Double error such as
        // 102.99999.
        return if (calculatedCommission < minimumCommission) {
            ((value + minimumCommission) * 100).roundToInt()
        } else {
            ((value + calculatedCommission) * 100).roundToInt()
        }
    }

    /**
     * Set by the screen through transferReceiver. It decides how the receiver field is validated.
     */
    enum class TransferReceiver {
        CARD, PHONE_NUMBER
    }

    /**
     * Passes the application and vendor into the view model, since the default provider cannot
     * supply the constructor arguments.
     */
    class TransferViewModelFactory(
        private val application: Application,
        private val vendor: Vendor
    ) : ViewModelProvider.Factory {

        /**
         * The cast is guarded by the isAssignableFrom check below, so it only runs for this view
         * model class or its supertypes.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(IncomingTransferViewModel::class.java)) {
                return IncomingTransferViewModel(
                    application, vendor
                ) as T
            }
            // Any other requested class fails at creation time instead of returning a wrong type.
            throw RuntimeException("Unknown view model class $modelClass")
        }
    }

}
