/*
 * Runs binary fragment transfers. Each call submits the fragment as a request, then feeds the
 * returned request id into BinaryLoaderFactory to get the matching loader, which listens on
 * plibEventsSource and is bounded by adapterTimeout(35). Single.defer postpones submission until
 * subscription, so every subscribe sends a fresh request. getFilenameWithExt follows the same
 * event-source pattern through GetFileInfoAction but has no timeout.
 */
package ru.mivitra.cmp.plib.core.features.binary

import io.reactivex.Single

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.core.abstractions.FeatureController
import ru.mivitra.cmp.plib.helpers.adapterTimeout

import timber.log.Timber

class BinaryController : FeatureController() {


    /**
     * Method execution is wrapped via [adapterTimeout] (cancelling the request if it hangs for too long)
     */
    fun downloadFragment(binaryFragment: BinaryFragment): Single<BinaryFragment> =
        Single.defer {
            Timber.tag("PLIB/RX").d("submit next fragment download")
            // The request id emitted here ties the later loader to the responses for this specific
            // request.
            pliba.submitRequest(binaryFragment)
        }
            .flatMap { requestId ->
                BinaryLoaderFactory.provideDownloader(binaryFragment, requestId)
                    .observe(plibEventsSource)
                    .adapterTimeout(35)
            }

    /**
     * Method execution is wrapped via [adapterTimeout] (cancelling the request if it hangs for too long)
     */
    fun uploadFragment(binaryFragment: BinaryFragment): Single<BinaryFragment> =
        Single.defer {
            Timber.tag("PLIB/RX").d("submit next fragment upload")
            if (binaryFragment is BinaryFragment.MessageFile) {
                Timber.tag("PLIB/RX").d("is MessageFile: \"${binaryFragment.filename}\"")
            }
            pliba.submitRequest(binaryFragment)
        }
            .flatMap { requestId ->
                BinaryLoaderFactory.provideUploader(binaryFragment, requestId)
                    .observe(plibEventsSource)
                    .adapterTimeout(35)
            }

    /**
     * Unlike the transfers, this lookup has no adapterTimeout, so it waits as long as the action's
     * Single does.
     */
    fun getFilenameWithExt(smId: Long, hash: Long, requestId: Long) =
        GetFileInfoAction(smId, hash, requestId).single(plibEventsSource)


}
