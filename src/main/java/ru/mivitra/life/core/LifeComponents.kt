package ru.mivitra.life.core

import ru.mivitra.torronor.appbase.core.TorronorComponent
import ru.mivitra.torronor.appbase.core.models.TorronorComponents

/** This app's feature modules, attached in [items]' order. */
class LifeComponents(private val items: Array<TorronorComponent>) : TorronorComponents {

    override fun iterator(): Iterator<TorronorComponent> = items.iterator()
}
