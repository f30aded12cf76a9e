/*
 * Holds fixed test-tag strings for finding composables in UI tests, where each top-level tag is
 * "PaykarComposableComponentsTag:" followed by its own name.
 */
package ru.torronor.torronor.megafon.service.paykar.core.util

object PaykarComposableComponentsTestTag {
    private const val tag = "PaykarComposableComponentsTag"

    const val ProductList = "$tag:ProductList"
    const val ProductItem = "$tag:ProductItem"
    const val BasketCard = "$tag:BasketCard"
    const val Categories = "$tag:Categories"
    const val FeaturedCategoriesListComponent = "$tag:FeaturedCategoriesListComponent"
    const val HomeCategoryProductsList = "$tag:HomeCategoryProductsList"

    /**
     * These use a "ProductItem:" prefix instead of the shared one, so PlusButton reads
     * "ProductItem:PlusButton".
     */
    object ProductComponent {
        const val FavoriteButton = "ProductItem:FavoriteButton"
        const val MinusButton = "ProductItem:MinusButton"
        const val PlusButton = "ProductItem:PlusButton"
        const val StepperContainer = "ProductItem:StepperContainer"
        const val StepperInnerContainer = "ProductItem:StepperInnerContainer"
    }
}
