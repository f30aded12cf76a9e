package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.cmp.plib.api.session.PlibAdapterParams

/**
 * Arguments are positional Longs of the same type, so swapping two still compiles but changes
 * their meaning.
 */
@Suppress("ktlint")
/**
 * Параметры адаптера plib; четвёртый параметр остаётся по умолчанию.
 */
internal val PlibAdapterParamsFactory = fun(
    it: ParameterList
): PlibAdapterParams  =
    PlibAdapterParams(
        30L,
        15L,
        10L,
    )
