package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Unlabelled Int sharing its type with MaxLengthOutgoingMessageFactory; nothing here states its unit.
 */
@Suppress("ktlint")
internal val NicknameLengthLimitFactory = fun(
    it: ParameterList
): Int  =
    64
