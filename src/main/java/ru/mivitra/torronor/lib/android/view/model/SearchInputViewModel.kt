/*
 * Passes search queries to one active observer through LiveData. Registering a new observer
 * removes the previous one, and clearing the view model removes it too.
 */
package ru.mivitra.torronor.lib.android.view.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

class SearchInputViewModel : ViewModel() {

    private val searchQuery = MutableLiveData<String>()

    private var lastObserver: Observer<String>? = null

    /**
     * postValue is safe from any thread; several posts before dispatch collapse to the latest
     * query.
     */
    fun post(query: String) {
        searchQuery.postValue(query)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<String>) {
        disposeLastObserver()
        lastObserver = observer
        searchQuery.observe(owner, observer)
    }

    /**
     * Removes every observer bound to this owner, not only lastObserver.
     */
    fun cancel(owner: LifecycleOwner) {
        searchQuery.removeObservers(owner)
    }

    override fun onCleared() {
        disposeLastObserver()
        super.onCleared()
    }

    private fun disposeLastObserver() {
        lastObserver?.let(searchQuery::removeObserver)
        lastObserver = null
    }
}
