@file:JvmName("PlibAdapterKt")

package ru.mivitra.cmp.plib.core

// Base tags
internal const val  MOD_TAG = "PLIB/RX"             //  Base mod tag
internal const val  MOD_TAG_CHAT = "PLIB/CHAT"       //  Chat specific mod tag
internal const val  MOD_TAG_SIP = "PLIB/SIP"        //  SIP call specific mod tag
internal const val  MOD_TAG_PING = "PLIB/PING"       //  Common ping mod tag
internal const val  MOD_TAG_ONLINER = "PLIB/ONLINER" //  Online-algorithm mod tag
internal const val  MOD_TAG_STATUS = "PLIB/RX/STATUS" //  Mod statuses tag
internal const val  MOD_TAG_NATIVE = "PLIB/NATIVE"    //  Native interface related mod tag
internal const val  MOD_TAG_OKHTTP = "PLIB/OKHTTP"    // Okhttp3 callback mod tag
/**
 * Resolves to "PLIB/RX/ERROR" and follows any change to MOD_TAG.
 */
internal const val  MOD_TAG_E = "$MOD_TAG/ERROR"     //  Base errors mod tag
