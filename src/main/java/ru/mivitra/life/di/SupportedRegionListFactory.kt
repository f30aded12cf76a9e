package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Five uppercase codes kept in written order, with TJ first.
 */
@Suppress("ktlint")
/**
 * Список кодов стран в формате ISO Alpha-2
 */
internal val SupportedRegionListFactory = fun(
    it: ParameterList
): List<String>  =
    listOf("TJ", "RU", "UZ", "KZ", "KG")
