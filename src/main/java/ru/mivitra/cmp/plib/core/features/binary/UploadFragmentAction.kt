/*
 * Shared base for fragment uploads: it waits for the reply event matching its type and request id,
 * converts it with the subclass's toJniObject, checks the result code, records the reported size
 * on the fragment and emits that same fragment. Subclasses supply the reply type and the id check.
 */
package ru.mivitra.cmp.plib.core.features.binary

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.FS_PutFile_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import timber.log.Timber

abstract class UploadFragmentAction<JniT : FS_PutFile_Rsp>(
    protected open val fragment: BinaryFragment,
    protected override val papiType: TorronorAPI_Ind,
    requestId: Long
) : BaseFragmentLoader<JniT>(papiType, requestId) {

    /**
     * firstOrError ends with an error if the event stream completes before a matching event.
     */
    fun observe(events: Observable<PlibEvent>) : Single<BinaryFragment> =
        events
            .filter(::byTypeAndId)
            .firstOrError()
            .map(::toJniObject)
            .map { assertErrors(it.rsp); it }
            .flatMap(::processResponse)

    private fun processResponse(rsp: JniT): Single<BinaryFragment> {
        val ind = TorronorAPI_Result.swigToEnum(rsp.rsp)
        Timber.tag("PLIB/RX").d("Process response ${rsp.javaClass}, ${rsp.rsp}($ind)")
        Timber.tag("PLIB/RX").v(rsp.toLog())

        when {
            // Any non-zero code ends the Single with IllegalStateOrData carrying the code, its
            // enum name and the fragment hash, and the size is left unchanged.
            rsp.rsp != 0 ->
                return Single.error { TorronorException.IllegalStateOrData("$serviceName: ${rsp.rsp} ($ind); hash=${fragment.hash}") }
        }

        // The fragment is changed in place, so the caller sees post_size on the same instance it
        // passed in.
        fragment.size = rsp.post_size.toInt()

        postprocessResponse(rsp)

        return Single.just(fragment)
    }
}
