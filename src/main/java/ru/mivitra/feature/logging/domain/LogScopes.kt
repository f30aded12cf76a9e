/*
 * Lists the log scopes offered in settings, and provide returns them in declaration order. Each
 * tags string is pipe-separated and is split into single tags by syncTagsWithSettings. Tags shared
 * by several scopes, such as POWER, collapse into one entry in that set. A short tag such as
 * "PLIB" also enables longer tags that start with it, through AppEngineerLogger's prefix matching.
 * Scopes given no fourth argument start disabled.
 */
package ru.mivitra.feature.logging.domain

enum class LogScopes(val item: TorronorLoggerScope) {
    SIP_CALL(
        TorronorLoggerScope(
            "SIP_CALL",
            "PLIB/SIP|PLIB/RX/ERROR|APP.SIP.CALL_ACTIVITY|SIP_CALL|Online|POWER",
            "SIP calls",
            true
        )
    ),
    PUSHES(TorronorLoggerScope("PUSHES", "Push.NOTIFIER|PushHandler|POWER", "Pushes", true)),
    NOTIFICATIONS(TorronorLoggerScope("NOTIFICATIONS", "Notifications", "Notifications", true)),
    NETWORKING(
        TorronorLoggerScope(
            "NETWORKING",
            "OKHTTP|PLIB/OKHTTP|PLIB/ONLINER|Online",
            "Network events and states",
            true
        )
    ),
    CONTACT_SYNC(
        TorronorLoggerScope(
            "CONTACT_SYNC",
            "CONTACTS|CONTACTS.SYNC|AD/SYNC/STRATEGY|CONTACT_SYNC|CONTACTS.SYNC.Avatar|AVATAR_SYNC|" +
                "CONTACTS.SYNC.Avatar",
            "Contact synchronization"
        )
    ),

    POWER(
        TorronorLoggerScope("POWER", "POWER", "Power events", true)
    ),

    UNCAUGHT(
        TorronorLoggerScope(
            "UNCAUGHT",
            "APP/RxUncaught",
            "Uncaught rx exceptions"
        )
    ),

    PLIB_ERRORS(
        TorronorLoggerScope(
            "PLIB_ERRORS",
            "PLIB/RX/ERROR",
            "Plib errors only"
        )
    ),

    /**
     * Matches every tag whose part before "/", "." or ":" is "PLIB".
     */
    PLIB(TorronorLoggerScope("PLIB", "PLIB", "All plib logs (large output)")),

    /**
     * AppEngineerLogger treats "*" as accepting every tag, including blank ones.
     */
    FULL(TorronorLoggerScope("FULL", "*", "All application logs (huge output)"));

    companion object {

        fun provide(): List<EngineerLogger.Scope> = values().map { it.item }
    }
}
