package ru.mivitra.life.dialer.di

// TODO: Привести к стандартной структуре при следующий модификации модуля.
class DialerComponent {

    /**
     * Defaults: video calls enabled, no stub dialog on outgoing GSM calls.
     */
    data class Config(
        val isVideoCallsAvailable: Boolean = true,
        val showStubDialogOnOutgoingGsmCall: Boolean = false
    )
}
