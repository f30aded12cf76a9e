/*
 * Handles the reply to a profile avatar fragment upload by wrapping the raw event as an
 * FS_PutAvatar_Rsp and logging it at verbose level; this class overrides no postprocessResponse of
 * its own.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.FS_PutAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

internal class UploadProfileAvatarFragmentAction(
    fragment: BinaryFragment.ProfileAvatar,
    requestId: Long
) : UploadFragmentAction<FS_PutAvatar_Rsp>(fragment, TorronorAPI_Ind.FS_PutAvatar_Rsp, requestId) {

    override fun toJniObject(event: PlibEvent) = FS_PutAvatar_Rsp(event.rawObject).also {
        Timber.tag("PLIB/RX").v(it.toLog())
    }
}
