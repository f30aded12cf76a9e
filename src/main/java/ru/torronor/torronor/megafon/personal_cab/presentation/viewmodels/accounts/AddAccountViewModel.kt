/*
 * Builds a registration request for adding an account from a phone number, a country and an
 * account type, and publishes the outcome through LiveData. A screen sets phoneNumber,
 * isHomeAccount and selectedCountry, then calls registerUser. That call runs on the IO dispatcher
 * and posts IN_PROCESS, then the response and error pair, then FINISHED. Whichever of
 * registrationResponse and registrationError is not used by a finished request is reset to null.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.registration.data.models.Country
import ru.torronor.torronor.megafon.registration.data.models.RegistrationBody
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.presentation.enums.CountryEnum
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class AddAccountViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val registrationResponse = MutableLiveData<RegistrationResponse?>()
    val registrationReqStatus = MutableLiveData<ReqStatus>()
    val registrationError = MutableLiveData<String?>()

    /**
     * Must be set before registerUser is called; while it is null, the request is skipped and only
     * FINISHED is posted.
     */
    var phoneNumber: String? = null

    val selectedNumber: MutableList<String> = mutableListOf()

    fun registerUser() {
        viewModelScope.launch(Dispatchers.IO) {
            registrationReqStatus.postValue(ReqStatus.IN_PROCESS)
            val deviceId = encryptedPrefs.deviceId
            val number = phoneNumber
            val isHome = isHomeAccount.value ?: false
            // Example for a non-home account: with Russia selected (prefix "+7") and number "(912)
            // 345-67-89", the phone sent is "+79123456789".
            val prefix = selectedCountry.value?.prefixCode

            // Home numbers are sent as entered, others get the country prefix; formatting characters are stripped
            val correctPhone: String? = if (number == null) null else if (isHome) {
                // Example for a home account: "92 123-45-67" becomes "921234567", with no country
                // prefix added.
                number.toString().replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
            } else {
                "$prefix$number".replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
            }

            Log.e("TAG", "registerUser: deviceId = $deviceId correctPhone = $correctPhone")

            // Without a device id or a phone, no request is made. FINISHED is posted without
            // touching the response or error, so observers keep their previous values.
            if (deviceId == null || correctPhone == null) {
                registrationReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val response = repository.registerUser(
                RegistrationBody(
                    phone = correctPhone,
                    deviceId = deviceId,
                    deviceType = ANDROID_TYPE,
                    isHomeAccount = isHome
                )
            )

            Log.e("TAG", "registerUser: response = $response")

            // A missing data field counts as failure, and the server's errorMessage, possibly
            // null, is passed on as is.
            if (response.data != null) {
                registrationResponse.postValue(response.data)
                registrationError.postValue(null)
            } else {
                registrationResponse.postValue(null)
                registrationError.postValue(response.errorMessage)
            }
            // FINISHED is posted after the result on every path that reaches the repository.
            registrationReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Strips spaces, dashes and parentheses and returns null for null input. If the stripped text
     * starts with "+992", the original unstripped string is returned instead.
     */
    fun getFormattedPhone(phone: String?): String? {
        val formatted = phone?.replace(" ", "")?.replace("-", "")?.replace("(", "")?.replace(")", "")
            ?: return null
        return if (!formatted.startsWith("+992")) formatted else phone
    }

    val registrationType = MutableLiveData(MOBILE)
    val isHomeAccount = MutableLiveData(false)

    /**
     * Russia and Kazakhstan share "+7", so the prefix alone does not tell the entries apart; the
     * CountryEnum value does.
     */
    val countries = listOf(
        Country(R.string.tajikistan_keyword, "+992", CountryEnum.TAJIKISTAN_COUNTRY),
        Country(R.string.russia_keyword, "+7", CountryEnum.RUSSIA_COUNTRY),
        Country(R.string.kazahstan_keyword, "+7", CountryEnum.KAZAKHSTAN_COUNTRY),
        Country(R.string.uzbekistan_keyword, "+998", CountryEnum.UZBEKISTAN_COUNTRY)
    )

    /**
     * Defaults to the first entry, so the "+992" prefix applies until the user picks another
     * country.
     */
    val selectedCountry = MutableLiveData(countries[0])

    companion object {
        const val INTERNET = "internet"
        const val MOBILE = "mobile"

        // Sent as deviceType in every registration body built here.
        private const val ANDROID_TYPE = 1
    }
}
