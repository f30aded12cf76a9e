/*
 * Keeps the form state and the network results for an air-ticket flow: ticket search, pre-booking,
 * tariffs, booking, the order list, order cancelling, saved passengers, ticket PDF download and a
 * country list. Screens write their inputs into the LiveData fields, then call a request method.
 * That method reads those fields, starts a coroutine on Dispatchers.IO, calls ServiceRepository
 * with the token from EncryptedPrefs, and posts the result into that request's response and
 * error-message fields, with a status that moves from IN_PROCESS to FINISHED. Some steps depend on
 * earlier calls: complex-route searches need isEnableFindButtonHardLine to have built listRoutes,
 * booking needs getListPassenger to have filled listPasseger, and pre-booking and booking need
 * sessionId and recId to be set. A countdown timer, a delayed flag and a contact phone-number
 * lookup support the screens.
 */
package ru.torronor.torronor.megafon.service.air_tickets.viewmodel

import android.app.Application
import android.net.Uri
import android.os.CountDownTimer
import android.provider.ContactsContract
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.service.air_tickets.model.local.Countries
import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerCancelOrderBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerCancelOrderResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerOrderListBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTicketOrderListResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BodyGetDocument
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookAirTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengers
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Document
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Flights
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.GetStorePassenger
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.MainAirTicket
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Passengers
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.RoutesBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.StorePassengerBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicket
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicketBody
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.file.FileManager
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * Only the Application context is used, for the repository, the prefs, the content resolver and
 * the external files directory.
 */
class AirTicketViewModel(application: Application) : AndroidViewModel(application) {

    private val serviceRepository: ServiceRepository
    private val encryptedPrefs: EncryptedPrefs

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the country-loading init block near the end of the class. That later block depends on
     * serviceRepository already being assigned here.
     */
    init {
        serviceRepository = ServiceRepository(application.applicationContext)
        encryptedPrefs = EncryptedPrefs.getInstance(application)
    }

    /**
     * Posted by isEnableFindButtonHardLine: true only when the complex-route fields form a
     * complete chain of 2, 3 or 4 legs.
     */
    var isEnableFindButtonHardLine_2 = MutableLiveData(false)
    var bookPassengersAd = MutableLiveData<BookPassengersAd>()
    /**
     * Uses setValue, so it must be called on the main thread. Calling it from a background thread
     * makes LiveData throw.
     */
    fun setBookPassengersAd(passengersAd: BookPassengersAd) {
        bookPassengersAd.value = passengersAd
    }

    /**
     * Stays null until the init coroutine below posts the reordered country list.
     */
    private val _getCountries = MutableLiveData<List<Countries>>(null)
    val getCountries: LiveData<List<Countries>> = _getCountries

    /**
     * Holds at most one timer. startCountDownTimer cancels the previous timer before replacing it,
     * so two timers never write remainingTimeInMillis at once.
     */
    private var countDownTimer: CountDownTimer? = null
    val remainingTimeInMillis = MutableLiveData(0L)

    /**
     * Ticks once per 1000 ms. For example, 3000 gives values stepping down from about 3000,
     * roughly once a second, then 0 from onFinish. CountDownTimer calls back on the thread that
     * created it, so setting .value directly only works when this is called on the main thread.
     */
    fun startCountDownTimer(durationInMillis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(durationInMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTimeInMillis.value = millisUntilFinished
            }

            override fun onFinish() {
                remainingTimeInMillis.value = 0L
            }
        }
        countDownTimer?.start()
    }

    /**
     * Sets the value to 0, as onFinish does, so observers cannot tell a cancel from a timer that
     * ran out.
     */
    fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        remainingTimeInMillis.value = 0L
    }

    /**
     * Stops the timer so it does not keep writing to remainingTimeInMillis after the ViewModel is
     * gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Called on the main thread with the pos passed to downloadAirTicketPdf, after every download
     * attempt with a non-null orderId, whether or not a file was written.
     */
    var pdfDownloadFinished: ((Int) -> Unit)? = null
    private val fileManager = FileManager()

    /**
     * Plain fields, not LiveData. Changing them notifies no one, so readers must read them when
     * they need them.
     */
    var timeForSearch: Long = 0
    var timeForPayment: Long = 0
    var dontShowThisFragment = false
    var availableDay = MutableLiveData<String>()

    /**
     * Переменные для запросов
     */
    val searchAirTicketResponse = MutableLiveData<SearchAirTicketResponse?>(null)
    /**
     * Each request below keeps three fields: its response, its status and its error message. A
     * request posts IN_PROCESS, then either response data with a null error or a null response
     * with an error, and then FINISHED.
     */
    val searchAirTicketReqStatus = MutableLiveData<ReqStatus?>(null)
    val searchAirTicketErrorMessage = MutableLiveData<String?>(null)

    val preBookAirTicketResponse = MutableLiveData<PreBookAirTicketResponse?>(null)
    val preBookAirTicketReqStatus = MutableLiveData<ReqStatus?>(null)
    val preBookAirTicketErrorMessage = MutableLiveData<String?>(null)

    val orderListAirTicketResponse = MutableLiveData<List<AirTicketOrderListResponse>?>(null)
    val orderListAirTicketReqStatus = MutableLiveData<ReqStatus?>(null)
    val orderListAirTicketErrorMessage = MutableLiveData<String?>(null)

    val tariffAirTicketResponse = MutableLiveData<List<TariffAirTicket>?>(null)
    val tariffAirTicketReqStatus = MutableLiveData<ReqStatus?>(null)
    val tariffAirTicketErrorMessage = MutableLiveData<String?>(null)

    val cancelOrderAirTicketResponse = MutableLiveData<AirTickerCancelOrderResponse?>(null)
    val cancelOrderAirTicketReqStatus = MutableLiveData<ReqStatus?>(null)
    val cancelOrderAirTicketErrorMessage = MutableLiveData<String?>(null)

    /**
     * Posted only after the PDF bytes are fully written to disk. A failed write leaves the
     * previous value in place.
     */
    val pdfFileToShow = MutableLiveData<File?>()
    val pdfReqStatus = MutableLiveData<ReqStatus?>(null)

    val bookAirTicketResponse = MutableLiveData<BookAirTicketResponse?>(null)
    /**
     * Non-null only after a booking answered with HTTP 409. It then carries the repository's data1
     * payload, and bookAirTicketResponse and the error are null.
     */
    val bookAirTicket409 = MutableLiveData<AirTicketOrderListResponse?>(null)
    val bookAirTicketReqStatus = MutableLiveData<ReqStatus?>(null)
    val bookAirTicketErrorMessage = MutableLiveData<String?>(null)

    val getStorePassengerResponse = MutableLiveData<List<GetStorePassenger>?>(null)
    val getStorePassengerReqStatus = MutableLiveData<ReqStatus?>(null)
    val getStorePassengerErrorMessage = MutableLiveData<String?>(null)

    val postStorePassengerResponse = MutableLiveData<ResponseItem?>(null)
    val postStorePassengerReqStatus = MutableLiveData<ReqStatus?>(null)
    val postStorePassengerErrorMessage = MutableLiveData<String?>(null)

    val deleteStorePassengerResponse = MutableLiveData<ResponseItem?>(null)
    val deleteStorePassengerReqStatus = MutableLiveData<ReqStatus?>(null)
    val deleteStorePassengerErrorMessage = MutableLiveData<String?>(null)

    /**
     * Updated only when getMainAirTicket succeeds. A failure leaves the old value and posts no
     * error.
     */
    val mainAirTicket_2 = MutableLiveData<MainAirTicket?>(null)

    /**
     * Set to true by getDelay after 10 seconds. Nothing in this class sets it back to false.
     */
    var showTextTimer = MutableLiveData(false)

    val hardAirLineFrom1 = MutableLiveData<SearchAirTickets?>(null)
    val hardAirLineTo1 = MutableLiveData<SearchAirTickets?>(null)
    val hardAirLineTo2 = MutableLiveData<SearchAirTickets?>(null)
    val hardAirLineTo3 = MutableLiveData<SearchAirTickets?>(null)
    val hardAirLineTo4 = MutableLiveData<SearchAirTickets?>(null)

    /**
     * Leg list for a complex-route search. Only isEnableFindButtonHardLine rebuilds it, and
     * searchAirTicket copies it when it starts.
     */
    private val listRoutes = arrayListOf<RoutesBody>()

    /**
     * Dates for legs 1 to 4. A leg counts as present only when its date and its destination are
     * both non-null.
     */
    val hardAirLineDate1 = MutableLiveData<String?>(null)
    val hardAirLineDate2 = MutableLiveData<String?>(null)
    val hardAirLineDate3 = MutableLiveData<String?>(null)
    val hardAirLineDate4 = MutableLiveData<String?>(null)

    /**
     * String endpoints read when listRoutes is built. Each leg after the first departs from the
     * previous leg's destination, so airLineFrom1 is the only explicit origin.
     */
    val airLineFrom1 = MutableLiveData<String?>(null)
    val airLineTo1 = MutableLiveData<String?>(null)
    val airLineTo2 = MutableLiveData<String?>(null)
    val airLineTo3 = MutableLiveData<String?>(null)
    val airLineTo4 = MutableLiveData<String?>(null)

    /**
     * Read only for the RT search, where it becomes the date of the return leg.
     */
    val ticketReturnDate = MutableLiveData<String?>(null)
    val ticketFrom = MutableLiveData<String?>(null)
    val ticketTo = MutableLiveData<String?>(null)

    /**
     * Compared as text with the OW, RT and CF constants. Any other value, including null (which
     * becomes the text "null"), makes searchAirTicket match no branch.
     */
    val flightType = MutableLiveData<String?>("OW")
    val cabin = MutableLiveData<String?>("economy")

    var isEnableFindButton_2 = MutableLiveData(false)

    val aboutAirTicket = MutableLiveData<Flights?>(null)
    val aboutOrder = MutableLiveData<AirTicketOrderListResponse?>(null)

    /**
     * Defaults give one adult and no other passengers. getListPassenger applies !! to all four
     * counts, so none of them may be set to null.
     */
    val adt = MutableLiveData(1)
    val chd = MutableLiveData(0)
    val ins = MutableLiveData(0)
    val inf = MutableLiveData(0)
    val fareRules = MutableLiveData<String?>(null)
    /**
     * Both sessionId and recId must be non-null for preBookAirTicket and bookAirTicket to send a
     * request.
     */
    val sessionId = MutableLiveData<String?>(null)
    val orderId = MutableLiveData<String?>(null)
    val totalPrice = MutableLiveData<Int?>(null)
    val merchantId = MutableLiveData(0)
    var hasOrzuPayment = MutableLiveData(false)

    val recId = MutableLiveData<String?>(null)
    val payerPhone = MutableLiveData<String?>(null)
    val payerEmail = MutableLiveData<String?>(null)
    val passengerEmail = MutableLiveData<String?>(null)
    /**
     * Rebuilt from listPasseger each time bookAirTicket runs. It is cleared and filled on an IO
     * thread, so reading it from the UI at the same time can see it half-filled.
     */
    val bookPassengers = arrayListOf<BookPassengers>()

    val selectedNumber = mutableListOf<String>()
    /**
     * Blocking lookup on the caller's thread. It reads the _ID of the first row behind the picked
     * contact uri, queries the Phone table for that contact id, then normalizes and de-duplicates
     * the numbers. It returns an empty list when the first cursor is null or has no rows.
     */
    fun getSelectedContactNumber(uri: Uri): List<String> {
        val cursor = getApplication<Application>().contentResolver.query(
            uri, null, null, null, null
        )

        val phoneNumbers = mutableListOf<String>()

        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID))

            val phoneCursor = getApplication<Application>().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                null,
                null
            )

            // The loop ends when there are no more phone rows. A null phoneCursor skips it and the
            // list stays empty.
            while (phoneCursor != null && phoneCursor.moveToNext()) {
                val number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                phoneNumbers.add(number)
            }

            phoneCursor?.close()
        }

        cursor?.close()

        // Strips spaces, dashes, parentheses and underscores, then adds a plus sign. For example,
        // "(92) 123-45-67" becomes "921234567", which has 9 characters and so becomes
        // "+992921234567". "992 92 123 4567" starts with 992 and becomes "+992921234567". Empty
        // strings are dropped, and distinct removes the duplicate that these two inputs produce.
        val list = phoneNumbers.map { it.replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace("_","") }.map { if (it.startsWith("992")) "+$it" else if (it.length == 9) "+992$it" else it }.filter { it != "" }.distinct()

        return list
    }

    val selectCitizenship = MutableLiveData<String?>(null)

    /**
     * Filled by getListPassenger and read by bookAirTicket, which copies each entry into a
     * BookPassengers.
     */
    val listPasseger = MutableLiveData<ArrayList<BookPassengersAd>?>(null)
    val listDocument = MutableLiveData<ArrayList<Document>?>(null)

    var orderListFilter = MutableLiveData("all_orders")
    var filterOrderList = MutableLiveData<String?>(null)
    var filterOrderListTitle = MutableLiveData<String?>(null)

    var selectTariffAirTicket = MutableLiveData<TariffAirTicket?>(null)

    var goToPayment = MutableLiveData<Int?>(null)

    /**
     * Функциия для создания списка пассажиров для брони
     */
    fun getListPassenger() {
        // Both the reset and the final list go through postValue. If both are posted before the
        // main thread runs, LiveData delivers only the last one, so observers may never see the
        // null.
        listPasseger.postValue(null)

        // Reads the counts once. A null count throws here, before any list is posted.
        val adt = adt.value!!
        val chd = chd.value!!
        val ins = ins.value!!
        val inf = inf.value!!
        var index = 0
        var stepAdt = adt // кол-во оставшихся взрослых для добавления
        var stepInf = inf // кол-во оставшихся младенцев для добавления
        val list = arrayListOf<BookPassengersAd>()

        // Builds the adults and infants so that each infant directly follows an adult. For
        // example, adt 3 and inf 1 gives adt, inf, adt, adt. Adt 2 and inf 1 gives adt, inf, adt.
        // When no branch applies, break ends this pass early.
        if (stepAdt + stepInf >= 1) {
            for (i in 1..stepAdt + stepInf) {
                if (list.isEmpty()) {
                    list.add(
                        BookPassengersAd("adt", null,index)
                    )
                    // index is a running 0-based position shared by all passenger types.
                    // bookAirTicket carries it into BookPassengers.
                    index++
                    stepAdt -= 1
                } else if (list.last().pasType == "adt" && stepInf > 0) {
                    list.add(
                        BookPassengersAd("inf", null,index)
                    )
                    index++
                    stepInf -= 1
                } else if (list.last().pasType == "inf" && stepAdt > 0) {
                    list.add(
                        BookPassengersAd("adt", null,index)
                    )
                    index++
                    stepAdt -= 1
                } else if (list.last().pasType == "adt" && stepAdt > 0) {
                    list.add(
                        BookPassengersAd("adt", null,index)
                    )
                    index++
                    stepAdt -= 1
                } else {
                    break
                }
            }
        }

        // Children, and then the ins passengers, are appended after the adult and infant block and
        // continue the numbering. For example, after adt, inf (0, 1), one chd gets index 2.
        if (chd >= 1) {
            for (i in 1..chd) {
                list.add(
                    BookPassengersAd("chd", null,index)
                )
                index++
            }
        }
        if (ins >= 1) {
            for (i in 1..ins) {
                list.add(
                    BookPassengersAd("ins", null,index)
                )
                index++
            }
        }

        listPasseger.postValue(list)
    }

    /**
     * Returns 0, not a partial sum, if any count is null. For example, 2 adults, 1 child and 1
     * infant gives 4.
     */
    fun getAllPassenger(): Int {
        var count = 0

        if (adt.value != null && chd.value != null && ins.value != null && inf.value != null) {
            count = adt.value!! + chd.value!! + ins.value!! + inf.value!!
        }

        return count
    }

    /**
     * Check for one-way and round-trip searches. It ignores ticketReturnDate, so a round-trip can
     * enable the button and still match no branch in searchAirTicket. The result is posted, so
     * observers see it after the current main-thread work ends.
     */
    fun isEnableFindButton() {
        if (ticketTo.value != null && ticketFrom.value != null && ticketDate.value != null) {
            isEnableFindButton_2.postValue(true)
        } else {
            isEnableFindButton_2.postValue(false)
        }
    }

    /**
     * Accepts only a filled prefix of legs: legs 1 and 2, legs 1 to 3, or legs 1 to 4, with every
     * later leg empty. For example, legs 1, 2 and 4 filled with leg 3 empty falls through to the
     * else branch, which disables the button and empties listRoutes.
     */
    fun isEnableFindButtonHardLine() {
        if (airLineFrom1.value != null && airLineTo1.value != null && hardAirLineDate1.value != null && airLineTo2.value != null && hardAirLineDate2.value != null && airLineTo3.value == null && hardAirLineDate3.value == null && airLineTo4.value == null && hardAirLineDate4.value == null) {
            isEnableFindButtonHardLine_2.postValue(true)

            // Clearing before refilling makes sure no leg from an earlier, longer route stays in
            // the list.
            listRoutes.clear()

            listRoutes.add(
                RoutesBody(
                    "${airLineFrom1.value}",
                    "${airLineTo1.value}",
                    "${hardAirLineDate1.value}"
                )
            )
            // The second leg starts at airLineTo1, which chains each leg onto the previous
            // destination.
            listRoutes.add(
                RoutesBody(
                    "${airLineTo1.value}",
                    "${airLineTo2.value}",
                    "${hardAirLineDate2.value}"
                )
            )
        } else if (airLineFrom1.value != null && airLineTo1.value != null && hardAirLineDate1.value != null && airLineTo2.value != null && hardAirLineDate2.value != null && airLineTo3.value != null && hardAirLineDate3.value != null && airLineTo4.value == null && hardAirLineDate4.value == null) {
            isEnableFindButtonHardLine_2.postValue(true)

            listRoutes.clear()

            listRoutes.add(
                RoutesBody(
                    "${airLineFrom1.value}",
                    "${airLineTo1.value}",
                    "${hardAirLineDate1.value}"
                )
            )
            listRoutes.add(
                RoutesBody(
                    "${airLineTo1.value}",
                    "${airLineTo2.value}",
                    "${hardAirLineDate2.value}"
                )
            )
            listRoutes.add(
                RoutesBody(
                    "${airLineTo2.value}",
                    "${airLineTo3.value}",
                    "${hardAirLineDate3.value}"
                )
            )
        } else if (airLineFrom1.value != null && airLineTo1.value != null && hardAirLineDate1.value != null && airLineTo2.value != null && hardAirLineDate2.value != null && airLineTo3.value != null && hardAirLineDate3.value != null && airLineTo4.value != null && hardAirLineDate4.value != null) {
            isEnableFindButtonHardLine_2.postValue(true)

            listRoutes.clear()

            listRoutes.add(
                RoutesBody(
                    "${airLineFrom1.value}",
                    "${airLineTo1.value}",
                    "${hardAirLineDate1.value}"
                )
            )
            listRoutes.add(
                RoutesBody(
                    "${airLineTo1.value}",
                    "${airLineTo2.value}",
                    "${hardAirLineDate2.value}"
                )
            )
            listRoutes.add(
                RoutesBody(
                    "${airLineTo2.value}",
                    "${airLineTo3.value}",
                    "${hardAirLineDate3.value}"
                )
            )
            listRoutes.add(
                RoutesBody(
                    "${airLineTo3.value}",
                    "${airLineTo4.value}",
                    "${hardAirLineDate4.value}"
                )
            )
        } else {
            // Clearing here means a later CF search finds routes empty and sends no request.
            isEnableFindButtonHardLine_2.postValue(false)
            listRoutes.clear()
        }
    }

    /**
     * Defaults the origin to a fixed SearchAirTickets entry. Nothing in this class copies it into
     * ticketFrom.
     */
    val airLineFrom = MutableLiveData<SearchAirTickets?>(
        SearchAirTickets("Республика Таджикистан", "Душанбе", "DYU", "TJ")
    )
    val airLineTo = MutableLiveData<SearchAirTickets?>(null)
    val ticketDate = MutableLiveData<String?>(null)

    /**
     * Picks one of three request bodies by flightType. OW sends one leg. RT sends the outbound leg
     * and a second leg with the endpoints swapped. For example, from A to B on D, returning on R,
     * gives A→B on D and B→A on R. CF sends the copied routes. Passengers is built in the order
     * adt, ins, inf, chd.
     */
    fun searchAirTicket() {
        val routes = ArrayList(listRoutes)
        viewModelScope.launch(Dispatchers.IO) {
            searchAirTicketReqStatus.postValue(ReqStatus.IN_PROCESS)

            // When no token is stored, an empty string is sent and the request still goes out.
            val token = encryptedPrefs.token ?: ""
            var res: DataResponse<SearchAirTicketResponse>? = null

            // If flightType is null, toString() yields "null", which matches no branch. When no
            // branch matches, res stays null and the generic error is posted. The RT check also
            // requires the return date.
            if (flightType.value.toString() == OW && ticketFrom.value != null && ticketTo.value != null && ticketDate.value != null) {
                res = serviceRepository.searchAirTicket(token, SearchTicketBody(
                    flightType.value.toString(), arrayListOf(
                        RoutesBody(
                            ticketFrom.value.toString(), ticketTo.value.toString(),
                            ticketDate.value.toString()
                        )
                    ), Passengers(
                        adt.value, ins.value, inf.value, chd.value
                    ), cabin.value
                )
                )
            } else if (flightType.value.toString() == RT && ticketFrom.value != null && ticketTo.value != null && ticketDate.value != null && ticketReturnDate.value != null) {
                res = serviceRepository.searchAirTicket(token, SearchTicketBody(
                        flightType.value.toString(), arrayListOf(
                            RoutesBody(
                                ticketFrom.value.toString(), ticketTo.value.toString(),
                                ticketDate.value.toString()
                            ),
                            RoutesBody(
                                ticketTo.value.toString(), ticketFrom.value.toString(),
                                ticketReturnDate.value.toString()
                            )
                        ), Passengers(
                            adt.value, ins.value, inf.value, chd.value
                        ), cabin.value
                    )
                )
            } else if (flightType.value.toString() == CF && routes.isNotEmpty()) {
                // routes is a copy of listRoutes taken before the request started, so later edits
                // do not change it.
                res = serviceRepository.searchAirTicket(token, SearchTicketBody(
                        flightType.value.toString(), routes, Passengers(
                            adt.value, ins.value, inf.value, chd.value
                        ), cabin.value
                    )
                )
            }

            // Three outcomes: data with a null error, a repository error message, or the fixed
            // text when no branch ran.
            if (res != null) {
                if (res.data != null) {
                    searchAirTicketResponse.postValue(res.data)
                    searchAirTicketErrorMessage.postValue(null) // success
                } else {
                    searchAirTicketResponse.postValue(null)
                    searchAirTicketErrorMessage.postValue(res.errorMessage) // error
                }
            } else {
                searchAirTicketResponse.postValue(null)
                searchAirTicketErrorMessage.postValue("Ошибка") // something is wrong
            }
            searchAirTicketReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


    /**
     * When sessionId or recId is null, only FINISHED is posted. The previous response and error
     * stay in place for observers.
     */
    fun preBookAirTicket() {
        viewModelScope.launch(Dispatchers.IO) {
            preBookAirTicketReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""

            if (sessionId.value != null && recId.value != null) {
                val res = serviceRepository.preBookAirTicket(
                    token, PreBookAirTicketBody(
                        sessionId.value, recId.value
                    )
                )

                if (res.data != null) {
                    preBookAirTicketResponse.postValue(res.data)
                    preBookAirTicketErrorMessage.postValue(null) // success
                } else {
                    preBookAirTicketResponse.postValue(null)
                    preBookAirTicketErrorMessage.postValue(res.errorMessage) // error
                }
                preBookAirTicketReqStatus.postValue(ReqStatus.FINISHED)
            } else {
                preBookAirTicketReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    /**
     * Each call starts its own coroutine, so several calls post true several times. viewModelScope
     * cancels them when the ViewModel is cleared.
     */
    fun getDelay(){
        viewModelScope.launch (Dispatchers.IO){
            delay(10000)
            showTextTimer.postValue(true)
        }
    }

    /**
     * Reads listPasseger.value on an IO thread. Because getListPassenger uses postValue, calling
     * it right before this method may leave the old list in value.
     */
    fun bookAirTicket() {
        viewModelScope.launch(Dispatchers.IO) {
            bookAirTicketReqStatus.postValue(ReqStatus.IN_PROCESS)

            bookPassengers.clear()

            listPasseger.value?.forEach {
                // Keeps each passenger's index so the request order matches the order
                // getListPassenger built.
                bookPassengers.addAll(
                    listOf<BookPassengers>(
                        BookPassengers(
                            it.index, it.name, it.surname, it.middleName,
                            it.citizenship, it.gender, it.type,
                            it.documentType, it.documentNumber,
                            it.email, it.phone,
                            it.expirationDate, it.dateOfBirth
                        )
                    )
                )
            }

            // FINISHED is posted whether or not the request is sent. If any of these values is
            // missing, no request is made.
            if (sessionId.value != null && recId.value != null && payerPhone.value != null && payerEmail.value != null && bookPassengers.isNotEmpty()) {
                val token = encryptedPrefs.token ?: ""
                val res =
                    serviceRepository.bookAirTicket(
                        token, BookAirTicketBody(
                            sessionId.value!!, recId.value!!,
                            payerPhone.value!!, payerEmail.value!!,
                            bookPassengers
                        )
                    )

                if (res.data != null) {
                    bookAirTicketResponse.postValue(res.data)
                    bookAirTicketErrorMessage.postValue(null) // success
                    bookAirTicket409.postValue(null)
                } else {
                    // 409 and 410 are told apart by the status code. 409 sends its payload to
                    // bookAirTicket409 with a null error. 410 sets the error to the literal "410",
                    // so the UI can tell it apart from other errors by text.
                    if (res.code == 409) {
                        bookAirTicketResponse.postValue(null)
                        bookAirTicketErrorMessage.postValue(null)
                        bookAirTicket409.postValue(res.data1)
                    } else if (res.code == 410) {
                        bookAirTicketResponse.postValue(null)
                        bookAirTicketErrorMessage.postValue("410")
                        bookAirTicket409.postValue(null)
                    } else {
                        bookAirTicketResponse.postValue(null)
                        bookAirTicketErrorMessage.postValue(res.errorMessage)
                        bookAirTicket409.postValue(null)
                    }
                }
            }
            bookAirTicketReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Looks only at the first route of aboutAirTicket. It returns true if any segment departs from
     * and arrives in countryCode, and false when there is no ticket, route or segment.
     */
    fun isLocalFlight(countryCode: String): Boolean {
        val localFlightCity = aboutAirTicket.value?.routes?.firstOrNull()?.segments?.find {
            it.departure?.countryCode == countryCode && it.arrival?.countryCode == countryCode
        }
        return localFlightCity != null
    }

    /**
     * A null orderId returns at once, with no status change and no callback. Only this call adds
     * the Bearer prefix to the token; the other calls pass the raw token to the repository.
     */
    fun downloadAirTicketPdf(orderId: String?, pos: Int = 0) {
        if (orderId == null) return
        viewModelScope.launch(Dispatchers.IO) {
            pdfReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val res = serviceRepository.getAirTicketPdf("Bearer $token", BodyGetDocument(orderId))
            if (res.isSuccessful) {
                val response = res.body()
                // When the body is null or storage cannot be written, nothing is saved and
                // pdfFileToShow is not posted, but the status and the callback below still run.
                if (response != null && fileManager.isExternalStorageWritable()) {

                    val path = getApplication<Application>().getExternalFilesDir(null)
                    // Named after the order id, so downloading the same order again overwrites the
                    // earlier file.
                    val file = File(path, "$orderId.pdf")

                    try {
                        // use closes the stream whether the write succeeds or throws.
                        FileOutputStream(file).use { stream ->
                            stream.write(response.bytes())
                        }
                        pdfFileToShow.postValue(file)
                        Log.d("FILE_TAG", "getDetailingPdf: FINISH TO WRITE FILE")
                    } catch (e: IOException) {
                        // Only logged. No error field exists for the PDF, so the status still ends
                        // FINISHED and the callback fires.
                        Log.e("Exception", "File write failed: $e")
                    }

                }
            }
            pdfReqStatus.postValue(ReqStatus.FINISHED)
            // Switches to Main because the callback is a plain lambda that the UI may use to touch
            // views.
            withContext(Dispatchers.Main) {
                pdfDownloadFinished?.invoke(pos)
            }
        }
    }

    /**
     * Sends a body with all four fields null, and this class filters nothing. orderListFilter and
     * filterOrderList are not applied here.
     */
    fun orderListAirTicket() {
        viewModelScope.launch(Dispatchers.IO) {
            orderListAirTicketReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""
            val res = serviceRepository.orderListAirTicket(
                token, AirTickerOrderListBody(
                    null,null,null, null
                )
            )

            if (res.data != null) {
                orderListAirTicketResponse.postValue(res.data)
                orderListAirTicketErrorMessage.postValue(null) // success
            } else {
                orderListAirTicketResponse.postValue(null)
                orderListAirTicketErrorMessage.postValue(res.errorMessage) // error
            }
            orderListAirTicketReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


    /**
     * Uses the passed ids, not the sessionId or orderId LiveData fields, so it can cancel any
     * order in the list.
     */
    fun cancelOrderAirTicket(orderId: String, sessionId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            cancelOrderAirTicketReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""

            val res = serviceRepository.cancelOrderAirTicket(
                token, AirTickerCancelOrderBody(
                    orderId,
                    sessionId
                )
            )

            if (res.data != null) {
                cancelOrderAirTicketResponse.postValue(res.data)
                cancelOrderAirTicketErrorMessage.postValue(null) // success
            } else {
                cancelOrderAirTicketResponse.postValue(null)
                cancelOrderAirTicketErrorMessage.postValue(res.errorMessage) // error
            }
            cancelOrderAirTicketReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Fetches the saved passengers. The result replaces the whole list, and on failure the list
     * becomes null.
     */
    fun getStorePassengerAirTicket() {
        viewModelScope.launch(Dispatchers.IO) {
            getStorePassengerReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""

            val res = serviceRepository.getStorePassengerAirTicket(token)

            if (res.data != null) {
                getStorePassengerResponse.postValue(res.data)
                getStorePassengerErrorMessage.postValue(null) // success
            } else {
                getStorePassengerResponse.postValue(null)
                getStorePassengerErrorMessage.postValue(res.errorMessage) // error
            }
            getStorePassengerReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Only name is non-null. All other fields go into StorePassengerBody as given, nulls included,
     * in the order the body's constructor takes them.
     */
    fun postStorePassengerAirTicket(
        name: String,
        surname: String?,
        middleName: String?,
        citizenship: String?,
        gender: String?,
        dateOfBirth: String?,
        documentType: String?,
        documentNumber: String?,
        expirationDate: String?,
        email: String?,
        phone: String?,
        passengerType: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            postStorePassengerReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""

            val res = serviceRepository.postStorePassengerAirTicket(
                token, StorePassengerBody(
                    name, surname, middleName, citizenship, gender, dateOfBirth, documentType, documentNumber, expirationDate, email, phone, passengerType
                )
            )

            if (res.data != null) {
                postStorePassengerResponse.postValue(res.data)
                postStorePassengerErrorMessage.postValue(null) // success
            } else {
                postStorePassengerResponse.postValue(null)
                postStorePassengerErrorMessage.postValue(res.errorMessage) // error
            }
            postStorePassengerReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Deletes one saved passenger by id. This does not reload the saved passengers list, so
     * getStorePassengerResponse keeps the deleted entry until it is fetched again.
     */
    fun deleteStorePassengerAirTicket(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteStorePassengerReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""

            val res = serviceRepository.deleteStorePassengerAirTicket(
                token, id
            )

            if (res.data != null) {
                deleteStorePassengerResponse.postValue(res.data)
                deleteStorePassengerErrorMessage.postValue(null) // success
            } else {
                deleteStorePassengerResponse.postValue(null)
                deleteStorePassengerErrorMessage.postValue(res.errorMessage) // error
            }
            deleteStorePassengerReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Takes its own sessionId, recId and flightType arguments, independent of the LiveData fields
     * with the same names.
     */
    fun getTariffAirTicket(sessionId: String, recId: String, flightType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            tariffAirTicketReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""

            val res = serviceRepository.getTariffAirTicket(
                token, TariffAirTicketBody(
                    sessionId, recId, flightType
                )
            )

            if (res.data != null) {
                tariffAirTicketResponse.postValue(res.data)
                tariffAirTicketErrorMessage.postValue(null) // success
            } else {
                tariffAirTicketResponse.postValue(null)
                tariffAirTicketErrorMessage.postValue(res.errorMessage) // error
            }
            tariffAirTicketReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Has no status or error fields. Only a success posts a value.
     */
    fun getMainAirTicket() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.token ?: ""
            val res = serviceRepository.getMainAirTicket(token)
            if (res.data != null) {
                mainAirTicket_2.postValue(res.data)
            }
        }
    }

    // Loads all countries, putting the most used ones first
    init {
        // The result order is TJ, RU, UZ, KZ, AE, TR, then all other countries in repository
        // order. A code the repository lacks is skipped. If a code appears twice, find keeps the
        // first entry and filter excludes every entry with that code, so only one copy remains.
        viewModelScope.launch(Dispatchers.IO) {
            val listDefaultCountry: MutableList<Countries> = arrayListOf()

            val getAllCountry = serviceRepository.getAllCountries()

            getAllCountry.find { it.code == "TJ" }?.let { listDefaultCountry.add(it) }
            getAllCountry.find { it.code == "RU" }?.let { listDefaultCountry.add(it) }
            getAllCountry.find { it.code == "UZ" }?.let { listDefaultCountry.add(it) }
            getAllCountry.find { it.code == "KZ" }?.let { listDefaultCountry.add(it) }
            getAllCountry.find { it.code == "AE" }?.let { listDefaultCountry.add(it) }
            getAllCountry.find { it.code == "TR" }?.let { listDefaultCountry.add(it) }
            getAllCountry.filter { it.code != "TJ" && it.code != "RU" && it.code != "UZ" && it.code != "KZ" && it.code != "AE" && it.code != "TR" }
                .forEach { listDefaultCountry.add(it) }

            _getCountries.postValue(listDefaultCountry)
        }
    }

    /**
     * OW, RT and CF are the only flightType values that searchAirTicket matches. The cabin
     * constants match the text of the default cabin value.
     */
    companion object {
        const val OW = "OW" // Один конец
        const val RT = "RT" // В обе стороны
        const val CF = "CF" // Сложный маршрут

        const val ECONOMY = "economy"
        const val BUSINESS = "business"
        const val FIRST = "first"

    }
}
