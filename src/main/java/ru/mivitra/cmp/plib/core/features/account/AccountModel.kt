/*
 * Groups account actions; Balance builds a new Billing_Balance_Req each time it is converted for
 * the native layer.
 */
package ru.mivitra.cmp.plib.core.features.account

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plibwrapper.Billing_Balance_Req
import ru.mivitra.cmp.plibwrapper.Function

object AccountModel {
    object Action {
        object Balance : PlibFunction {
            override fun toPlibEntity(): Function = Billing_Balance_Req()
        }
    }
}
