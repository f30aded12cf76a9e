package ru.mivitra.life.core

import ru.mivitra.torronor.appbase.core.TorronorComponent

/** A feature module of this app. */
interface LifeComponent : TorronorComponent
