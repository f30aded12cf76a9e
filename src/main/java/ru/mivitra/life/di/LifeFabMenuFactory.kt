/*
 * Supplies the app's floating button menu as a new LifeFabMenu exposed through the FabMenu type.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.life.widget.LifeFabMenu
import ru.mivitra.torronor.appbase.widget.FabMenu

@Suppress("ktlint")
/**
 * Меню плавающей кнопки
 */
internal val LifeFabMenuFactory = fun(
    it: ParameterList
): FabMenu  = LifeFabMenu()
