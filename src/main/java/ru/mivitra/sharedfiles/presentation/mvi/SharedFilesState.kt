/*
 * Loading flag, loaded files and error for the screen; defaults mean idle and empty.
 */
package ru.mivitra.sharedfiles.presentation.mvi

import ru.mivitra.sharedfiles.domain.model.SharedFile

data class SharedFilesState(
    val isLoading: Boolean = false,
    val payload: List<SharedFile> = emptyList(),
    val error: Throwable? = null,
)
