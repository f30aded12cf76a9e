/*
 * Collects the registration screen's inputs (phone, country, flags) and sends a registration
 * request built from them. registerUser runs on the IO dispatcher, builds the full number,
 * attaches a device id and reports through status, error and response LiveData. The number drops
 * spaces, hyphens and parentheses; only non-home accounts get the selected country's prefix, e.g.
 * "+992" with "(93) 123-45-67" gives "+992931234567". getDeviceId keeps one random id in encrypted
 * prefs across calls.
 */
package ru.torronor.torronor.megafon.registration.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.registration.data.models.Country
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.registration.presentation.enums.CountryEnum
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class RegistrationViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RegistrationRepository()

    private var encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Values that registrationType can hold; it starts as MOBILE.
     */
    companion object {
        const val MOBILE = "mobile"
        const val INTERNET = "internet"
    }

    val enteredPhone = MutableLiveData<String?>(null)
    val isCreateWallet = MutableLiveData(true)
    val isUserAgreementChecked = MutableLiveData(true)
    val isHomeAccount = MutableLiveData(false)

    val registrationType = MutableLiveData(MOBILE)

    /**
     * Russia and Kazakhstan both use "+7", so the prefix alone does not identify the country.
     */
    val countries = listOf(
        Country(
            name = R.string.tajikistan_keyword,
            prefixCode = "+992",
            countryEnum = CountryEnum.TAJIKISTAN_COUNTRY
        ),
        Country(
            name = R.string.russia_keyword,
            prefixCode = "+7",
            countryEnum = CountryEnum.RUSSIA_COUNTRY
        ),
        Country(
            name = R.string.kazahstan_keyword,
            prefixCode = "+7",
            countryEnum = CountryEnum.KAZAKHSTAN_COUNTRY
        ),
        Country(
            name = R.string.uzbekistan_keyword,
            prefixCode = "+998",
            countryEnum = CountryEnum.UZBEKISTAN_COUNTRY
        ),
    )

    /**
     * Defaults to the first entry, Tajikistan.
     */
    val selectedCountry = MutableLiveData(countries[0])

    val registrationResponse = MutableLiveData<RegistrationResponse?>(null)
    val registrationReqStatus = MutableLiveData<ReqStatus>()
    val registrationError = MutableLiveData<String?>(null)

    fun registerUser() {

        viewModelScope.launch(Dispatchers.IO) {

            registrationReqStatus.postValue(ReqStatus.IN_PROCESS)

            // With no entered phone, the status goes straight to FINISHED, with no error or
            // response posted.
            val entered = enteredPhone.value
            if (entered == null) {
                registrationReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val isHome = isHomeAccount.value ?: false
            val phoneCode = selectedCountry.value?.prefixCode

            // A home account number is sent without a country prefix, only with the separators
            // removed.
            val phone = if (isHome) {
                entered.toString()
                    .replace(" ", "").replace("-","").replace("(", "").replace(")","")
            } else {
                "$phoneCode$entered".replace(" ", "").replace("-","").replace("(", "").replace(")","")
            }

            val response = repository.registerUser(
                phone = phone,
                deviceId = getDeviceId(),
                isHomeAccount = isHome
            )

            // Missing data is treated as a failure, and the repository's errorMessage is posted.
            if (response.data == null) {
                registrationError.postValue(response.errorMessage)
                registrationResponse.postValue(null)
            } else {
                registrationError.postValue(null)
                registrationResponse.postValue(response.data)
            }

            registrationReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Returns the stored id; on first use it creates a random UUID and saves it, so later calls
     * return the same value.
     */
    fun getDeviceId(): String {
        var id = encryptedPrefs.deviceId

        if (id == null) {
            id = UUID.randomUUID().toString()

            encryptedPrefs.setDeviceId(id)
        }

        return id
    }
}
