/*
 * Holds the form state for setting up one autopayment and sends it through the wallet repository.
 * The screen writes the amount, payer, date, time, schedule and chosen payment way into the
 * LiveData fields. createAutopayment reads them on an IO coroutine and builds a
 * CreateAutopaymentBody, adding the receiver, vendorId and queueId fixed at construction. It then
 * posts either the result or the error message, with createAutopaymentReqStatus going IN_PROCESS
 * then FINISHED around the call. Factory exists because the constructor needs arguments a default
 * ViewModel provider cannot supply.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.CreateAutopaymentBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.enums.ScheduleEnum
import kotlin.math.roundToInt

class AutoPaymentViewModel(
    application: Application,
    private val receiver: String? = null, private val vendorId: Int,
    private val queueId: String
) : ViewModel() {

    /**
     * Built from the application context, which outlives any single screen holding this ViewModel.
     */
    private val repository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val amount = MutableLiveData<String?>(null)
    val paymentWays = repository.getPaymentWaysAsLiveData()

    val scheduleEnum: MutableLiveData<ScheduleEnum> =
        MutableLiveData(ScheduleEnum.EVERY_MONTH)
    /**
     * Date and time start from the same timestamp, but only the calendar date of date and only the
     * time of day of time are sent (see the two format strings below).
     */
    val date: MutableLiveData<Long> = MutableLiveData(DateTimeUtils.oneDayAfterNow())
    val time: MutableLiveData<Long> = MutableLiveData(DateTimeUtils.oneDayAfterNow())
    val shouldSendDate: MutableLiveData<Boolean> = MutableLiveData(false)
    val selectedPaymentWay: MutableLiveData<PaymentWay?> = MutableLiveData(null)
    val payer = MutableLiveData<Int?>(null)
    val createAutopayment = MutableLiveData<Boolean?>(null)
    val createAutopaymentReqStatus = MutableLiveData<ReqStatus>()
    val createAutopaymentError = MutableLiveData<String?>()

    fun createAutopayment() {
        // All results go out with postValue because this coroutine runs off the main thread, where
        // setValue is not allowed.
        viewModelScope.launch(Dispatchers.IO) {
            createAutopaymentReqStatus.postValue(ReqStatus.IN_PROCESS)
            // Each field is read once into a local of the same name, so the request uses one
            // snapshot even if the screen edits the form meanwhile.
            val amount = amount.value
            val payer = payer.value
            val date = date.value
            val time = time.value
            // A null or any other schedule value counts as not monthly and is sent as 0.
            val isEveryMonth = scheduleEnum.value == ScheduleEnum.EVERY_MONTH
            // The amount field also takes a comma as the decimal separator. If amount is null or
            // not a number, or payer, date or time is null, nothing is sent and no error is
            // posted; the status still ends as FINISHED.
            amount?.replace(",", ".")?.toDoubleOrNull()?.let { amountValue ->
                payer?.let { payerValue ->
                    date?.let { dateValue ->
                        time?.let {
                            // With no stored token an empty string is sent, and the repository
                            // response decides the outcome.
                            val token = encryptedPrefs.token ?: ""
                            // Amount is sent in minor units (x100)
                            val bodyData = CreateAutopaymentBody(
                                receiver,
                                vendorId,
                                (amountValue * 100).roundToInt(),
                                (amountValue * 100).roundToInt(),
                                queueId,
                                selectedPaymentWay.value?.cardHash,
                                payerValue,
                                DateTimeUtils.getStringDateFromTimestamp(dateValue, "yyyy-MM-dd"),
                                DateTimeUtils.getStringDateFromTimestamp(it, "HH:mm:ss"),
                                if (isEveryMonth) 1 else 0

                            )
                            // The amount is converted with roundToInt rather than truncation, so
                            // "0,29" becomes 0.29 * 100 = 28.999999999999996 and is sent as 29,
                            // not 28.
                            val response = repository.createAutoPayment(token, bodyData)

                            // A non-null data field marks success. The error is cleared first so
                            // observers do not show a stale message, and on failure the previous
                            // result is reset to null.
                            if (response.data != null) {
                                createAutopaymentError.postValue(null)
                                createAutopayment.postValue(response.data)
                            } else {
                                createAutopaymentError.postValue(response.errorMessage)
                                createAutopayment.postValue(null)
                            }


                        }
                    }
                }

            }

            if (amount == null || payer == null || date == null || time == null) {
                createAutopaymentReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }


            createAutopaymentReqStatus.postValue(ReqStatus.FINISHED)

        }

    }

    class Factory(
        private val application: Application,
        private val receiver: String? = null,
        private val vendorId: Int,
        private val queueId: String
    ) : ViewModelProvider.Factory {
        /**
         * Returns an AutoPaymentViewModel for that class or any supertype of it, and throws for
         * anything else.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AutoPaymentViewModel::class.java)) {

                // The cast is unchecked but holds, because isAssignableFrom has just confirmed
                // that T can hold an AutoPaymentViewModel.
                @Suppress("UNCHECKED_CAST")
                return AutoPaymentViewModel(application, receiver, vendorId, queueId) as T
            } else {
                throw RuntimeException("Unknown view model class $modelClass")
            }
        }
    }
}
