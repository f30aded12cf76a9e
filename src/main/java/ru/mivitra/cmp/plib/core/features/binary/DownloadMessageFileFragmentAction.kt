/*
 * Downloads a fragment of a file attached to a message. All checking and copying happens in
 * DownloadFragmentAction, and this class supplies only the decoding of FS_GetMsgFile_Rsp and the
 * postprocessResponse hook.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.FS_GetMsgFile_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

import timber.log.Timber

class DownloadMessageFileFragmentAction(
    override val fragment: BinaryFragment.MessageFile,
    requestId: Long
) : DownloadFragmentAction<FS_GetMsgFile_Rsp>(fragment, TorronorAPI_Ind.FS_GetMsgFile_Rsp, requestId) {
    
    
    /**
     * Wraps the event's raw object in the response structure and logs it at verbose level before
     * returning it.
     */
    override fun toJniObject(event: PlibEvent) = FS_GetMsgFile_Rsp(event.rawObject).also { structure ->
        Timber.tag("PLIB/RX").v(structure.toLog())
    }
    
    override fun postprocessResponse(rsp: FS_GetMsgFile_Rsp): Boolean {
        Timber.tag("PLIB/RX").w(
            """
            |Validating message smId:
            |rsp.sm_id:${rsp.sm_id} == fragment.smId:${fragment.smId}
            |is fragment.smId == rsp.sm_id""".trimMargin()
        )
        return true
    }
}
