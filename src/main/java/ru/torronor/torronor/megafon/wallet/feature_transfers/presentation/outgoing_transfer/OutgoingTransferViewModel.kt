/*
 * Backs an outgoing-transfer screen on Android. It loads the user's payment sources, picked by
 * requested method names, and fetches an exchange rate and a pre-check from WalletRepository into
 * StateFlows. From the latest values of those flows it derives converted amounts, commissions, UI
 * labels and the final SendPaymentBody. The calculation methods read currentPaymentWay, tranche
 * and the two result flows synchronously, so their output depends on which responses have arrived.
 * Where both are consulted, the pre-check's rate and commissions take priority over the
 * exchange-rate response and the vendor's defaults.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.common.utills.CardUtils
import ru.torronor.torronor.megafon.wallet.common.utills.getPaymentAmountCorrection
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommission
import ru.torronor.torronor.megafon.wallet.data.models.local.TransferCommissionEnum
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.Transh
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.ExchangeRateResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection

class OutgoingTransferViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val cardUtils = CardUtils()

    /**
     * Set from outside the class; while it is null the commission, final-value and request-body
     * methods return null and isCommonDataCorrect returns false.
     */
    var currentPaymentWay: MutableStateFlow<PaymentWay?> = MutableStateFlow(null)

    /**
     * Replaced as a whole list on each fetchPaymentWays call, never appended to.
     */
    private val _paymentWays = MutableStateFlow<List<PaymentWay>>(listOf())
    val paymentWays = _paymentWays.asStateFlow()

    /**
     * Holds the latest emission of the exchange-rate call; its rate is only a fallback when the
     * pre-check carries none.
     */
    private val _exchangeRateResult =
        MutableStateFlow<Resource<DataResponse<ExchangeRateResponse>>>(Resource.Inactive())
    val exchangeRateResult = _exchangeRateResult.asStateFlow()

    /**
     * Holds the latest pre-check emission; isCommonDataCorrect requires it to be Resource.Success,
     * and getPaymentRequestBody needs its rate, minimum commission and precheckId.
     */
    private val _preCheckResult =
        MutableStateFlow<Resource<DataResponse<PreCheckResponse>>>(Resource.Inactive())
    val preCheckResult = _preCheckResult.asStateFlow()

    /**
     * Only its id is sent, parsed with toIntOrNull, so a missing or non-numeric id gives a null
     * trancheId.
     */
    var tranche: Transh? = null

    /**
     * The result keeps the order of methodPay, with at most one way per name, the first match.
     * Names with no match or no mapping are dropped, and a repeated name adds the same way twice.
     */
    fun fetchPaymentWays(methodPay: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val paymentWays = walletRepository.getPaymentWays()
            val mappedPaymentWays = mutableListOf<PaymentWay>().apply {
                methodPay.forEach { type ->
                    val paymentWay = getPaymentWay(type, paymentWays)
                    paymentWay?.let { add(it) }
                }
            }
            _paymentWays.value = mappedPaymentWays
        }
    }

    // Payment type 1 is the wallet, 3 is cashback
    private fun getPaymentWay(type: String, list: List<PaymentWay>): PaymentWay? =
        when (type) {
            "card" -> list.firstOrNull {
                // A card is any way that is neither wallet nor cashback, flagged isCard and with a
                // bank name other than "Unknown bank".
                it.paymentType !in listOf(
                    1,
                    3
                ) && it.bankName != "Unknown bank" && it.isCard
            }
            "cashback" -> list.firstOrNull {
                it.paymentType == 3
            }
            "remote_card" -> list.firstOrNull {
                // Same filter as "card" except the bank name must equal "Unknown bank", so the two
                // names never return the same way.
                it.paymentType !in listOf(
                    1,
                    3
                ) && it.bankName == "Unknown bank" && it.isCard
            }
            "wallet" -> list.firstOrNull { it.paymentType == 1 }
            else -> null
        }


    fun executeGetExchangeRate(vendorId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission of the repository flow overwrites the state in turn, so observers see
            // every stage the repository emits; a null token is sent as an empty string.
            walletRepository.executeGetExchangeRate(encryptedPrefs.token ?: "", vendorId).collect {
                _exchangeRateResult.value = it
            }
        }
    }

    /**
     * The Luhn check applies only when a card number is given. receiverId must then match the
     * whole prefix pattern, and a null prefix always fails.
     */
    fun isCardNumberValid(cardNumber: String?, prefix: String?, receiverId: String): Boolean {
        if (cardNumber != null && !cardUtils.isValidLuhnPAN(cardNumber)) return false
        return prefix?.let {
            Regex(it).matches(receiverId)
        } ?: false
    }

    fun sendPreCheck(receiverId: String, vendorId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Spaces are removed from the receiver id, so "900 12 34" is sent as "9001234"; the
            // other fields are fixed values.
            val body =
                PreCheckBody(
                    receiverId.replace(" ", ""),
                    null,
                    vendorId,
                    null,
                    false,
                    false
                )
            walletRepository.executeSendPreCheck(encryptedPrefs.token ?: "", body).collect {
                _preCheckResult.value = it
            }
        }
    }

    /**
     * For the primary field the amount is converted by the rate and rounded to cents before the
     * min/max check. With rate 1.5, "100" is checked as 150.0. Otherwise the typed amount is
     * checked as is. A non-numeric text or no rate from either response gives UNDEFINED.
     */
    fun getAmountCorrection(
        text: String,
        vendor: Vendor,
        isPrimaryAmountField: Boolean
    ): PaymentAmountCorrection {
        val amountDouble = text.trim().toDoubleOrNull()
        val maxAmount = vendor.maxAmount.toDouble()
        val minAmount = vendor.minAmount.toDouble()
        val rateDouble =
            preCheckResult.value.data?.data?.exchangeRate?.toDoubleOrNull() ?: exchangeRateResult.value.data?.data?.exchangeRate?.toDoubleOrNull()
        return if (amountDouble == null || rateDouble == null) {
            PaymentAmountCorrection.UNDEFINED
        } else {
            getPaymentAmountCorrection(
                text.trim(),
                BigDecimal(
                    (if (isPrimaryAmountField) amountDouble * rateDouble
                    else amountDouble).toString()
                ).setScale(2, RoundingMode.HALF_UP).toDouble(),
                min = minAmount,
                max = maxAmount
            )
        }
    }

    /**
     * Converts the typed amount for the other field. A primary value is divided by the rate and a
     * secondary one multiplied, so with rate 1.5, "150" gives "100.00" and "100" gives "150.00". A
     * non-numeric value or no rate gives null.
     */
    fun getAmountExchangeRateSum(value: String?, isPrimaryAmountField: Boolean): String? =
        value?.toDoubleOrNull()?.let { doubleAmount ->
            val rate =
                preCheckResult.value.data?.data?.exchangeRate?.toDoubleOrNull() ?: exchangeRateResult.value.data?.data?.exchangeRate?.toDoubleOrNull()
            rate?.let {
                BigDecimal((if (isPrimaryAmountField) doubleAmount / rate else doubleAmount * rate).toString())
                    .setScale(2, RoundingMode.HALF_UP).toString()
            }
        }

    fun isCommonDataCorrect(
        amount: Double?, cardNumber: String?, prefix: String?, receiverId: String
    ): Boolean {
        // Checks run in this order and the first failing one decides the result.
        return when {
            !isCardNumberValid(cardNumber, prefix, receiverId) ->
                false
            !isPaymentAmountCorrect(amount) ->
                false
            preCheckResult.value !is Resource.Success ->
                false
            currentPaymentWay.value == null ->
                false
            else -> true
        }
    }

    /**
     * The shared format check of the amount. Its plain text uses a dot, as in "100.0", so the
     * comma branch never matches.
     */
    private fun isPaymentAmountCorrect(amount: Double?): Boolean =
        amount?.let { getPaymentAmountCorrection(it) == PaymentAmountCorrection.CORRECT } ?: false

    /**
     * Converts the amount and adds the larger of the percentage commission and the minimum
     * commission, rounding each step to cents. For example, 100 at rate 1.5 gives 150.00, 2% of it
     * is 3.00, and a minimum of 500 gives 5.00, so the result is "155.00". The return inside let
     * returns null from the whole function when no payment way is selected.
     */
    fun calculateFinalTransferValue(amount: Double?, vendor: Vendor): String? =
        amount?.let { value ->
            val currentPaymentWay =
                this.currentPaymentWay.value ?: return null
            val exchangeRateResponse = exchangeRateResult.value.data?.data
            val preCheckResponse = preCheckResult.value.data?.data
            // The percentage comes from the pre-check's card or wallet field, chosen by isCard,
            // with the vendor's value as fallback.
            val vendorCommission =
                (if (currentPaymentWay.isCard) preCheckResponse?.commission?.card
                    ?: vendor.cardCommission
                else preCheckResponse?.commission?.wallet ?: vendor.walletCommission).toDouble()
            // Without a pre-check minimum, the integer part of the percentage stands in and is
            // divided by 100 like the minimum, so 2% yields a 0.02 floor.
            val exchangeRateCommission =
                preCheckResponse?.commission?.minCommission ?: vendorCommission.toInt()
            val rateDouble =
                preCheckResponse?.exchangeRate?.toDoubleOrNull() ?: exchangeRateResponse?.exchangeRate?.toDoubleOrNull()
            rateDouble?.let { rate ->
                val convertedValue = BigDecimal((value * rate).toString())
                    .setScale(2, RoundingMode.HALF_UP).toDouble()
                val commissionValue = BigDecimal((vendorCommission * convertedValue / 100.0).toString())
                    .setScale(2, RoundingMode.HALF_UP).toDouble()
                val exchangeRateCommissionValue =
                    BigDecimal((exchangeRateCommission / 100.0).toString())
                        .setScale(2, RoundingMode.HALF_UP).toDouble()
                // On a tie the minimum branch is taken, which gives the same sum.
                if (exchangeRateCommissionValue >= commissionValue) {
                    BigDecimal((convertedValue + exchangeRateCommissionValue).toString())
                        .setScale(2, RoundingMode.HALF_UP).toString()
                } else {
                    BigDecimal((convertedValue + commissionValue).toString())
                        .setScale(2, RoundingMode.HALF_UP).toString()
                }
            }
        }

    /**
     * Builds the commission label. It returns null without a payment way or any rate, and a NORMAL
     * label with a zero sum when the amount is null. It uses the same percentage and minimum rules
     * as calculateFinalTransferValue.
     */
    fun calculateCommissionUi(amount: Double?, vendor: Vendor): TransferCommission? {
        val paymentWay = currentPaymentWay.value ?: return null
        val exchangeRateResponse = exchangeRateResult.value.data?.data
        val preCheckResponse = preCheckResult.value.data?.data
        val commissionPercentage = if (paymentWay.isCard) {
            preCheckResponse?.commission?.card ?: vendor.cardCommission
        } else {
            preCheckResponse?.commission?.wallet ?: vendor.walletCommission
        }.toDouble()
        return (preCheckResponse?.exchangeRate?.toDoubleOrNull()
            ?: exchangeRateResponse?.exchangeRate?.toDoubleOrNull())?.let { rate ->
                amount?.let { rateValue ->
                    val commissionMoney = preCheckResponse?.commission?.minCommission
                        ?: commissionPercentage.toInt()
                    val exchangeRateCommissionValue = BigDecimal((commissionMoney / 100.0).toString())
                        .setScale(2, RoundingMode.HALF_UP).toDouble()
                    val rateDouble = BigDecimal((rateValue * rate).toString()).
                        setScale(2, RoundingMode.HALF_UP).toDouble()
                    val freshCommission = BigDecimal((rateDouble * commissionPercentage / 100.0).toString())
                        .setScale(2, RoundingMode.HALF_UP).toDouble()
                    // The MINIMAL text shows the minimum divided by the rate as an unrounded
                    // double, then the minimum itself. With minimum 500 and rate 1.5 that is
                    // "3.3333333333333335 <currency> = 5.00 TJS". A NORMAL text reads like "2.0 %
                    // = 3.00 TJS".
                    if (exchangeRateCommissionValue >= freshCommission) TransferCommission(
                        TransferCommissionEnum.MINIMAL,
                        "${exchangeRateCommissionValue/rate} ${vendor.currencyStr ?: ""} = ${
                            BigDecimal(exchangeRateCommissionValue.toString())
                                .setScale(2, RoundingMode.HALF_UP)
                        } TJS"
                    ) else TransferCommission(
                        TransferCommissionEnum.NORMAL,
                        "$commissionPercentage % = ${
                            BigDecimal(freshCommission.toString()).setScale(2, RoundingMode.HALF_UP)
                        } TJS"
                    )
                } ?: TransferCommission(
                    TransferCommissionEnum.NORMAL,
                    "$commissionPercentage % = 0.0 TJS"
                )
            }
    }

    /**
     * Reads only the pre-check rate, with no fallback to the exchange-rate response. A missing
     * minCommission makes the whole function return null through the inner return. For 100 at 1.5
     * with 2% and a minimum of 500, 3.00 is below 5.00, so 5.00 is returned as a BigDecimal with
     * scale 2.
     */
    fun calculateCommission(amount: Double?, vendor: Vendor): BigDecimal? {
        val currentPaymentWay = this.currentPaymentWay.value ?: return null
        val commissionPercentage = getCommission(vendor, currentPaymentWay)
        return preCheckResult.value.data?.data?.exchangeRate?.toDoubleOrNull()?.let { rate ->
            amount?.let { value ->
                val convertedValue = BigDecimal((value * rate).toString())
                    .setScale(2, RoundingMode.HALF_UP).toDouble()
                preCheckResult.value.data?.data?.commission?.minCommission?.let { minCommission ->
                    val exchangeRateCommissionValue =
                        BigDecimal((minCommission / 100.0).toString()).setScale(2, RoundingMode.HALF_UP)
                            .toDouble()
                    val commissionValue =
                        BigDecimal((convertedValue * commissionPercentage / 100.0).toString()).setScale(2, RoundingMode.HALF_UP)
                            .toDouble()
                    // The comparison is strict, so on a tie the percentage value is returned.
                    if (commissionValue < exchangeRateCommissionValue) {
                        BigDecimal((minCommission / 100.0).toString())
                            .setScale(2, RoundingMode.HALF_UP)
                    } else {
                        BigDecimal(commissionValue.toString())
                            .setScale(2, RoundingMode.HALF_UP)
                    }
                } ?: return null
            }
        }
    }

    /**
     * Takes the pre-check's card or wallet percentage according to isCard. The vendor's matching
     * percentage is used when the pre-check has no commission block or lacks that field.
     */
    private fun getCommission(vendor: Vendor, paymentWay: PaymentWay): Double =
        preCheckResult.value.data?.data?.commission?.let {
            if (paymentWay.isCard) it.card ?: vendor.cardCommission
            else it.wallet ?: vendor.walletCommission
        }?.toDouble() ?: if (paymentWay.isCard) {
            vendor.cardCommission.toDouble()
        } else {
            vendor.walletCommission.toDouble()
        }

    fun getPaymentSystemImageResource(cardNumber: String?): Int? =
        cardUtils.getPaymentSystemImageResource(cardNumber)

    /**
     * Returns null unless a payment way is selected and the pre-check data carries a parsable
     * rate, a minimum commission and a precheckId. Amounts go out as integers in hundredths, and
     * each call creates a new UUID, so two calls never share that field.
     */
    fun getPaymentRequestBody(
        receiverId: String,
        receiverName: String?,
        vendorId: Int,
        amount: Double,
        vendor: Vendor
    ): SendPaymentBody? {
        val currentPaymentWay = this.currentPaymentWay.value ?: return null
        val preCheckResponse = preCheckResult.value.data?.data ?: return null
        val exchangeRate = preCheckResponse.exchangeRate?.toDoubleOrNull() ?: return null
        val commissionPercentage = getCommission(vendor, currentPaymentWay)
        val exchangeRateCommission = preCheckResponse.commission?.minCommission ?: return null
        val precheckId = preCheckResponse.precheckId ?: return null

        return SendPaymentBody(
            receiverId,
            receiverName,
            vendorId,
            calculateSendingAmount(amount, exchangeRate),
            calculateTotalAmount(
                amount, commissionPercentage, exchangeRateCommission, exchangeRate
            ),
            generateUuId(),
            null,
            currentPaymentWay.cardHash,
            currentPaymentWay.paymentType,
            precheckId = precheckId,
            trancheId = tranche?.id?.toIntOrNull()
        )
    }

    /**
     * Sums the converted amount and the larger of the percentage commission and the minimum, then
     * scales to hundredths. For 100 at rate 1.5 with 2% and a minimum of 500: 150.00 plus
     * max(3.00, 5.00) gives 155.0, returned as 15500.
     */
    private fun calculateTotalAmount(
        paymentValue: Double,
        commissionPercentage: Double,
        exchangeRateCommission: Int,
        exchangeRate: Double
    ): Int {
        val paymentValueWithExchangeRate =
            BigDecimal((paymentValue * exchangeRate).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
        val commission = BigDecimal((commissionPercentage * paymentValueWithExchangeRate / 100.0).toString())
            .setScale(2, RoundingMode.HALF_UP).toDouble()
        // Unlike the other methods, the minimum is not rounded to cents before the comparison.
        val exchangeRateCommissionValue = exchangeRateCommission / 100.0
        // compareTo returns -1 only when commission is strictly below the minimum, so ties add the
        // percentage commission.
        val totalCommission = if (commission.compareTo(exchangeRateCommissionValue) == -1) {
            paymentValueWithExchangeRate + exchangeRateCommissionValue
        } else paymentValueWithExchangeRate + commission
        return (totalCommission * 100).roundToInt()
    }


    /**
     * Each call returns a new random UUID string.
     */
    private fun generateUuId(): String = UUID.randomUUID().toString()

    /**
     * Converts the amount, rounds it to cents and returns hundredths, so 100 at rate 1.5 gives
     * 150.00 and 15000. roundToInt absorbs binary error such as 150.00 * 100 coming out as
     * 14999.999….
     */
    private fun calculateSendingAmount(paymentValue: Double, exchangeRate: Double): Int {
        val paymentValueWithExchangeRate =
            BigDecimal((paymentValue * exchangeRate).toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
        return (paymentValueWithExchangeRate * 100).roundToInt()
    }
}
