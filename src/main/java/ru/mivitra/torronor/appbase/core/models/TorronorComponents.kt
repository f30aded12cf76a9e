package ru.mivitra.torronor.appbase.core.models

import ru.mivitra.torronor.appbase.core.TorronorComponent

/** The app's feature modules, in the order they are attached. */
interface TorronorComponents : Iterable<TorronorComponent>
