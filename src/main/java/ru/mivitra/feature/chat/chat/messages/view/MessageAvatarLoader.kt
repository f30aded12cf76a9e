/*
 * Chooses the avatar image and caption text for a message's sender and hands both to a lazily
 * built AvatarLoader bound to one image view. loadAvatar reads the current chat state and resolves
 * a URI from the private chat, the group participant map or the account's own avatar, then loads
 * it at once. For an incoming group message with no known URI, it instead asks a ContactInteractor
 * obtained from Koin for the contact by msisdn and loads when the answer arrives. A generation
 * counter, bumped on every loadAvatar call, lets late answers from earlier binds be dropped.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.isGroup
import ru.mivitra.feature.chat.chat.isPrivate
import ru.mivitra.feature.chat.common.getAvatarUriOrNull
import ru.mivitra.feature.chat.domain.contact.ContactInteractor
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import timber.log.Timber

internal class MessageAvatarLoader(
    private val settings: MessageViewHolderSettings,
    avatar: AppCompatImageView
) : KoinComponent {

    /**
     * Built on the first load, so the animation duration and Glide manager are read from settings
     * at that moment and kept for all later loads.
     */
    private val avatarLoader: AvatarLoader by lazy {
        AvatarLoader(avatar)
            .setPlaceholderRes(R.drawable.chat_avatar_private_stub)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.chat_colorPrimary)
            .setFadeEnabled(true)
            .setFadeAnimDuration(settings.animDurationInMs)
            .setGlideRequestManager(settings.glideRequestManager)
    }

    /**
     * Identifies the latest loadAvatar call; only the asynchronous callbacks compare against it.
     */
    private var loadGeneration = 0

    fun loadAvatar(message: Message) {
        // Incremented before any early return, so even a load that finishes at once invalidates a
        // pending lookup: binding A starts a fetch at 1, rebinding to B makes it 2, and A's
        // answer, still holding 1, is ignored.
        loadGeneration++
        val state = settings.chatStateAttachedToLifeCycle.value
        val chatInfo = state?.chatInfo

        if (chatInfo == null || message.isIncoming == null) {
            // Under the same condition getDisplayName returns an empty string, so the loader gets
            // empty text and an empty URI.
            loadAvatar(getDisplayName(message), "")
            return
        }

        val avatarUri = when {
            message.isIncoming == true -> {
                when {
                    // In a private chat the sender's avatar is the chat's own avatar.
                    chatInfo.isPrivate -> chatInfo.avatarUri ?: ""
                    chatInfo.isGroup -> {
                        val participantMsisdn = message.senderUserMsisdn

                        // The participant map is keyed by msisdn; a sender missing from it yields
                        // an empty URI, which triggers the contact lookup below.
                        val dto = state.groupParticipants?.get(participantMsisdn)
                        dto.getAvatarUriOrNull() ?: ""
                    }
                    else -> ""
                }
            }
            message.isIncoming == false -> {
                // Outgoing messages use the account avatar converted to a URI string, and a null
                // conversion becomes empty.
                FileUtils.getFileUriAsStringOrNull(
                    state.accountAvatarUri
                ) ?: ""
            }
            else -> ""
        }

        // Если мы не дали URI на предыдущем шаге (yet), поэтому пустота,
        if (message.isIncoming == true && chatInfo.isGroup && avatarUri.isEmpty()) {
            // возьмем его по msisdn
            fetchUriAndLoadAvatarAsync(message.senderUserMsisdn)
            // Nothing is loaded until the lookup answers, so the image and text already in the
            // view stay shown meanwhile.
            return
        }

        // во всех остальных случаях,
        // мы уже имеем URI для загрузки, либо он пустой уже в любом случае
        // загрузка аватара при наличии, или по умолчанию
        loadAvatar(getDisplayName(message), avatarUri)
    }

    private fun loadAvatar(displayName: String?, avatarUri: String) {
        avatarLoader
            .setImageUri(avatarUri)
            .setText(displayName, true)
            .load()
    }

    /**
     * The result arrives later. With a recycled holder it can land after the view is rebound to
     * another message; such a result is ignored.
     */
    private fun fetchUriAndLoadAvatarAsync(msisdn: String) {
        val contactInteractor: ContactInteractor = get()
        // Captured when the request is made, for comparison in both callbacks.
        val generation = loadGeneration
        contactInteractor.loadContactByMsisdn(
            msisdn,
            onSuccessAction = {
                Timber.d("fetchUriAndLoadAvatarAsync() -> onSuccess: $it")
                if (generation != loadGeneration) {
                    // A newer loadAvatar call has happened since this request, so the answer
                    // belongs to an earlier message and must not overwrite the current avatar.
                    return@loadContactByMsisdn
                }
                if (it.isEmpty()) {
                    // An empty result falls back to the msisdn with the default avatar.
                    loadAvatar(msisdn, "")
                    return@loadContactByMsisdn
                }
                val contactDTO = it.first()
                val avatarUri = contactDTO.getAvatarUriOrNull() ?: ""
                loadAvatar(
                    displayName = contactDTO.displayName,
                    avatarUri = avatarUri
                )
            },
            onErrorAction = {
                Timber.d("fetchUriAndLoadAvatarAsync() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                if (generation != loadGeneration) {
                    // Stale errors are dropped the same way; otherwise the msisdn is shown with
                    // the default avatar.
                    return@loadContactByMsisdn
                }
                loadAvatar(msisdn, "")
            }
        )
    }

    /**
     * Mirrors loadAvatar's branches for the caption: private chats use the chat title, group chats
     * the participant's display name, and outgoing messages the session user name.
     */
    private fun getDisplayName(message: Message): String? {
        val state = settings.chatStateAttachedToLifeCycle.value
        val chatInfo = state?.chatInfo
        if (chatInfo == null || message.isIncoming == null) {
            // Returns empty rather than null, matching the empty URI loadAvatar uses in the same
            // case.
            return ""
        }

        var senderDisplayName: String? = ""
        when {
            message.isIncoming == true -> {
                when {
                    chatInfo.isPrivate -> senderDisplayName = chatInfo.chatTitle
                    chatInfo.isGroup -> {
                        // Starts from the msisdn, so an unknown participant is still labelled; a
                        // participant found in the map replaces it with its display name, which
                        // may itself be null.
                        senderDisplayName = message.senderUserMsisdn
                        val dto = state.groupParticipants?.get(senderDisplayName)
                        if (dto != null) {
                            senderDisplayName = dto.displayName
                        }
                    }
                }
            }
            message.isIncoming == false -> {
                val sessionInfo = state.sessionInfo
                senderDisplayName =
                    if (sessionInfo != null) {
                        // A null or blank user name falls back to the msisdn; for example, a user
                        // name of only spaces yields the msisdn.
                        if (sessionInfo.userName.isNullOrBlank()) {
                            sessionInfo.msisdn
                        } else {
                            sessionInfo.userName
                        }
                    } else {
                        ""
                    }
            }
        }
        return senderDisplayName
    }

}
