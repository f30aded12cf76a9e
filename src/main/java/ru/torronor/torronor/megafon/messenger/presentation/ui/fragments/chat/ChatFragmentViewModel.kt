/*
 * Chat screen view model that loads the vendor with the fixed id 812 from local storage on an IO
 * thread when it is created.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.wallet.data.datasource.LocalDataSource
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity

class ChatFragmentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * This stays null until the background load finishes, so reads made soon after construction
     * can see null.
     */
    var lifeVendor: VendorEntity? = null

    init {
        initializeLifeVendor(application)
    }

    fun initializeLifeVendor(context: Context) {
        // This scope is created fresh and is not viewModelScope, so clearing the view model does
        // not cancel the load.
        CoroutineScope(Dispatchers.IO).launch {
            val localDataSource = LocalDataSource(context)
            lifeVendor = localDataSource.getVendorById(812)
            coroutineContext.cancel()
        }
    }
}
