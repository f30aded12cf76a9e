/*
 * Keeps the app theme in shared preferences. getTheme copies the stored value into the LiveData
 * returned by getTheme_2, while setTheme writes only to preferences.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.theme

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class ThemeViewModel(application: Application) : AndroidViewModel(application) {
    private val sharedPref = SharedPrefs.getInstance(application)
    private val theme = MutableLiveData<Int>()

    fun getTheme() {
        val theme = sharedPref.getTheme()
        // Uses setValue, so getTheme must be called on the main thread.
        this.theme.value = theme
    }

    fun getTheme_2(): MutableLiveData<Int>{
        return theme
    }

    fun setTheme(them: Int){
        sharedPref.setTheme(them)
    }
}
