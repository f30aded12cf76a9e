package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Lowercase language codes kept in written order, with ru first.
 */
@Suppress("ktlint")
/**
 * Список поддерживаемых языков в приложении
 */
internal val SupportedLanguageListFactory = fun(
    it: ParameterList
): List<String>  =
    listOf("ru", "tg", "en")
