/*
 * Three loading events: started, succeeded with the loaded file list, or failed with the thrown
 * error.
 */
package ru.mivitra.sharedfiles.presentation.mvi

import ru.mivitra.sharedfiles.domain.model.SharedFile

sealed class SharedFilesAction {
    object FilesLoadingStarted : SharedFilesAction()
    class FilesLoadingSucceed(val payload: List<SharedFile>) : SharedFilesAction()
    class FilesLoadingFailed(val error: Throwable) : SharedFilesAction()
}
