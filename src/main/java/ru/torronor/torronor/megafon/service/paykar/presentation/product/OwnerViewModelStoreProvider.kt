/*
 * Gives the ViewModelStore of whatever owner the producer returns, calling the producer again on
 * each invocation.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
