package ru.torronor.torronor.megafon.pin.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// Класс-ViewModel для экранов смены пина
class ChangePinViewModel: ViewModel() {

    // Хранение текущего пина, вводимого когда пользователь хочет установить новый ПИН
    val currentPin = MutableLiveData<String?>(null)

    // Хранение нового пина, вводимого когда пользователь хочет установить новый пин
    val newPin = MutableLiveData<String?>(null)
}
