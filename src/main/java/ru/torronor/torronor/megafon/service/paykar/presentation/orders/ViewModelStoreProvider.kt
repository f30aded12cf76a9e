/*
 * Reads the ViewModelStore from the owner returned by ownerProducer, calling the producer again on
 * each invoke.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
