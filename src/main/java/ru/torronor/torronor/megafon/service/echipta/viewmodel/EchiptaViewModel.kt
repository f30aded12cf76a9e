/*
 * Drives an event-ticketing flow: loading the catalogue, grouping it by category, fetching event
 * details, hall seat maps, ticket types and past orders, and paying for chosen tickets either
 * directly or with an Orzu loan. Each network method launches on the IO dispatcher, marks its
 * status IN_PROCESS, calls ServiceRepository with the stored token, posts either the data with a
 * null error or a null response with the error message, and then marks FINISHED. Several requests
 * read plain fields that screens must set first, such as selectedEventId, selectedSessionId,
 * listTicketsForPayment, paymentAmount and currentPaymentWay. Amounts go to the server in
 * hundredths, found by multiplying by 100 and rounding.
 */
package ru.torronor.torronor.megafon.service.echipta.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaCategories
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaEvents
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocationEvent
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaMainGroup
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaPaymentBody
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaSeatModel
import ru.torronor.torronor.megafon.service.echipta.model.EventDetailResponse
import ru.torronor.torronor.megafon.service.echipta.model.MainEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.MovieReleaseReminderBody
import ru.torronor.torronor.megafon.service.echipta.model.OrdersEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.Seats
import ru.torronor.torronor.megafon.service.echipta.model.SeatsMapEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.SeatsType
import ru.torronor.torronor.megafon.service.echipta.model.SelectSeatForTicket
import ru.torronor.torronor.megafon.service.echipta.model.TicketsEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.TicketsForPayment
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import kotlin.math.roundToInt

/**
 * As an AndroidViewModel it gets the Application, which is used here to build both repositories
 * and the encrypted preferences.
 */
class EchiptaViewModel(application: Application) : AndroidViewModel(application) {

    private val serviceRepository = ServiceRepository(application.applicationContext)
    /**
     * Supplies the token for every request; a null token is replaced by an empty string, so the
     * request is still sent.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val mainEchiptaResponse = MutableLiveData<MainEchiptaResponse>()
    /**
     * Each request has a response, status and error triple; a null status means that request has
     * not been started yet.
     */
    val mainEchiptaReqStatus = MutableLiveData<ReqStatus>(null)
    val mainEchiptaErrorMessage = MutableLiveData<String>(null)

    val eventDetailResponse = MutableLiveData<EventDetailResponse>()
    val eventDetailReqStatus = MutableLiveData<ReqStatus>(null)
    val eventDetailErrorMessage = MutableLiveData<String>(null)

    val seatsMapResponse = MutableLiveData<SeatsMapEchiptaResponse>()
    /**
     * Only replaced when a seat map arrives with a non-empty seatsType list, so an earlier
     * session's types can stay here after a later load.
     */
    val listSeatsType = MutableLiveData<List<SeatsType>>()
    val seatsMapReqStatus = MutableLiveData<ReqStatus>(null)
    val seatsMapErrorMessage = MutableLiveData<String>(null)

    val ticketsEchiptaResponse = MutableLiveData<TicketsEchiptaResponse>()
    val ticketsEchiptaReqStatus = MutableLiveData<ReqStatus>(null)
    val ticketsEchiptaErrorMessage = MutableLiveData<String>(null)

    val movieReleaseReminderResponse = MutableLiveData<ResponseItem>()
    val movieReleaseReminderReqStatus = MutableLiveData<ReqStatus>(null)
    val movieReleaseReminderErrorMessage = MutableLiveData<String>(null)

    val selectOrderTicket = MutableLiveData<OrdersEchiptaResponse>(null)

    var events = MutableLiveData<List<EchiptaMainGroup>>()

    var selectedCategory = MutableLiveData<EchiptaMainGroup>()

    var resultSearchEvent = MutableLiveData<List<EchiptaEvents>?>()

    var selectedSessionDates = MutableLiveData<EchiptaSeatModel?>()

    var selectedLocationEvent = MutableLiveData<EchiptaLocationEvent?>()

    var locationEventById = MutableLiveData<List<EchiptaLocationEvent>?>()

    var selectSeatForTicket = MutableLiveData<List<SelectSeatForTicket>?>()

    var selectSeatFragment = MutableLiveData<String>(null)

    var selectEventDetailFragment = MutableLiveData<String>(null)

    var selectedCategoryId = MutableLiveData<EchiptaCategories?>(null)

    /**
     * The "-1" defaults are sent to the server unchanged if a screen calls a request before
     * choosing an event, order or session.
     */
    var selectedEventId = "-1"

    var selectedOrderId = "-1"

    var selectedSessionId = "-1"

    var selectedEchiptaLocation: EchiptaLocations? = null

    var selectedEchiptaListLocation: List<EchiptaLocations>? = null

    var selectedSeatType = ""

    var selectedTicketsMax = 5

    var list: List<SeatsType>? = null

    /** The seat last tapped on the hall map, until a ticket type is chosen for it. */
    var selectedSeat: Seats? = null

    var selectedSeatTypePosition = MutableLiveData(-1)

    /**
     * Filled by screens before payment; both payment methods pass this same list into the request
     * body and do nothing if it is empty.
     */
    val listTicketsForPayment = arrayListOf<TicketsForPayment>()

    /**
     * Starts as TYPE1, one of the two order-type constants in the companion object.
     */
    val orderType = MutableLiveData(TYPE1)

    val ordersType1 = MutableLiveData<List<OrdersEchiptaResponse>>()

    val ordersType2 = MutableLiveData<List<OrdersEchiptaResponse>>()

    val ordersEchiptaResponse = MutableLiveData<List<OrdersEchiptaResponse>>()
    val ordersEchiptaReqStatus = MutableLiveData<ReqStatus>(null)
    val ordersEchiptaErrorMessage = MutableLiveData<String>(null)

    var clickedSeat = MutableLiveData<Seats?>()

    var term: Int = 0
    var intervalUnits: String? = null
    var maxAmountOrzu: Double? = null
    var creditId: String? = null
    var commission: Double = 0.0
    var minAmountOrzu: Double? = null
    var availableLimitOrzu: Double = 0.0
    var monthlyPayment: Double? = null
    var amountRefunded: Double? = null
    var termCreditName: String? = null
    var dateOfScheduledRedemption: String? = null

    private val walletRepository = WalletRepository(application.applicationContext)

    // Payment ways
    val _paymentWays: LiveData<List<PaymentWay>> =
        walletRepository.getPaymentWaysAsLiveData()


    val currentPaymentWay = MutableLiveData<PaymentWay?>(null)
    val paymentWays = MutableLiveData<List<PaymentWay>>()

    // Payment info
    val paymentAmount = MutableLiveData<Double>(null)
    /**
     * Read by paymentEchiptaWithOrzu, which refuses to pay while this is null.
     */
    val orzuId = MutableLiveData<Int>(null)

    var isEventDetail: Boolean = false

    var orzuAmount = MutableLiveData<Double>(null)
    val orzuLoanConditionsResponse = MutableLiveData<List<ConditionsPayload>>(null)
    val orzuLoanConditionsReqStatus = MutableLiveData<ReqStatus>(null)
    val orzuLoanConditionsErrorMessage = MutableLiveData<String>(null)

    val commissionWallet = MutableLiveData<Double>(null)
    val commissionCard = MutableLiveData<Double>(null)

    val orderId = MutableLiveData<String?>(null)
    val totalPrice = MutableLiveData<Int>(null)
    val merchantId = MutableLiveData(0)
    /**
     * Sent as the loan condition in the Orzu payment body; it stays 0 unless a screen sets it.
     */
    var conditionId : Long = 0L
    var hasOrzuPayment = MutableLiveData(false)

    val paymentEchiptaResponse = MutableLiveData<SendPaymentResponse>(null)
    val paymentEchiptaReqStatus = MutableLiveData<ReqStatus>(null)
    val paymentEchiptaErrorMessage = MutableLiveData<String>(null)


    var curVendor: Int = 0


    /**
     * COLLECTIONS_CATEGORY_ID equals the literal "-1" that updateShowtimeItems checks to choose
     * the collections layout.
     */
    companion object {
        const val TYPE1 = "1"
        const val TYPE2 = "2"
        const val COLLECTIONS_CATEGORY_ID = "-1"
        const val MOVIES_CATEGORY_ID = "7"
    }

    /**
     * Loads the catalogue that updateShowtimeItems later reads through mainEchiptaResponse.value.
     */
    fun getMainEchipta() {
        viewModelScope.launch(Dispatchers.IO) {
            mainEchiptaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = serviceRepository.getMainEchipta(encryptedPrefs.token ?: "")
            if (response.data != null) {
                mainEchiptaResponse.postValue(response.data)
                mainEchiptaErrorMessage.postValue(null)
            } else {
                // On failure the old catalogue is cleared, so a later updateEvents builds an empty
                // collections list or groups with no catalogue data.
                mainEchiptaResponse.postValue(null)
                mainEchiptaErrorMessage.postValue(response.errorMessage)
            }
            mainEchiptaReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Uses setValue, so it has to be called on the main thread, and it only sees the catalogue
     * once the posted response has been delivered.
     */
    fun updateEvents(item: EchiptaCategories) {
        updateShowtimeItems(item).also { events.value = it }
    }

    /**
     * Picks one of four layouts. The collections id wraps each collection in its own group. An
     * empty subcategory list gives no groups. Exactly one subcategory gives a single group with no
     * header. Otherwise the groups come out in this order: first subcategory, locations, then the
     * remaining subcategories. Example: subcategories A, B, C plus locations give [A, locations,
     * B, C].
     */
    private fun updateShowtimeItems(category: EchiptaCategories): ArrayList<EchiptaMainGroup> {
        val value = mainEchiptaResponse.value
        val list = arrayListOf<EchiptaMainGroup>()

        // A null subCategories list fails the isEmpty and size checks and falls to the else
        // branch, which then adds only the locations group if there is one.
        when {
            // If the catalogue is not loaded yet, or has no collections, this adds nothing and an
            // empty list is returned.
            category.categoryId == "-1" -> value?.collections?.map { collection ->
                EchiptaMainGroup(
                    collections = arrayListOf(collection)
                )
            }?.let { list.addAll(it) }

            category.subCategories?.isEmpty() == true -> return list
            category.subCategories?.size == 1 -> {
                // Inside run, events resolves to the subcategory's own events through the
                // receiver, not to this view model's events LiveData.
                category.subCategories
                    ?.firstOrNull()
                    ?.run {
                        // A single subcategory shows its events directly, without a group header
                        EchiptaMainGroup(null, null, null, null, null, events)
                    }
                    ?.also { list.add(it) }
            }

            else -> {
                // Only the first subcategory is placed before the locations row; the rest are
                // appended after it.
                category.subCategories?.firstOrNull()?.let { event ->
                    EchiptaMainGroup(
                        title = event.subCategoryName,
                        amountOfItems = event.events?.size,
                        horizontalEvents = event.events
                    )
                }?.run(list::add)

                // The locations group is added whenever locationList is non-null, even if it is
                // empty, in which case amountOfItems is 0.
                category.locations?.locationList?.let {
                    EchiptaMainGroup(
                        title = category.locations?.title,
                        amountOfItems = it.size,
                        locations = it
                    )
                }?.run(list::add)

                // drop(1) skips the subcategory that was already added above, so none is shown
                // twice.
                category.subCategories?.drop(1)?.forEach { event ->
                    EchiptaMainGroup(
                        title = event.subCategoryName,
                        amountOfItems = event.events?.size,
                        horizontalEvents = event.events
                    ).run(list::add)
                }
            }
        }
        return list
    }

    /**
     * Requests whatever selectedEventId holds at launch, so it must be set before calling.
     */
    fun getEventDetail() {
        viewModelScope.launch(Dispatchers.IO) {
            eventDetailReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = serviceRepository.getEventDetail(encryptedPrefs.token ?: "", selectedEventId)
            if (response.data != null) {
                eventDetailResponse.postValue(response.data)
                eventDetailErrorMessage.postValue(null)
            } else {
                eventDetailResponse.postValue(null)
                eventDetailErrorMessage.postValue(response.errorMessage)
            }
            eventDetailReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Uses selectedSessionId; a successful map also refreshes listSeatsType, but only when it
     * carries seat types.
     */
    fun getSeatsMapEchipta() {
        viewModelScope.launch(Dispatchers.IO) {
            seatsMapReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = serviceRepository.getSeatsMapEchipta(encryptedPrefs.token ?: "", selectedSessionId)
            if (response.data != null) {
                seatsMapResponse.postValue(response.data)

                // response.data is read again with !!, since the earlier null check does not
                // smart-cast it.
                if (response.data!!.seatsType.isNotEmpty())
                    listSeatsType.postValue(response.data!!.seatsType)
                seatsMapErrorMessage.postValue(null)
            } else {
                seatsMapResponse.postValue(null)
                seatsMapErrorMessage.postValue(response.errorMessage)
            }
            seatsMapReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Loads the ticket types for the same selectedSessionId as the seat map.
     */
    fun getTicketsEchipta() {
        viewModelScope.launch(Dispatchers.IO) {
            ticketsEchiptaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = serviceRepository.getTicketsEchipta(encryptedPrefs.token ?: "", selectedSessionId)
            if (response.data != null) {
                ticketsEchiptaResponse.postValue(response.data)
                ticketsEchiptaErrorMessage.postValue(null)
            } else {
                ticketsEchiptaResponse.postValue(null)
                ticketsEchiptaErrorMessage.postValue(response.errorMessage)
            }
            ticketsEchiptaReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Loads the user's orders in one list; the shown code does not split them into ordersType1 or
     * ordersType2.
     */
    fun getOrdersEchipta() {
        viewModelScope.launch(Dispatchers.IO) {
            ordersEchiptaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = serviceRepository.getOrdersEchipta(encryptedPrefs.token ?: "")
            if (response.data != null) {
                ordersEchiptaResponse.postValue(response.data)
                ordersEchiptaErrorMessage.postValue(null)
            } else {
                ordersEchiptaResponse.postValue(null)
                ordersEchiptaErrorMessage.postValue(response.errorMessage)
            }
            ordersEchiptaReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Posts the event id and name as a MovieReleaseReminderBody and exposes the server's
     * ResponseItem.
     */
    fun movieReleaseReminder(eventId: Int, eventName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            movieReleaseReminderReqStatus.postValue(ReqStatus.IN_PROCESS)
            val body = MovieReleaseReminderBody(eventId, eventName)
            val response = serviceRepository.movieReleaseReminder(encryptedPrefs.token ?: "", body)
            if (response.data != null) {
                movieReleaseReminderResponse.postValue(response.data)
                movieReleaseReminderErrorMessage.postValue(null)
            } else {
                movieReleaseReminderResponse.postValue(null)
                movieReleaseReminderErrorMessage.postValue(response.errorMessage)
            }
            movieReleaseReminderReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Reads the LiveData values from the IO thread, so it sees whatever was last delivered on the
     * main thread. If the amount, payment way or tickets are missing, the status goes straight to
     * FINISHED without posting a response or an error, so observers still hold the previous
     * values.
     */
    fun paymentEcipta() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentEchiptaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val totalPrice = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val token = encryptedPrefs.token ?: ""
            if (totalPrice == null || paymentWay == null || listTicketsForPayment.isEmpty()) {
                paymentEchiptaReqStatus.postValue(ReqStatus.FINISHED)
            } else {
                val cardHash = paymentWay.cardHash
                val paymentType = paymentWay.paymentType

                // amount and totalAmount get the same value; no commission is added here. For
                // example, 70.76 becomes 7076.
                val body = EchiptaPaymentBody(
                    amount = calculateInDiram(totalPrice),
                    totalAmount = calculateInDiram(totalPrice),
                    cardHash = cardHash,
                    payer = paymentType,
                    sessionId = selectedSessionId,
                    tickets = listTicketsForPayment
                )
                // The same list instance in listTicketsForPayment is handed to the body, so
                // changing that list while the request runs would affect what is sent.
                val response = serviceRepository.paymentEchipta(token, body)
                if (response.data != null) {
                    paymentEchiptaResponse.postValue(response.data)
                    paymentEchiptaErrorMessage.postValue(null)
                } else {
                    paymentEchiptaResponse.postValue(null)
                    paymentEchiptaErrorMessage.postValue(response.errorMessage)
                }
                paymentEchiptaReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    /**
     * Works like paymentEcipta but also needs a non-null orzuId and sends conditionId with it. Its
     * local orzuId shadows the LiveData field of the same name.
     */
    fun paymentEchiptaWithOrzu() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentEchiptaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val totalPrice = paymentAmount.value
            val paymentWay = currentPaymentWay.value
            val orzuId = orzuId.value
            val token = encryptedPrefs.token ?: ""
            // Any missing value ends the request as FINISHED with nothing posted, the same as in
            // the direct payment.
            if (totalPrice == null || paymentWay == null || orzuId == null || listTicketsForPayment.isEmpty()) {
                paymentEchiptaReqStatus.postValue(ReqStatus.FINISHED)
            } else {
                val cardHash = paymentWay.cardHash
                val paymentType = paymentWay.paymentType

                val body = EchiptaPaymentBody(
                    amount = calculateInDiram(totalPrice),
                    totalAmount = calculateInDiram(totalPrice),
                    cardHash = cardHash,
                    payer = paymentType,
                    sessionId = selectedSessionId,
                    orzuId = orzuId,
                    conditionId = conditionId,
                    tickets = listTicketsForPayment
                )
                // Uses the same repository call as the direct payment; only the loan fields in the
                // body are different.
                val response = serviceRepository.paymentEchipta(token, body)
                if (response.data != null) {
                    paymentEchiptaResponse.postValue(response.data)
                    paymentEchiptaErrorMessage.postValue(null)
                } else {
                    paymentEchiptaResponse.postValue(null)
                    paymentEchiptaErrorMessage.postValue(response.errorMessage)
                }
                paymentEchiptaReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    /**
     * The serviceId and orzuId arguments are passed straight to the repository together with the
     * fixed flag true.
     */
    fun getLoanConditions(serviceId: Int, orzuId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            orzuLoanConditionsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            // The token may be an empty string if none is stored, and the request is sent anyway.
            val response = serviceRepository.getLoanConditions(token, serviceId, orzuId, true)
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

    /**
     * Converts to hundredths and rounds instead of truncating, so 70.76000000000001 times 100
     * still gives 7076.
     */
    private fun calculateInDiram(value: Double): Int {
        return (value * 100).roundToInt()
    }

    /**
     * Returns the amount in hundredths, with commission added as a percentage rounded to a whole
     * hundredth. Example: commission 2.0 and paymentValue 70.76 give 7076 plus 141.52 rounded to
     * 142, which is 7218. The commission parameter shadows the commission field.
     */
    fun calculateAndGetPrice(commission: Double, paymentValue: Double) =
        (paymentValue * 100.0)
            .roundToInt() // case: 70.76000000000001
            .let { truncatedDiram ->
                truncatedDiram + ((truncatedDiram * (commission)) / 100).roundToInt()
            }
}
