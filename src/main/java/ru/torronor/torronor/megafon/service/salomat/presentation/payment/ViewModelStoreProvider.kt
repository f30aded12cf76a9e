/*
 * Calls the owner producer on each invocation, so the owner is resolved when the store is needed,
 * not at construction.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
