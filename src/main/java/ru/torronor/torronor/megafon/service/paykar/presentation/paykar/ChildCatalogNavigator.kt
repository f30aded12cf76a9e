package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Child

/**
 * Opens the catalog for a tapped child category by its id and name.
 */
class ChildCatalogNavigator(
    private val fragment: PaykarFragment
) : (Child) -> Unit {

    override fun invoke(child: Child) {
        // No catalog model yet: the catalog is opened by category id and name
        fragment.navigateToCatalogFragment(
            null,
            child.id,
            child.name
        )
    }
}
