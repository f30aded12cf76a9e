package ru.mivitra.cmp.plib.core.features.session

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction

/**
 * A session request (config, online, ping, code, offline): PlibAdapter sends it without waiting
 * for the client to be online.
 */
interface SessionFunction : PlibFunction
