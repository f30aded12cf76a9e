/*
 * Drives ordering a call detailing for a chosen period, plus downloading a finished detailing as a
 * PDF, and publishes every result through LiveData. At creation it loads the detail queries, whose
 * per-day min and max prices feed calculatePrice together with the selected period and type.
 * Ordering takes a fixed sequence: requestOtpCode stores a request id, then validateOtpCode sends
 * the SMS code with that id and, if the check passes, orderDetailing creates the query. Each
 * network call runs on Dispatchers.IO and reports through postValue, with a ReqStatus field moving
 * from IN_PROCESS to FINISHED.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.detailing

import android.app.Application

import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.CreateQueryBody
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailQuery
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.otp.CheckSmsBody
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.detailing.DetailingType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.file.FileManager
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class PeriodDetailingViewModelNew(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val fileManager = FileManager()

    // LiveData
    val period = MutableLiveData(Pair(DateTimeUtils.oneWeekBeforeNow(), DateTimeUtils.now()))
    val detailingType = MutableLiveData(DetailingType.MAX)
    /**
     * Stays null until a load succeeds and is set back to null when a load fails, so
     * calculatePrice returns null in either case.
     */
    val detailQueries = MutableLiveData<DetailRoot?>(null)
    val detailQueriesRequestStatus = MutableLiveData<ReqStatus>()
    val detailQueriesError = MutableLiveData<String?>()
    val pdfFileToShow = MutableLiveData<File>()
    val requestIdArrived = MutableLiveData<Boolean>()
    /**
     * Written by requestOtpCode and read with value by validateOtpCode, so the posted id must
     * reach the main thread before validation is called.
     */
    val requestId = MutableLiveData<String?>(null)
    val requestOtpReqStatus = MutableLiveData<ReqStatus>()
    val requestOtpError = MutableLiveData<String?>(null)
    val detailingOrdered = MutableLiveData<Boolean?>()
    val validateReqStatus = MutableLiveData<ReqStatus>()
    val validateError = MutableLiveData<String?>(null)


    init {
        // Starts loading prices at creation, so the first price usually becomes available without
        // any call from the screen.
        requestDetailingQueries()
    }

    /**
     * Formats both ends as day.month.year and compares the text, so a period that starts and ends
     * on the same day yields a single date, not a range.
     */
    fun getFormattedPeriod(start: Long, end: Long): String {
        val startStr = DateTimeUtils.getStringDateFromTimestamp(start, "dd.MM.yyyy")
        val endStr = DateTimeUtils.getStringDateFromTimestamp(end, "dd.MM.yyyy")
        return if (startStr == endStr) {
            startStr
        } else {
            "$startStr - $endStr"
        }
    }

    /**
     * Treats the price as hundredths: 1500 becomes "15.0" and 12345 becomes "123.45"; a null price
     * gives an empty string.
     */
    fun convertPriceIntoString(price: Int?): String {
        return price?.let {
            (it / 100.0F).toString()
        } ?: ""
    }

    /**
     * Throws RuntimeException when the period or type is missing, and returns null when no prices
     * are loaded; otherwise it multiplies the per-day price of the chosen type by the day count.
     */
    fun calculatePrice(): Int? {
        val start = period.value?.first
        val end = period.value?.second
        val type = detailingType.value

        if (start == null || end == null || type == null) {
            throw RuntimeException("Period required")
        } else { // Period != null
            var daysBetween = DateTimeUtils.daysBetweenNew(start, end)
            // A same-day period gives zero days but is charged as one; with maxPrice 500 and 7
            // days, MAX yields 3500.
            if (daysBetween == 0) {
                daysBetween = 1
            }
            when (type) {
                DetailingType.MAX -> {
                    return detailQueries.value?.maxPrice?.times(daysBetween)
                }
                DetailingType.MIN -> {
                    return detailQueries.value?.minPrice?.times(daysBetween)
                }
            }
        }
    }

    fun requestDetailingQueries(withDelay: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            // When asked, waits 4000 ms before the request.
            if (withDelay) {
                delay(4000L)
            }
            // The status goes to IN_PROCESS before the call and to FINISHED after it, whether or
            // not the call succeeds.
            detailQueriesRequestStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = repository.getDetailQueries(
                token = encryptedPrefs.token ?: "",
                referrer = "PeriodDetailingFragmentNew"
            )
            // Success is judged only by non-null data; on failure the error message is posted and
            // the old queries are dropped.
            if (dataResponse.data != null) {
                detailQueriesError.postValue(null)
                detailQueries.postValue(dataResponse.data)
            } else {
                detailQueriesError.postValue(dataResponse.errorMessage)
                detailQueries.postValue(null)
            }
            detailQueriesRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun requestOtpCode() {
        viewModelScope.launch(Dispatchers.IO) {
            requestOtpReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = repository.sendOtpRequest(
                encryptedPrefs.token ?: ""
            )
            // On success, stores the request id and flags its arrival; on failure, an id from an
            // earlier call stays in requestId.
            if (dataResponse.data != null) {
                requestOtpError.postValue(null)
                requestId.postValue(dataResponse.data.requestId)
                requestIdArrived.postValue(true)
            } else {
                requestOtpError.postValue(dataResponse.errorMessage)
            }
            requestOtpReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun validateOtpCode(smsCode: String) {
        // Does nothing, not even a status change, when no request id has been received yet.
        val requestIdToSend = requestId.value ?: return

        viewModelScope.launch(Dispatchers.IO) {
            validateReqStatus.postValue(ReqStatus.IN_PROCESS)

            val smsResponse = repository.checkSms(
                token = encryptedPrefs.token ?: "",
                referrer = "PeriodDetailingFragmentNew",
                checkSmsBody = CheckSmsBody(
                    code = smsCode,
                    requestId = requestIdToSend
                )
            )

            // The order is placed only after the SMS check passes; if orderDetailing returns null,
            // neither an error nor detailingOrdered is posted, but the status still ends FINISHED.
            if (smsResponse.data != null) {
                val orderDetailingResponse = orderDetailing()
                orderDetailingResponse?.let {
                    if (it.data != null) {
                        // Success
                        validateError.postValue(null)
                        detailingOrdered.postValue(true)
                    } else {
                        validateError.postValue(it.errorMessage)
                        detailingOrdered.postValue(false)
                    }
                }
            } else {
                // A failed SMS check leaves detailingOrdered as it was.
                validateError.postValue(smsResponse.errorMessage)
            }

            validateReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun downloadPdf(id: String?) {
        id ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // The call runs synchronously with execute on the IO thread and, unlike the other
            // calls, sends the token with a "Bearer " prefix; an IOException ends the download
            // with nothing posted.
            val response = try {
                repository.getDetailingPdf(
                    token = "Bearer ${encryptedPrefs.token ?: ""}",
                    id = id
                ).execute()
            } catch (e: IOException) {
                return@launch
            }

            // An unsuccessful response, a missing body or unwritable storage each end the download
            // silently.
            if (response.isSuccessful) {
                response.body()?.let { responseBody ->
                    // Writing file
                    if (fileManager.isExternalStorageWritable()) {
                        // The file is named after the id in the app's external files directory,
                        // and FileOutputStream replaces any earlier file with that name.
                        val file = File(getApplication<Application>().getExternalFilesDir(null), "$id.pdf")

                        try {
                            // The whole body is read into memory and written at once, and use
                            // closes the stream even if writing fails.
                            FileOutputStream(file).use { fileOutputStream ->
                                val pdfBytes = responseBody.bytes()
                                fileOutputStream.write(pdfBytes)
                            }

                            // The file is posted only after the write has completed without an
                            // IOException.
                            pdfFileToShow.postValue(file)
                        } catch (ignored: IOException) {

                        }
                    }
                }
            }
        }
    }


    /**
     * Returns null when the period, type or price is missing; the LiveData values are read from
     * the caller's IO coroutine.
     */
    private suspend fun orderDetailing(): DataResponse<DetailQuery>? {
        val start = period.value?.first
        val end = period.value?.second
        val type = detailingType.value
        val price = calculatePrice()

        if (start != null && end != null && type != null && price != null) {
            return repository.createQuery(
                referrer = "PeriodDetailingFragmentNew",
                body = CreateQueryBody(
                    startDate = DateTimeUtils.getStringDateFromTimestamp(start, "yyyy-MM-dd"),
                    endDate = DateTimeUtils.getStringDateFromTimestamp(end, "yyyy-MM-dd"),
                    amount = price,
                    detailingType = when (type) {
                        // Sends MAX as code 1 and MIN as code 2, with both dates formatted as
                        // year-month-day.
                        DetailingType.MAX -> 1
                        DetailingType.MIN -> 2
                    }
                ),
                token = encryptedPrefs.token ?: ""
            )
        } else {
            return null
        }
    }

    companion object {
        private const val DETAILING_TYPE_MAX = 1
        private const val DETAILING_TYPE_MIN = 2
    }
}
