/*
 * Chooses the download or upload action class that matches the fragment subtype. The when blocks
 * have no else branch, so BinaryFragment's subtypes are closed. Adding a subtype means adding a
 * branch to both functions, or they stop compiling.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plibwrapper.FS_GetFile_Rsp
import ru.mivitra.cmp.plibwrapper.FS_PutFile_Rsp

object BinaryLoaderFactory {
    /**
     * The out projection lets each branch return an action typed with its own FS_GetFile_Rsp
     * subtype.
     */
    fun provideDownloader(fragment: BinaryFragment, requestId: Long): DownloadFragmentAction<out FS_GetFile_Rsp> =
        when (fragment) {
            is BinaryFragment.ProfileAvatar -> DownloadProfileAvatarFragmentAction(fragment, requestId)
            is BinaryFragment.ChatAvatar -> DownloadChatAvatarFragmentAction(fragment, requestId)
            is BinaryFragment.MessageFile -> DownloadMessageFileFragmentAction(fragment, requestId)
        }

    fun provideUploader(fragment: BinaryFragment, requestId: Long): UploadFragmentAction<out FS_PutFile_Rsp> =
        when (fragment) {
            is BinaryFragment.ProfileAvatar -> UploadProfileAvatarFragmentAction(fragment, requestId)
            is BinaryFragment.ChatAvatar -> UploadChatAvatarFragmentAction(fragment, requestId)
            is BinaryFragment.MessageFile -> UploadMessageFileFragmentAction(fragment, requestId)
        }


}
