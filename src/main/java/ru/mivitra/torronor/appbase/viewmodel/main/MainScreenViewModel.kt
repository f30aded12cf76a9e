/*
 * Relays main-screen states to observers, wrapping each in a LiveEvent and posting it from any
 * thread.
 */
package ru.mivitra.torronor.appbase.viewmodel.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.standalone.KoinComponent

class MainScreenViewModel: ViewModel(), KoinComponent {
    val observable = MutableLiveData<LiveEvent>()
    fun post(state: MainViewState){
        observable.postValue(LiveEvent(state))
    }
}
