package ru.mivitra.feature.chat.di

class ChatComponent {
    /**
     * isTorronorGsmAvailable has no default, so every construction must pass it; other flags
     * default off except spam report, stickers, video calls and bot attachments.
     */
    data class Config(
        val enableSpamReport: Boolean = true,
        val enableResendMessageToAnotherChannel: Boolean = false,
        val enableEditMessage: Boolean = false,
        val enableDeleteMessageWithBackend: Boolean = false,
        val enableQuotedMessage: Boolean = false,
        val enableSearchMessage: Boolean = false,
        val enableInternalForwarding: Boolean = false,
        val enableStickers: Boolean = true,
        val enableRoleBasedMode: Boolean = false,
        val showGsmOutgoingCallStub: Boolean = false,
        val isTorronorGsmAvailable: Boolean,
        val isVideoCallsAvailable: Boolean = true,
        val enableMultiForward: Boolean = false,
        val enabledMultiViewerImage: Boolean = false,
        val enabledBotAttachFile: Boolean = true,
        val isSmsInSettingsSupported: Boolean = false,
        val isPollTestSectionVisible: Boolean = false,
    )
}
