/*
 * Screen state with loading and saving flags, the background list, current choice and error.
 */
package ru.mivitra.chatbackgroundselector.presentation.mvi

data class ChatBackgroundSelectorState(
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val payload: List<String> = listOf(),
    val currentBackground: String = "",
    val error: Throwable? = null
)
