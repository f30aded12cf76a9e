/*
 * Holds the state of a transfer screen for one vendor and turns an entered amount into the
 * converted totals, commission text and payment request the screen needs. Input comes in through
 * LiveData fields that the UI sets, such as the receiver, the payment way and the commission
 * percentages. sendPreCheck and getExchangeRate fetch server data on the IO dispatcher and post it
 * back. Most amount math reads the exchange rate, minimum commission and precheck id from the last
 * pre-check response, so sendPreCheck must succeed before getAmountCorrection, the commission
 * calculators or getPaymentBody return anything but UNDEFINED or null. Each money step is rounded
 * to two places with HALF_EVEN, using a BigDecimal built from the Double's string form.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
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
 * The vendor passed in seeds vendorLiveData and is also read directly by getExchangeRate;
 * instances are built through TransferViewModelFactory so that the vendor is supplied.
 */
class TransferViewModel(
    application: Application,
    private val vendor: Vendor
) : ViewModel() {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val cardUtils = CardUtils()

    /**
     * Starts out holding the constructor vendor; its prefix, amount limits and id feed validation,
     * the amount bounds, the pre-check and the payment body.
     */
    var vendorLiveData = MutableLiveData(vendor)

    val receiverId = MutableLiveData<String>()
    val receiverName = MutableLiveData<String?>()
    /**
     * Within this class, set only by getAmountCorrection: the parsed entered amount when it is in
     * range, otherwise null, and null makes every amount calculator below return null.
     */
    val paymentAmount = MutableLiveData<Double?>(null)
    /**
     * Commission percentages for wallet and card payment ways; the calculators choose one by
     * currentPaymentWay.isCard and take value / 100 of the converted amount.
     */
    val commissionWallet = MutableLiveData<Double?>(null)
    val commissionCard = MutableLiveData<Double?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>>()
    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)

    /**
     * Last pre-check result, set to null after a failed request; it supplies exchangeRate (parsed
     * from text), commission.minCommission in hundredths and precheckId.
     */
    val preCheckResponse = MutableLiveData<PreCheckResponse>()
    val preCheckReqStatus = MutableLiveData<ReqStatus>()
    val preCheckErrorMessage = MutableLiveData<String?>()

    val exchangeRate = MutableLiveData<ExchangeRateResponse>()
    val exchangeRateStatus = MutableLiveData<ReqStatus>()
    val exchangeRateErrorMessage = MutableLiveData<String?>(null)

    var amount2InFocus = false

    /**
     * Loads the payment ways off the main thread and posts the list to observers.
     */
    fun getPaymentWays() {
        viewModelScope.launch(Dispatchers.IO) {
            val ways = walletRepository.getPaymentWays()
            paymentWays.postValue(ways)
        }
    }

    fun getPaymentSystemImageResource(cardNumber: String) =
        cardUtils.getPaymentSystemImageResource(cardNumber)

    /**
     * A card number, when given, must first pass the Luhn check; then receiverId must match the
     * vendor prefix as a whole-string regex. A null vendor, prefix or receiverId gives false. For
     * example, a prefix of 9\d{9} accepts 9123456789 but not +79123456789.
     */
    fun isCardNumberValid(cardNumber: String? = null): Boolean {
        if (cardNumber != null && !cardUtils.isValidLuhnPAN(cardNumber))
            return false

        val prefix = vendorLiveData.value?.prefix ?: return false
        val userReceiverPhone = receiverId.value ?: return false
        val checkValue = userReceiverPhone.matches(prefix.toRegex())

        if (!checkValue) {
            return false
        }

        return true
    }

    /**
     * The checks run in order and stop at the first failure. The receiver check is called without
     * a card number, so no Luhn test happens here. A true result needs a stored pre-check response
     * and a chosen payment way.
     */
    fun isCommonDataCorrect(): Boolean {
        if (!isVendorCorrect())
            return false
        if (!isCardNumberValid())
            return false
        if (!isPaymentAmountCorrect())
            return false
        if (!isPreCheckCorrect())
            return false
        if (!isPaymentWayCorrect())
            return false

        return true
    }


    /**
     * Parses the trimmed text, and any parse failure gives null. The vendor limits are divided by
     * the pre-check rate, so minAmount 10, maxAmount 1000 and rate 0.5 give bounds of 20 to 2000.
     * Only CORRECT stores the amount; every other outcome clears paymentAmount. A missing amount,
     * limit or rate, or a result outside the four handled cases, returns UNDEFINED.
     */
    fun getAmountCorrection(text: String): PaymentAmountCorrection {
        val amount = try {
            text.trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
        val maxAmount = vendorLiveData.value?.maxAmount
        val minAmount = vendorLiveData.value?.minAmount
        val currentPrecheckResponse = preCheckResponse.value
        val exchangeRate = try {
            currentPrecheckResponse?.exchangeRate?.toDouble()
        } catch (e: Exception) {
            null
        }

        if (amount != null && maxAmount != null && minAmount != null && exchangeRate != null) {
            val minAmountDragonValue = minAmount / exchangeRate
            val maxAmountDragonValue = maxAmount / exchangeRate
            when (getPaymentAmountCorrection(
                text.trim(),
                amount,
                minAmountDragonValue,
                maxAmountDragonValue
            )) {
                PaymentAmountCorrection.WRONG -> {
                    paymentAmount.value = null; return PaymentAmountCorrection.WRONG
                }
                PaymentAmountCorrection.LESS -> {
                    paymentAmount.value = null; return PaymentAmountCorrection.LESS
                }
                PaymentAmountCorrection.MORE -> {
                    paymentAmount.value = null; return PaymentAmountCorrection.MORE
                }
                PaymentAmountCorrection.CORRECT -> {
                    paymentAmount.value = amount; return PaymentAmountCorrection.CORRECT
                }
                else -> {
                }
            }
        }
        paymentAmount.value = null
        return PaymentAmountCorrection.UNDEFINED
    }


    /**
     * Returns the converted total, commission included, as a two-place string, or null if any
     * input is missing. The converted amount is rounded first, then its percentage commission is
     * rounded and compared with the minimum. For example, 1000 at rate 0.5 is 500.00; 1.5% of that
     * is 7.50, which beats a minimum of 300 (3.00), giving 507.50. An amount of 100 gives 50.00 +
     * 3.00 = 53.00 instead.
     */
    fun calculateFinalTransferValue(): String? {
        val rubleAmount = paymentAmount.value ?: return null
        val currentPaymentWay = currentPaymentWay.value ?: return null
        val commission =
            if (currentPaymentWay.isCard) commissionCard.value else commissionWallet.value
        if (commission == null)
            return null
        val minCommission = preCheckResponse.value?.commission?.minCommission
        if (minCommission == null)
            return null
        val rate = try {
            preCheckResponse.value?.exchangeRate?.toDouble()
        } catch (e: Exception) {
            null
        } ?: return null

        val dirhamAmount = BigDecimal((rubleAmount).times(rate).toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble()

        val commissionValue = BigDecimal((((dirhamAmount).times(commission)) / 100).toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble()
        // minCommission arrives in hundredths, so 300 becomes 3.00.
        val minCommissionValue = BigDecimal((minCommission / 100.0).toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble()

        return if (commissionValue < minCommissionValue) {
            val finalAmount = BigDecimal(
                dirhamAmount
                    .plus(
                        minCommissionValue
                    )
                    .toString()
            )
                .setScale(2, RoundingMode.HALF_EVEN)
            finalAmount.toString()
        } else {
            val finalAmount = BigDecimal(
                dirhamAmount
                    .plus(
                        commissionValue
                    )
                    .toString()
            )
                .setScale(2, RoundingMode.HALF_EVEN)
            finalAmount.toString()
        }
    }

    /**
     * Formats the stored entered amount to two places; it needs no pre-check or payment way.
     */
    fun getInternationalTransferValue(): String? {
        val rubleAmount = paymentAmount.value ?: return null
        return BigDecimal(rubleAmount.toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
    }

    /**
     * Follows the same rounding path as calculateFinalTransferValue, but returns which commission
     * applies together with its label. MINIMAL shows only the minimum, such as 3.00 TJS. NORMAL
     * shows the rate and the value, such as 1.5 % = 7.50 TJS for 500.00 at 1.5%.
     */
    fun calculateCommissionUi(): TransferCommission? {
        val currentPaymentWay = currentPaymentWay.value ?: return null
        val commission =
            if (currentPaymentWay.isCard) commissionCard.value else commissionWallet.value
        if (commission == null)
            return null
        val exchangeRate = try {
            preCheckResponse.value?.exchangeRate?.toDouble()
        } catch (e: Exception) {
            null
        } ?: return null
        val paymentAmount = paymentAmount.value ?: return null
        val dramAmount =
            BigDecimal(paymentAmount.times(exchangeRate).toString())
                .setScale(2, RoundingMode.HALF_EVEN)
                .toDouble()
        val minCommission = preCheckResponse.value?.commission?.minCommission ?: return null
        val minCommissionDouble = minCommission / 100.0
        val minCommissionValue = BigDecimal(minCommissionDouble.toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble()

        val commissionValue = BigDecimal((dramAmount.times(commission) / 100).toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble()

        return if (commissionValue.compareTo(minCommissionValue) < 0) {
            TransferCommission(
                TransferCommissionEnum.MINIMAL,
                "${
                    BigDecimal(
                        minCommissionDouble.toString()
                    ).setScale(2, RoundingMode.HALF_EVEN)
                } TJS"
            )
        } else {
            TransferCommission(
                TransferCommissionEnum.NORMAL,
                "$commission % = ${
                    BigDecimal(commissionValue.toString()).setScale(2, RoundingMode.HALF_EVEN)
                } TJS"
            )
        }
    }


    /**
     * Reverses calculateFinalTransferValue: from a converted total that includes commission, it
     * recovers the entered amount. The percentage commission is measured on the total itself to
     * choose the branch. With rate 0.5, 1.5% and a minimum of 3.00, an input of 507.5 gives
     * 100*507.5/101.5 = 500.00, and dividing by 0.5 gives 1000.0. For 53 the commission falls
     * below 3.00, so the result is (53 - 3.00) / 0.5 = 100.0.
     */
    fun getTranslatedValue(value: String): Double? {
        val dirhamAmount = try {
            value.trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace(); null
        } ?: return null
        val currentRate = try {
            preCheckResponse.value?.exchangeRate?.toDouble()
        } catch (e: Exception) {
            null
        } ?: return null
        val currentPaymentWay = currentPaymentWay.value ?: return null
        val commission =
            (if (currentPaymentWay.isCard) commissionCard.value else commissionWallet.value)
                ?: return null
        val minCommissionValue = getMinimalCommission() ?: return null

        val commissionValue =// проверка по вычисленной комиссии
            BigDecimal((dirhamAmount.times(commission) / 100).toString())
                .setScale(2, RoundingMode.HALF_EVEN)
                .toDouble()


        // Treats the total as (100 + commission)% of the net amount, rounds the net amount and
        // then divides it by the rate. This value is computed even when the minimum branch is the
        // one returned.
        val translatedValueWithoutMinCommission =
            BigDecimal((100 * dirhamAmount / (100 + commission)).toString())
                .setScale(2, RoundingMode.HALF_EVEN)
                .toDouble() / currentRate

        return if (commissionValue.compareTo(minCommissionValue) < 0) {//отдаем минимальную комиссию
            val translatedValueWithMinCommission =
                BigDecimal(((dirhamAmount - minCommissionValue) / currentRate).toString())
                    .setScale(2, RoundingMode.HALF_EVEN)
                    .toDouble()
            translatedValueWithMinCommission
        } else
            BigDecimal(translatedValueWithoutMinCommission.toString())
                .setScale(2, RoundingMode.HALF_EVEN)
                .toDouble()
    }


    /**
     * Returns without touching any status if receiverId or the vendor id is missing. Spaces are
     * stripped from the receiver, and a missing token is sent as an empty string.
     */
    fun sendPreCheck() {
        val trimmedReceiverId = receiverId.value?.replace(" ", "") ?: return
        val vendorId = vendorLiveData.value?.id ?: return
        val receiverName = receiverName.value

        viewModelScope.launch(Dispatchers.IO) {
            preCheckReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.getToken() ?: ""
            val preCheckBody = PreCheckBody(
                trimmedReceiverId,
                receiverName,
                vendorId,
                null,
                false,
                false
            )
            val preCheckResult = walletRepository.sendPreCheck(token, preCheckBody)

            // Success and failure both overwrite the response and the error, so a failed retry
            // clears an earlier response and makes isPreCheckCorrect false. Both are posted before
            // FINISHED, so they are queued ahead of the status change.
            if (preCheckResult.data != null) {
                preCheckResponse.postValue(preCheckResult.data)
                preCheckErrorMessage.postValue(null)
            } else {
                preCheckResponse.postValue(null)
                preCheckErrorMessage.postValue(preCheckResult.errorMessage)
            }

            preCheckReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


    /**
     * Uses the same IN_PROCESS/FINISHED pattern as sendPreCheck, but with the constructor vendor's
     * id rather than vendorLiveData. The fetched rate is only published; the calculators here read
     * the rate from the pre-check response.
     */
    fun getExchangeRate() {
        viewModelScope.launch(Dispatchers.IO) {
            exchangeRateStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.getToken() ?: ""
            val exchangeRateResult = walletRepository.getExchangeRate(token, vendor.id)

            if (exchangeRateResult.data != null) {
                exchangeRate.postValue(exchangeRateResult.data)
                exchangeRateErrorMessage.postValue(null)
            } else {
                exchangeRate.postValue(null)
                exchangeRateErrorMessage.postValue(exchangeRateResult.errorMessage)
            }

            exchangeRateStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Builds the send request from the current state. It returns null if the pre-check rate does
     * not parse, or if the receiver, vendor, amount, payment way, precheck id or minimum
     * commission is missing. The converted amount and the total are sent as whole hundredths: 1000
     * at rate 0.5 gives 50000, and with 1.5% the total is 50750. If the chosen way's commission is
     * null, the body is still built, with a null total. Each call makes a new random UUID, so two
     * calls for the same payment carry different ids.
     */
    fun getPaymentBody(): SendPaymentBody? {
        val mobileId = receiverId.value
        val mobileName = receiverName.value
        val vendor = vendorLiveData.value
        val paymentAmount = paymentAmount.value
        val paymentWay = currentPaymentWay.value
        val precheckId = preCheckResponse.value?.precheckId
        val minCommission = preCheckResponse.value?.commission?.minCommission
        val exchangeRate = try {
            preCheckResponse.value?.exchangeRate?.toDouble()
        } catch (e: Exception) {
            null
        } ?: return null


        var amount: Int? = null
        if (mobileId != null && vendor != null && paymentAmount != null && paymentWay != null
            && precheckId != null && minCommission != null
        ) {
            amount = if (paymentWay.isCard) {
                val commission = commissionCard.value
                if (commission != null)
                    calculateTotalAmount(paymentAmount, commission, minCommission, exchangeRate)
                else null
            } else {
                val commission = commissionWallet.value
                if (commission != null)
                    calculateTotalAmount(paymentAmount, commission, minCommission, exchangeRate)
                else null
            }

            return SendPaymentBody(
                mobileId,
                mobileName,
                vendor.id,
                calculateAmount(paymentAmount, exchangeRate),
                amount,
                generateUuId(),
                null,
                paymentWay.cardHash,
                paymentWay.paymentType,
                precheckId = precheckId
            )
        }
        return null
    }

    private fun isVendorCorrect(): Boolean {
        return vendorLiveData.value != null
    }

    private fun isPaymentAmountCorrect(): Boolean {
        val paymentAmount = paymentAmount.value ?: return false
        // The shared format check of the amount.
        if (getPaymentAmountCorrection(paymentAmount) != PaymentAmountCorrection.CORRECT)
            return false

        return true
    }

    /**
     * Checks only that a response is present; its content is not inspected.
     */
    private fun isPreCheckCorrect(): Boolean {
        return preCheckResponse.value != null
    }

    private fun isPaymentWayCorrect(): Boolean {
        return currentPaymentWay.value != null
    }

    private fun generateUuId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Rounds rate × amount to two places, then scales to hundredths with roundToInt. Rounding
     * instead of truncating keeps a value like 0.29 * 100, which is stored just below 29, from
     * becoming 28.
     */
    private fun calculateAmount(paymentValue: Double, rateValue: Double): Int {
        return (BigDecimal((paymentValue.times(rateValue)).toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble() * 100).roundToInt()
    }

    /**
     * Mirrors calculateFinalTransferValue in hundredths, but compares against the unrounded
     * minimum with a strict >. A commission equal to the minimum therefore uses the calculated
     * value, and both choices give the same sum in that case.
     */
    private fun calculateTotalAmount(paymentValue: Double, commission: Double, minCommission: Int, rateValue: Double): Int {
        val amount = BigDecimal((paymentValue.times(rateValue)).toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble()
        val calculatedCommission = BigDecimal((amount.times(commission) / 100).toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble()
        val minCommissionUI = minCommission / 100.0

        return if (minCommissionUI > calculatedCommission)
            ((amount + minCommissionUI) * 100).roundToInt()
        else
            ((amount + calculatedCommission) * 100).roundToInt()
    }

    /**
     * Converts the pre-check minimum commission from hundredths and rounds it, so 250 becomes
     * 2.50; it returns null when there is no pre-check.
     */
    private fun getMinimalCommission(): Double? {
        val minCommissionValue = preCheckResponse.value?.commission?.minCommission ?: return null
        return BigDecimal((minCommissionValue / 100.0).toString())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toDouble()
    }

    private fun getUnbindPaymentWay(): PaymentWay {
        return PaymentWay(
            -1, true, null,
            null, null, null, null, null, 4, true
        )
    }

    /**
     * Creates a TransferViewModel with the given vendor when the requested class is
     * TransferViewModel or any supertype it is assignable to; any other class throws.
     */
    class TransferViewModelFactory(
        private val application: Application,
        private val vendor: Vendor
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TransferViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TransferViewModel(application, vendor) as T
            }
            throw RuntimeException("Unknown view model class $modelClass")
        }
    }
}
