/*
 * User requests for the screen; the only one asks to load shared files.
 */
package ru.mivitra.sharedfiles.presentation.mvi

sealed class SharedFilesIntent {
    object LoadSharedFiles : SharedFilesIntent()
}
