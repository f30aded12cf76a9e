package ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.mvi

import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile

/**
 * Состояние представления
 */
internal data class RbSharedFilesState(
    val isLoading: Boolean = false,
    val payload: List<RbSharedFile> = emptyList(),
    val error: Throwable? = null
)
