/*
 * Handles the reply to a chat avatar fragment upload by wrapping the raw event as an
 * FS_PutChatAvatar_Rsp and logging it; UploadFragmentAction does the rest.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.FS_PutChatAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

internal class UploadChatAvatarFragmentAction(override val fragment: BinaryFragment.ChatAvatar, requestId: Long)
    : UploadFragmentAction<FS_PutChatAvatar_Rsp>(fragment, TorronorAPI_Ind.FS_PutChatAvatar_Rsp, requestId) {

    override fun toJniObject(event: PlibEvent) = FS_PutChatAvatar_Rsp(event.rawObject).also {
        Timber.tag("PLIB/RX").v(it.toLog())
    }

    /**
     * True when the chat_id in the reply equals the fragment's chatId.
     */
    override fun postprocessResponse(rsp: FS_PutChatAvatar_Rsp) =
        fragment.chatId == rsp.chat_id
}
