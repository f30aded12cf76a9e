/*
 * Supplies client parameters as a display name and the "ru" code; the parameter list is unused.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.cmp.plib.api.session.TorronorClientParams

@Suppress("ktlint")
internal val TorronorClientParamsFactory = fun(
    it: ParameterList
): TorronorClientParams  =
    TorronorClientParams(
        "Sample Messenger",
        "ru",
    )
