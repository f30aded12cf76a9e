/*
 * Asks the native file service for information about one file and turns the reply into a FileInfo.
 * A call to single submits the request, then waits on the shared event subject for the first
 * matching response, logs it, applies the adapter timeout, checks the result code and the echoed
 * sm_id, and maps the response. Any failing check ends the Single with a TorronorException.
 */
package ru.mivitra.cmp.plib.core.features.binary

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.math.BigInteger
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.features.messages.toFileInfo
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.FS_GetFileInfo_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

internal class GetFileInfoAction(
    private val smId: Long,
    private val hash: Long,
    requestId: Long
) : FileServiceActionHandler(TorronorAPI_Ind.FS_GetFileInfo_Rsp, requestId) {

    init {
        log("params: (smId=${smId}, hash=$hash)")
    }

    /**
     * Log form is the mapped result name, a slash, then the raw integer code.
     */
    override fun rspToLog(rsp: Int): String = "${rspToInd(rsp)}/$rsp"

    /**
     * Steps run in this order, so every response is logged before it is checked, which means
     * failing replies also show up in the log.
     */
    fun single(plibEventsSource: PublishSubject<PlibEvent>): Single<FileInfo> =
        request()
            .listen(plibEventsSource)
            .logResponse()
            .adapterTimeout { this@GetFileInfoAction.requestId }
            .assertErrors()
            .processResponse()

    private fun request(): Single<Long> =
        plibAdapter.submitRequest(FileActionModel.GetFileInfo(smId, hash), requestId)

    private fun Single<Long>.listen(plibEventsSource: PublishSubject<PlibEvent>): Single<FS_GetFileInfo_Rsp> =
        this.flatMap {
            // Takes the first event of this response type and request id; if the subject completes
            // before one arrives, firstOrError ends the Single with an error.
            plibEventsSource
                .filter(::byTypeAndId)
                .firstOrError()
                .map { event -> FS_GetFileInfo_Rsp(event.rawObject) }
        }

    private fun Single<FS_GetFileInfo_Rsp>.assertErrors() =
        map { assertErrors(it); it }

    private fun assertErrors(rsp: FS_GetFileInfo_Rsp) {
        super.assertErrors(rsp.rsp)
        val result = rspToInd(rsp.rsp)
        // file_is_loading is tested before the general not-ok case so that it raises its own
        // FileIsLoading type; the metadata check runs only once the result is ok.
        when {
            result == TorronorAPI_Result.file_is_loading ->
                throw firstLog(TorronorException.FileIsLoading("$serviceName: Error [${rspToLog(rsp.rsp)}]"))
            result != TorronorAPI_Result.ok ->
                throw firstLog(TorronorException.RequestError("$serviceName: Error [${rspToLog(rsp.rsp)}]"))
            !validateResponseMetaData(rsp) ->
                throw firstLog(TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested!"))
        }
    }


    /**
     * Only sm_id is compared. The Long is widened to BigInteger because the response holds it in
     * that type, so smId 42 matches sm_id 42.
     */
    private fun validateResponseMetaData(rsp: FS_GetFileInfo_Rsp) =
        rsp.sm_id == BigInteger.valueOf(smId)

    private fun Single<FS_GetFileInfo_Rsp>.logResponse() = doOnSuccess {
        log("response: (sm_id=${it.sm_id.toString()}, file_name=${it.file_name}, file_ext=${it.file_ext}, full_size=${it.full_size.toString()}, rsp=${rspToLog(it.rsp)})")
    }

    private fun Single<FS_GetFileInfo_Rsp>.processResponse() = map { it.toFileInfo() }

    override val logActionName: String get() = "FS_GetFileInfo/GetFileInfoAction"
}
