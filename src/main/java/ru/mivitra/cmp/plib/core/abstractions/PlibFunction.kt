package ru.mivitra.cmp.plib.core.abstractions

import ru.mivitra.cmp.plibwrapper.Function

/**
 * Anything that can be sent to plib: it builds the native request object.
 */
interface PlibFunction {
    fun toPlibEntity(): Function
}
