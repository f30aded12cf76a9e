/*
 * Routes the backend's low-level file operations to one BinaryController. Each fragment upload
 * method passes its fragment to uploadFragment and each download method to downloadFragment. Every
 * fragment method also adds a debug line under the PLIB/RX tag when the returned Single is
 * subscribed. The file name lookup runs inside request, which hands in a requestId used by both
 * the controller call and log.
 */
package ru.mivitra.cmp.plib.api

import io.reactivex.Single
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.core.features.binary.BinaryController
import ru.mivitra.cmp.plib.core.features.binary.FileInfo
import ru.mivitra.cmp.plib.core.log
import ru.mivitra.cmp.plib.helpers.request
import timber.log.Timber

class PlibTorronorBackendFileService : TorronorBackend.FileServiceLowLevel {

    /**
     * Created once per service and shared by all seven overrides.
     */
    private val binaryController = BinaryController()

    /**
     * The result comes straight from uploadFragment; only a log hook is attached.
     */
    override fun binaryProfileAvatarFragmentUpload(binaryFragment: BinaryFragment): Single<BinaryFragment> =
         binaryController.uploadFragment(binaryFragment)
             .doOnSubscribe {
                 // Runs on subscription, not on this call, and prints offset/size/fullSize, e.g.
                 // 0/4096/10000 for the first 4096-byte fragment of a 10000-byte file.
                 Timber.tag("PLIB/RX").d(
                     "binaryAvatarFragmentUpload, " +
                             "${binaryFragment.offset}/${binaryFragment.size}/${binaryFragment.fullSize}"
                 )
             }

    /**
     * Same shape as the upload, but via downloadFragment.
     */
    override fun binaryProfileAvatarFragmentDownload(binaryFragment: BinaryFragment): Single<BinaryFragment> =
         binaryController.downloadFragment(binaryFragment)
             .doOnSubscribe {
                 Timber.tag("PLIB/RX").d(
                     "binaryAvatarFragmentDownload, " +
                             "${binaryFragment.offset}/${binaryFragment.size}/${binaryFragment.fullSize}"
                 )
             }

    /**
     * Shares downloadFragment with the profile avatar; only the log label differs.
     */
    override fun binaryChatAvatarFragmentDownload(binaryFragment: BinaryFragment): Single<BinaryFragment> =
         binaryController.downloadFragment(binaryFragment)
             .doOnSubscribe {
                 Timber.tag("PLIB/RX").d(
                     "binary_ChatAvatar_FragmentDownload, " +
                             "${binaryFragment.offset}/${binaryFragment.size}/${binaryFragment.fullSize}"
                 )
             }

    /**
     * Same path as the profile avatar upload apart from the label.
     */
    override fun binaryChatAvatarFragmentUpload(binaryFragment: BinaryFragment): Single<BinaryFragment> =
         binaryController.uploadFragment(binaryFragment)
             .doOnSubscribe {
                 Timber.tag("PLIB/RX").d(
                     "binary_ChatAvatar_FragmentUpload, " +
                             "${binaryFragment.offset}/${binaryFragment.size}/${binaryFragment.fullSize}"
                 )
             }

    /**
     * Message file download; same delegation as the avatar methods.
     */
    override fun binaryMessageFileFragmentDownload(binaryFragment: BinaryFragment): Single<BinaryFragment> =
         binaryController.downloadFragment(binaryFragment)
             .doOnSubscribe {
                 Timber.tag("PLIB/RX").d(
                     "binary_MessageFile_FragmentDownload, " +
                             "${binaryFragment.offset}/${binaryFragment.size}/${binaryFragment.fullSize}"
                 )
             }

    override fun binaryMessageFileFragmentUpload(binaryFragment: BinaryFragment): Single<BinaryFragment> =
         binaryController.uploadFragment(binaryFragment)
             .doOnSubscribe {
                 Timber.tag("PLIB/RX").d(
                     "binary_MessageFile_FragmentUpload, " +
                             "${binaryFragment.offset}/${binaryFragment.size}/${binaryFragment.fullSize}"
                 )
             }

    /**
     * The same requestId goes to getFilenameWithExt and to log, and the api string records both
     * ids.
     */
    override fun getMessageFileNameWithExt(
        smsCenterMessageId: Long,
        fileId: Long
    ): Single<FileInfo> = request { requestId ->
                log(
                    target = binaryController.getFilenameWithExt(
                        smsCenterMessageId,
                        fileId,
                        requestId
                    ),
                    api = "getMessageFileNameWithExt(" +
                            "smsCenterMessageId: $smsCenterMessageId, " +
                            "fileId: $fileId)",
                    requestId = requestId,
                )
    }
}
