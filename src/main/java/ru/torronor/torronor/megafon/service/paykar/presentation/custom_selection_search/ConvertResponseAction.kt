/*
 * Runs when a product search result is chosen: the fragment's paykar view model converts the
 * remote response into a local model and hands it to a callback. A null model ends the action with
 * no effect. Otherwise the product is recorded in search history, typing is switched off, and the
 * app navigates to the product screen with that model.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel

internal class ConvertResponseAction(
    private val fragment: PaykarCustomSelectionSearchFragment,
    private val item: ProductResponseModel,
) : Function0<Unit> {
    override fun invoke() {
        this.fragment.paykarViewModel.convertResponseToLocalModel(this.item) { model ->
            if (model != null) {
                // The stored history entry uses the converted model's id, while the in-memory
                // duplicate check below compares ids on the response item.
                this.fragment.viewModel.insertProductToSearchHistory(model.id)
                val existing = this.fragment.customSelectionViewModel.searchHistories
                    .firstOrNull { it.id == this.item.id }
                // Put the product on top of the history only if it isn't already there
                if (existing == null) {
                    this.fragment.customSelectionViewModel.searchHistories.add(0, this.item)
                }
                this.fragment.lifecycleScope.launch {
                    this@ConvertResponseAction.fragment.viewModel.typing(false)
                    this@ConvertResponseAction.fragment.findNavController().navigate(
                        PaykarCustomSelectionSearchFragmentDirections.actionGlobalPaykarProductFragment(null, model)
                    )
                }
            }
        }
    }
}
