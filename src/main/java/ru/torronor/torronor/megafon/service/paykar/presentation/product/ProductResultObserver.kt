/*
 * Collects the product load results into one ResourceCollector, handling each emission fully
 * before the next; the given scope runs the collector's concurrent favourite and amount lookups.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import kotlinx.coroutines.CoroutineScope
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel

// Класс, который наблюдает за результатом загрузки продукта
class ProductResultObserver(
    private val fragment: PaykarProductFragment,
    private val viewModel : PaykarViewModel
) {
    suspend fun observe(scope: CoroutineScope) {
        fragment.productViewModel.productResult.collect(ResourceCollector(fragment, scope, viewModel))
    }
}
