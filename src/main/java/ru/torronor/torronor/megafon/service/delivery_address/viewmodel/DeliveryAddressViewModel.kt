/*
 * Backs the delivery address screens: saved addresses come from the repository as LiveData, and
 * new ones are inserted on a background coroutine. A street list is parsed once from an asset JSON
 * into originalListStreet, and search and clearFilter publish subsets of it through listStreet.
 * loadSampleData must run first; before that, search does nothing and clearFilter publishes null.
 */
package ru.torronor.torronor.megafon.service.delivery_address.viewmodel

import android.app.Application
import android.content.res.AssetManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import java.io.IOException
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress
import ru.torronor.torronor.megafon.service.delivery_address.model.StreetsFromJson

class DeliveryAddressViewModel(application: Application) : AndroidViewModel(application) {

    private val serviceRepository: ServiceRepository = ServiceRepository(application.applicationContext)

    val allDeliveryAddress: LiveData<List<LocalDeliveryAddress>> = serviceRepository.getAllDeliveryAddress()

    var currentDeliveryAddress: MutableLiveData<LocalDeliveryAddress> = MutableLiveData()


    /**
     * Unfiltered master list, so each search filters the full set afresh instead of the previous
     * result.
     */
    private val originalListStreet = MutableLiveData<List<StreetsFromJson>>(null)

    val listStreet = MutableLiveData<List<StreetsFromJson>>(null)


    /*Custom Address*/
    val addressCustom = MutableLiveData<String?>(null)

    fun insertDeliveryAddress(localDeliveryAddress: LocalDeliveryAddress) {
        viewModelScope.launch(Dispatchers.IO) {
            serviceRepository.insertDeliveryAddress(localDeliveryAddress)
        }
    }


    /* Take JSON and write to variable*/
    fun loadSampleData(assetManager: AssetManager) {
        // Parses only once per ViewModel, so repeated calls after a configuration change reuse the
        // list.
        if (originalListStreet.value == null) {
            try {
                val inputStream = assetManager.open("streets_and_cords.json")
                val gson = Gson()
                val reader = InputStreamReader(inputStream)
                val array = gson.fromJson(reader, Array<StreetsFromJson>::class.java)
                // Setting value directly requires the main thread.
                originalListStreet.value = listOf(*array)
                inputStream.close()
            }
            catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun search(query: String) {
        val list = originalListStreet.value
        list?.let {
            // Case-insensitive prefix match: query "par" keeps "Park Road" but not "Old Park";
            // entries with a null street are dropped.
            listStreet.value = it.filter { city -> city.street?.startsWith(query, true) == true }
        }
    }


    fun clearFilter() {
        listStreet.value = originalListStreet.value
    }

}
