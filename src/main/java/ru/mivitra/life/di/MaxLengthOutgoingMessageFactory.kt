package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * NicknameLengthLimitFactory also yields Int, so type alone cannot tell them apart.
 */
@Suppress("ktlint")
internal val MaxLengthOutgoingMessageFactory = fun(
    it: ParameterList
): Int  =
    1900
