/*
 * Downloads a fragment of a profile avatar using FS_GetAvatar_Rsp. It supplies only the response
 * decoding, which wraps the event's raw object and logs it at verbose level. It does not override
 * postprocessResponse.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.FS_GetAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

import timber.log.Timber

class DownloadProfileAvatarFragmentAction(
    fragment: BinaryFragment.ProfileAvatar,
    requestId: Long
) : DownloadFragmentAction<FS_GetAvatar_Rsp>(fragment, TorronorAPI_Ind.FS_GetAvatar_Rsp, requestId) {
    
    override fun toJniObject(event: PlibEvent) = FS_GetAvatar_Rsp(event.rawObject).also { structure ->
        Timber.tag("PLIB/RX").v(structure.toLog())
    }
}
