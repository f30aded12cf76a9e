/*
 * Keeps a mutable list and a LiveData of ServiceV2 lists, which clearData swaps for new empty
 * instances.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2

class SearchServiceViewModel : ViewModel() {
    var currentList = mutableListOf<ServiceV2>()
    var accessibleServices = MutableLiveData<List<ServiceV2>>()
    fun clearData(){
        currentList = mutableListOf()
        // Observers of the old LiveData stay attached to it, so they must re-observe this new
        // instance to see later values.
        accessibleServices = MutableLiveData()
    }
}
