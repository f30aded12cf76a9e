/*
 * Holds the state of an insurance purchase flow and runs its requests against ServiceRepository on
 * Dispatchers.IO, publishing results through LiveData with postValue. Most requests follow the
 * same cycle: post IN_PROCESS, read the stored token, call the repository, then post either the
 * data with a null error or a null result with the error message, and finally post FINISHED. Car,
 * passport, person and payment fields are filled in by the screens and later read by createPolicy,
 * so they must be set before it is called. getListCar also refreshes local car tables, which reach
 * observers through listMarkCar and listModelCar.
 */
package ru.torronor.torronor.megafon.service.bima.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.air_tickets.model.local.Countries
import ru.torronor.torronor.megafon.service.bima.model.BimaProductTariffResponse
import ru.torronor.torronor.megafon.service.bima.model.BodyCreatePolicy
import ru.torronor.torronor.megafon.service.bima.model.Car
import ru.torronor.torronor.megafon.service.bima.model.CreatePolicyResponse
import ru.torronor.torronor.megafon.service.bima.model.HowItWorkResponse
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar
import ru.torronor.torronor.megafon.service.bima.model.MainBimaResponse
import ru.torronor.torronor.megafon.service.bima.model.OrdersBimaResponse
import ru.torronor.torronor.megafon.service.bima.model.PassportForPolicy
import ru.torronor.torronor.megafon.service.bima.model.PersonForPolicy
import ru.torronor.torronor.megafon.service.bima.model.Policy
import ru.torronor.torronor.megafon.service.bima.model.Policyholder
import ru.torronor.torronor.megafon.service.bima.model.UserInformationResponse
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class BimaViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from the application context, so the repository can outlive any single screen that
     * uses this view model.
     */
    private val serviceRepository = ServiceRepository(application.applicationContext)

    /**
     * Source of the auth token for every request; when no token is stored, an empty string is sent
     * instead.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Response, status and error message come in sets of three per request. Status stays null
     * until the first call, and a failed call sets the response back to null so stale data is not
     * shown next to the error.
     */
    val mainBimaResponse: MutableLiveData<MainBimaResponse?> = MutableLiveData()
    val mainBimaReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val mainBimaErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    val bimaProductTariffResponse: MutableLiveData<BimaProductTariffResponse?> = MutableLiveData()
    val bimaProductTariffReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val bimaProductTariffErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Unlike the other requests, this one has no status or error LiveData; a failure only shows as
     * a null value.
     */
    val getUserInformationResponse: MutableLiveData<UserInformationResponse?> = MutableLiveData()

    val createPolicyResponse: MutableLiveData<CreatePolicyResponse?> = MutableLiveData()
    val createPolicyReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val createPolicyErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    val ordersBimaResponse: MutableLiveData<List<OrdersBimaResponse>?> = MutableLiveData()
    val ordersBimaReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val ordersBimaErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * The promo code check returns a plain String rather than a model object.
     */
    val checkPromoCodeResponse: MutableLiveData<String?> = MutableLiveData(null)
    val checkPromoCodeReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val checkPromoCodeErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    val howItWorkResponse: MutableLiveData<List<HowItWorkResponse>?> = MutableLiveData()
    val howItWorkReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val howItWorkErrorMessage: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Starts at TYPE1; the two values are defined in the companion object.
     */
    val orderType: MutableLiveData<String> = MutableLiveData(TYPE1)
    val ordersType1: MutableLiveData<List<OrdersBimaResponse>> = MutableLiveData()
    val ordersType2: MutableLiveData<List<OrdersBimaResponse>> = MutableLiveData()

    /**
     * Read from the repository's local car storage. getListCar replaces that storage, so these
     * lists change without any postValue in this class.
     */
    val listModelCar: LiveData<List<LocalModelCar>> = serviceRepository.getAllModelCar()
    val listMarkCar: LiveData<List<LocalMarkCar>> = serviceRepository.getAllMarkCar()

    /**
     * Car details for the policy. createPolicy does not require any of them, and each one may be
     * sent as null.
     */
    val gosNumber: MutableLiveData<String?> = MutableLiveData(null)
    val markCar: MutableLiveData<String?> = MutableLiveData(null)
    val modelCar: MutableLiveData<String?> = MutableLiveData(null)
    val syncId: MutableLiveData<Int?> = MutableLiveData(null)
    val yearCar: MutableLiveData<Int?> = MutableLiveData(null)

    /**
     * Payment details for the policy. Only amount is required by createPolicy; the others may be
     * sent as null.
     */
    val amount: MutableLiveData<Int?> = MutableLiveData(null)
    val periodicityPayment: MutableLiveData<String?> = MutableLiveData(null)
    val programCode: MutableLiveData<String?> = MutableLiveData(null)
    val promoCode: MutableLiveData<String?> = MutableLiveData()

    /**
     * Passport and person fields are plain properties, not LiveData, and are read on the IO thread
     * inside createPolicy. Every field except patronymic must be non-empty before a policy is
     * sent.
     */
    var type: String? = null
    var series: String? = null
    var number: String? = null
    var issueDate: String? = null
    var placeIssue: String? = null
    var tin: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var patronymic: String? = null
    var birthDate: String? = null
    var gender: String? = null
    var resident: String? = null

    var isShowModelCar: MutableLiveData<Boolean> = MutableLiveData(null)

    /**
     * Only the view model writes the countries list; screens get the read-only getCountries view.
     */
    private val _getCountries = MutableLiveData<List<Countries>?>(null)
    val getCountries: LiveData<List<Countries>?> = _getCountries
    val selectCitizenship: MutableLiveData<String?> = MutableLiveData(null)

    var clearAnimation: Int? = null

    fun getListOfCountries() {
        viewModelScope.launch(Dispatchers.IO) {

            // These countries come first, in this order; the rest keep their original order
            val preferredCountries = listOf("TJ", "RU", "UZ", "KZ", "AE", "TR")

            // Example: if the repository returns US, RU, TJ, DE, then TJ and RU are placed first
            // in preferred order, giving TJ, RU, US, DE. Preferred codes the repository does not
            // return are skipped. find takes only the first match and the filter drops every entry
            // with a preferred code, so a duplicated preferred code ends up in the list only once.
            val sortedList = mutableListOf<Countries>()
            _getCountries.postValue(serviceRepository.getAllCountries().let { countries ->
                preferredCountries.forEach { preferred ->
                    countries.find { it.code == preferred }?.let { sortedList.add(it) }
                }
                countries.filter { it.code !in preferredCountries }.forEach {
                    sortedList.add(it)
                }
                sortedList
            })
        }
    }

    fun getMainBima() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue on one LiveData keeps only the latest pending value, so if the request
            // finishes before the main thread runs, observers may see only FINISHED.
            mainBimaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token: String = encryptedPrefs.getToken() ?: ""
            val response = serviceRepository.getMainBima(token = token)
            // Success depends only on data being non-null; errorMessage is passed on as it is and
            // may itself be null.
            if (response.data != null) {
                mainBimaResponse.postValue(response.data)
                mainBimaErrorMessage.postValue(null)
            } else {
                mainBimaResponse.postValue(null)
                mainBimaErrorMessage.postValue(response.errorMessage)
            }
            mainBimaReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * A null couponCode is sent as an empty coupon.
     */
    fun getBimaProductTariff(tariff: String, couponCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            bimaProductTariffReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token: String = encryptedPrefs.getToken() ?: ""
            // The tariff string is passed to the repository unchanged; only the coupon gets a
            // default value.
            val response = serviceRepository.getBimaProductTariff(token = token, tariff = tariff, couponCode = couponCode ?: "")
            if (response.data != null) {
                bimaProductTariffResponse.postValue(response.data)
                bimaProductTariffErrorMessage.postValue(null)
            } else {
                bimaProductTariffResponse.postValue(null)
                bimaProductTariffErrorMessage.postValue(response.errorMessage)
            }
            bimaProductTariffReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Refreshes the local car mark and model tables and posts nothing itself. When the response
     * has no data, the cached lists are left as they are and no error is exposed.
     */
    fun getListCar() {
        viewModelScope.launch(Dispatchers.IO) {

            val tokenNew = encryptedPrefs.getToken() ?: ""

            val response = serviceRepository.getListCar(token = tokenNew)

            val listModelCar: MutableList<LocalModelCar> = mutableListOf()

            if (response.data != null) {
                // Every row is built with id 0; the other fields are copied one by one from the
                // response item.
                response.data.model.forEach {
                    listModelCar.add(
                        LocalModelCar(
                            id = 0,
                            name = it.name,
                            modelId = it.modelId,
                            url = it.url,
                            isPopular = it.isPopular
                        )
                    )
                }
                // The cache is replaced only when the new list has entries, so an empty model list
                // from the server keeps the old models. Deleting first and then adding leaves the
                // table holding exactly the new list.
                if (listModelCar.isNotEmpty()) {
                    serviceRepository.deleteAllModelCar()
                    serviceRepository.addListToModelCar(list = listModelCar)
                }

                // Marks are handled separately from models: an empty mark list does not stop the
                // models from being replaced, and the reverse also holds.
                val listMarkCar: MutableList<LocalMarkCar> = mutableListOf()
                response.data.marka.forEach {
                    listMarkCar.add(
                        LocalMarkCar(
                            id = 0,
                            name = it.name,
                            syncId = it.syncId,
                            url = it.url,
                            isPopular = it.isPopular
                        )
                    )
                }
                if (listMarkCar.isNotEmpty()) {
                    serviceRepository.deleteAllMarkCar()
                    serviceRepository.addListToMarkCar(listMarkCar)
                }
            }
        }
    }

    /**
     * Fetches the user's information once per call; the result is left for the screen to use.
     */
    fun getUserInformation() {
        viewModelScope.launch(Dispatchers.IO) {
            val token: String = encryptedPrefs.getToken() ?: ""
            val response = serviceRepository.getUserInformation(token = token)
            if (response.data != null) {
                getUserInformationResponse.postValue(response.data)
            } else {
                getUserInformationResponse.postValue(null)
            }
        }
    }

    fun createPolicy() {
        viewModelScope.launch(Dispatchers.IO) {
            // Validation runs before IN_PROCESS is posted. When a field is missing, the coroutine
            // returns without changing the status, the response or the error message, so the
            // screen gets no signal at all.
            if (type.isNullOrEmpty()) return@launch
            if (series.isNullOrEmpty()) return@launch
            if (number.isNullOrEmpty()) return@launch
            if (issueDate.isNullOrEmpty()) return@launch
            if (placeIssue.isNullOrEmpty()) return@launch
            if (tin.isNullOrEmpty()) return@launch
            if (lastName.isNullOrEmpty()) return@launch
            if (firstName.isNullOrEmpty()) return@launch
            if (birthDate.isNullOrEmpty()) return@launch
            if (gender.isNullOrEmpty()) return@launch
            if (resident.isNullOrEmpty()) return@launch
            // amount is the only LiveData field checked here, and it is read with .value from the
            // IO thread.
            if (amount.value == null) return@launch
            createPolicyReqStatus.postValue(ReqStatus.IN_PROCESS)

            // The request body is built from the current values of the car, passport, person and
            // payment fields, taken at the moment the coroutine runs.
            val bodyCreatePolicy = BodyCreatePolicy(
                car = Car(
                    gosNumber = gosNumber.value,
                    model = modelCar.value,
                    marka = markCar.value,
                    issueYear = yearCar.value?.toString()
                ),
                policyholder = Policyholder(
                    passport = PassportForPolicy(
                        type = type,
                        series = series,
                        number = number,
                        issueDate = issueDate,
                        placeIssue = placeIssue,
                        tin = tin
                    ),
                    person = PersonForPolicy(
                        lastName = lastName,
                        firstName = firstName,
                        patronymic = patronymic,
                        birthDate = birthDate,
                        gender = gender,
                        resident = resident

                    )
                ),
                policy = Policy(
                    promoCode = promoCode.value,
                    periodicityPayment = periodicityPayment.value,
                    programCode = programCode.value,
                    amount = amount.value ?: 0
                )
            )

            val token: String = encryptedPrefs.getToken() ?: ""
            val response = serviceRepository.createPolicy(
                token = token,
                bodyCreatePolicy = bodyCreatePolicy
            )
            // Same result handling as the other requests: either the data is posted, or null is
            // posted together with the error message.
            if (response.data != null) {
                createPolicyResponse.postValue(response.data)
                createPolicyErrorMessage.postValue(null)
            } else {
                createPolicyResponse.postValue(null)
                createPolicyErrorMessage.postValue(response.errorMessage)
            }
            createPolicyReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The orders list is posted as received; this method does not split it into ordersType1 and
     * ordersType2.
     */
    fun getOrdersBima() {
        viewModelScope.launch(Dispatchers.IO) {
            ordersBimaReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token: String = encryptedPrefs.getToken() ?: ""
            val response = serviceRepository.getBimaOrders(token = token)
            if (response.data != null) {
                ordersBimaResponse.postValue(response.data)
                ordersBimaErrorMessage.postValue(null)
            } else {
                ordersBimaResponse.postValue(null)
                ordersBimaErrorMessage.postValue(response.errorMessage)
            }
            ordersBimaReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Loads the list of HowItWorkResponse items with the usual status, data and error cycle.
     */
    fun getHowItWork() {
        viewModelScope.launch(Dispatchers.IO) {
            howItWorkReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token: String = encryptedPrefs.getToken() ?: ""
            val response = serviceRepository.getHowItWork(token = token)
            if (response.data != null) {
                howItWorkResponse.postValue(response.data)
                howItWorkErrorMessage.postValue(null)
            } else {
                howItWorkResponse.postValue(null)
                howItWorkErrorMessage.postValue(response.errorMessage)
            }
            howItWorkReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The argument is sent as couponCode and checked on its own; the promoCode LiveData used by
     * createPolicy is not updated here.
     */
    fun checkPromoCode(promoCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            checkPromoCodeReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token: String = encryptedPrefs.getToken() ?: ""
            val response = serviceRepository.checkPromoCode(token = token, couponCode = promoCode)
            if (response.data != null) {
                // On success the returned String replaces any earlier check result, and the error
                // is cleared.
                checkPromoCodeResponse.postValue(response.data)
                checkPromoCodeErrorMessage.postValue(null)
            } else {
                checkPromoCodeResponse.postValue(null)
                checkPromoCodeErrorMessage.postValue(response.errorMessage)
            }
            checkPromoCodeReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    companion object {
        /**
         * The string values that orderType holds; TYPE1 is its starting value.
         */
        const val TYPE1 = "1"
        const val TYPE2 = "2"
    }

}
