/*
 * Loads the list of regions with their offices from the repository on a background coroutine and
 * exposes it as LiveData for the UI to observe. One request posts IN_PROCESS to the status, then
 * either the list with a null error or only the error message, and FINISHED last.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.region_and_offices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.RegionAndOffices
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class RegionAndOfficesViewModel: ViewModel() {
    private val personalCabRepository = PersonalCabRepository()

    val regionAndOffices = MutableLiveData<List<RegionAndOffices>>()
    val regionAndOfficesRequestStatus = MutableLiveData<ReqStatus>()
    val regionAndOfficesErrorMessage = MutableLiveData<String?>()

    /**
     * Starts as null, and nothing in this class writes it.
     */
    var selectedRegion: MutableLiveData<RegionAndOffices?> = MutableLiveData(null)

    fun requestRegionAndOffices() {
        viewModelScope.launch(Dispatchers.IO) {
            regionAndOfficesRequestStatus.postValue(ReqStatus.IN_PROCESS)

            val response = personalCabRepository.getRegionAndOffices()
            // On failure the list is not reset, so observers keep the last loaded regions and get
            // only the new error message.
            if (response.data != null) {
                regionAndOffices.postValue(response.data)
                regionAndOfficesErrorMessage.postValue(null)
            } else {
                regionAndOfficesErrorMessage.postValue(response.errorMessage)
            }

            regionAndOfficesRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
