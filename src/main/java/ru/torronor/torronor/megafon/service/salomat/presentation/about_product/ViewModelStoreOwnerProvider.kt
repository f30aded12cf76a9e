/*
 * Returns the ViewModelStore of whatever owner the producer yields, asking the producer anew on
 * every call instead of caching the store.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
