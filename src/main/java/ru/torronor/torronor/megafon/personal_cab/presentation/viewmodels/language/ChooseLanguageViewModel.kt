/*
 * Android view model that reads the stored interface language from the shared preferences
 * singleton into an observable and writes a newly chosen one back. It also asks the wallet
 * repository to clear vendors.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.language

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class ChooseLanguageViewModel(application: Application) : AndroidViewModel(application) {

    private val sharedPref = SharedPrefs.getInstance(application)
    private val repository = WalletRepository(application)

    val currentLanguage = MutableLiveData<String>()


    fun getCurrentLanguage(){
        val lang = sharedPref.getCurrentLanguage()
        currentLanguage.value = lang
    }

    fun setCurrentLanguage(lang: String){
        // This only saves the value, so currentLanguage keeps its old content until
        // getCurrentLanguage is called again.
        sharedPref.setCurrentLanguage(lang)
    }
    suspend fun clearVendors() {
        repository.clearVendors()
    }
}
