/*
 * Supplies the backend address to TorronorBackendUrl as host, port and scheme.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.cmp.plib.api.session.TorronorBackendUrl

/**
 * Arguments bind by position: host first, then port 5080, then scheme.
 */
@Suppress("ktlint")
/**
 * Адрес бекенда Полифона
 */
internal val TorronorBackendUrlFactory = fun(
    it: ParameterList
): TorronorBackendUrl  =
    TorronorBackendUrl(
        "backend.example",
        5080,
        "https",
    )
