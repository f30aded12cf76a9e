/*
 * When invoked as a suspend CoroutineScope extension, moves focus to whatever field is attached to
 * the given requester.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class FocusRequestEffect(
    private val focusRequester: FocusRequester,
) {
    suspend fun CoroutineScope.invoke() {
        focusRequester.requestFocus()
    }
}
