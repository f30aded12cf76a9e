/*
 * Loads the help categories from the repository on a background coroutine and exposes them through
 * LiveData. The status goes to IN_PROCESS, then the list or the error message is posted, and the
 * status ends at FINISHED whatever the outcome. selectedHelp is only held here for callers;
 * nothing in this class reads it.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.help.CategoryAndHelp
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class CategoryAndHelpViewModel : ViewModel() {

    private val personalCabRepository = PersonalCabRepository()

    val categoryAndHelp = MutableLiveData<List<CategoryAndHelp>>()
    val requestStatus = MutableLiveData<ReqStatus>()
    val errorMessage = MutableLiveData<String>()
    var selectedHelp: CategoryAndHelp? = null

    fun requestCategoryAndHelp() {
        viewModelScope.launch(Dispatchers.IO) {
            requestStatus.postValue(ReqStatus.IN_PROCESS)
            val response = personalCabRepository.getCategoryAndHelp()
            if (response.data != null) {
                categoryAndHelp.postValue(response.data)
                // Clearing the error on success keeps an earlier failure message from staying
                // visible after a retry.
                errorMessage.postValue(null)
            } else {
                // On failure the previous list is kept, because categoryAndHelp is not posted in
                // this branch.
                errorMessage.postValue(response.errorMessage)
            }
            requestStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
