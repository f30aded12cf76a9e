/*
 * Handles the response for a chat avatar download. toJniObject wraps the event's raw object in
 * FS_GetChatAvatar_Rsp and logs it verbosely. postprocessResponse logs the response chat id beside
 * the fragment's chatId at warning level and accepts every response.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.FS_GetChatAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

import timber.log.Timber

class DownloadChatAvatarFragmentAction(
    override val fragment: BinaryFragment.ChatAvatar,
    requestId: Long
) : DownloadFragmentAction<FS_GetChatAvatar_Rsp>(
    fragment,
    TorronorAPI_Ind.FS_GetChatAvatar_Rsp,
    requestId
) {

    override fun toJniObject(event: PlibEvent): FS_GetChatAvatar_Rsp {
        // Logging happens inside also, so the wrapped object is returned unchanged after being
        // logged.
        return FS_GetChatAvatar_Rsp(event.rawObject).also { Timber.tag("PLIB/RX").v(it.toLog()) }
    }

    override fun postprocessResponse(rsp: FS_GetChatAvatar_Rsp): Boolean {
        Timber.tag("PLIB/RX").w("Validating chat id:\n" +
                "rsp.chat_id:${rsp.chat_id} == fragment.chatId:${fragment.chatId}\n" +
                "is fragment.chatId == rsp.chat_id"
        )
        return true
    }
}
