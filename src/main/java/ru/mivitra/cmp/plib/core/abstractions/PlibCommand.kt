package ru.mivitra.cmp.plib.core.abstractions

/**
 * A socket command that plib asks the transport to carry out.
 */
sealed class PlibCommand {
    data class Connect(val url: String) : PlibCommand()
    object Disconnect : PlibCommand()
}
