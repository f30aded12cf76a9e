/*
 * Loads the cashback list grouped by category and derives two views from it: the category list
 * with one entry flagged selected, and the items of the selected category. requireCashback fetches
 * on the IO dispatcher, then switches to Main. It does so because setCategories and
 * setCashbacksByCategory assign LiveData.value directly, which must happen on the main thread.
 * selectedCategoryName lives across calls, so a refresh keeps the current choice. The two public
 * setters can also be called with a new selection and an already loaded list.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.mapper.cashbackCategoryItemToListItem
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.CashbackCategoryItem
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.CashbackCategoryListItem
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.CashbackItem
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class CashbackViewModel(application: Application): AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val cashback = MutableLiveData<List<CashbackCategoryItem>?>()
    val cashbackCategories = MutableLiveData<List<CashbackCategoryListItem>?>()
    val cashbackItems = MutableLiveData<List<CashbackItem>?>()
    /**
     * An empty string means no category has been chosen yet.
     */
    var selectedCategoryName = ""

    val reqStatus = MutableLiveData(ReqStatus.FINISHED)
    val errorMessage = MutableLiveData<String?>()

    fun requireCashback() {
        viewModelScope.launch(Dispatchers.IO) {
            reqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val result = walletRepository.getCashback(token)
            withContext(Dispatchers.Main) {
                if (result.data != null) {
                    errorMessage.postValue(null)
                    cashback.postValue(result.data)
                    // Only the first load picks a default. For example, categories [A, B] with no
                    // choice select A; an empty list leaves the name empty.
                    if (selectedCategoryName == "") {
                        selectedCategoryName = result.data!!.firstOrNull()?.category ?: ""
                    }
                    // Both setters receive the same name and list, so the flagged category and the
                    // shown items stay in step.
                    setCategories(selectedCategoryName, result.data!!)
                    setCashbacksByCategory(selectedCategoryName, result.data!!)
                } else {
                    errorMessage.postValue(result.errorMessage)

                }
                reqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    fun setCategories(selected: String, cashbacks: List<CashbackCategoryItem>) {
        // If no category matches, it returns early and cashbackCategories keeps its previous list.
        val selectedItem = cashbacks.find { it.category == selected } ?: return
        val listItemSelected = selectedItem.cashbackCategoryItemToListItem()
        listItemSelected.isSelected = true

        // Every entry is mapped fresh, so flags from earlier calls are not carried over. Each
        // entry whose category equals selected is replaced by the flagged copy. For example, [A,
        // B, C] with B gives only B flagged.
        val allCategoriesList = cashbacks.map { it.cashbackCategoryItemToListItem() }.toMutableList()
        for (i in allCategoriesList.indices) {
            if (allCategoriesList[i].category == selected) {
                allCategoriesList[i] = listItemSelected
            }
        }
        cashbackCategories.value = allCategoriesList
    }

    fun setCashbacksByCategory(category: String, cashbacks: List<CashbackCategoryItem>) {
        // An unknown category or null items returns early and leaves cashbackItems unchanged.
        val items = cashbacks.find { it.category == category }?.items ?: return
        cashbackItems.value = items
    }


}
