/*
 * Turns an owner-producing function into a ViewModelStore producer that calls it on each invoke
 * and returns that owner's store.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
