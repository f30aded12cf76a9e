/*
 * Describes the three blacklist requests as PlibFunction values that pliba submits, each building
 * its own wrapper request object.
 */
package ru.mivitra.cmp.plib.core.features.blacklist

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plibwrapper.BL_Add_Req
import ru.mivitra.cmp.plibwrapper.BL_Del_Req
import ru.mivitra.cmp.plibwrapper.BL_Get_Req
import ru.mivitra.cmp.plibwrapper.Function

internal class BlacklistModel {
    /**
     * A singleton, since fetching the list needs no parameters.
     */
    object Get : PlibFunction {
        override fun toPlibEntity(): Function {
            return BL_Get_Req()
        }
    }

    data class Add(val number: String) : PlibFunction {
        override fun toPlibEntity(): Function {
            // Add and Remove both put the number into block_user; only the request class differs.
            return BL_Add_Req().apply { block_user = number }
        }
    }

    data class Remove(val number: String) : PlibFunction {
        override fun toPlibEntity(): Function {
            return BL_Del_Req().apply { block_user = number }
        }
    }
}
