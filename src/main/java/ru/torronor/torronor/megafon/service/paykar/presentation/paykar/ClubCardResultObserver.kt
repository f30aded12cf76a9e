/*
 * Launches collection of the view model's clubCardResult flow in the given scope and hands every
 * value to a fresh ClubCardResultCollector for the fragment.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ClubCardResultObserver(private val viewModel: PaykarViewModel, private val fragment: PaykarFragment) {
    suspend fun observe(scope: CoroutineScope) {
        // launchIn returns at once, and collection lasts as long as the scope.
        viewModel.clubCardResult.onEach { value ->
            ClubCardResultCollector(fragment).collect(value)
        }.launchIn(scope)
    }
}
