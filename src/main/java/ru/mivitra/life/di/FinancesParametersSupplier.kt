/*
 * Returns the captured ParameterList unchanged, so it can be passed where module.get expects a
 * parameters function.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * Фабрика параметров для Finances компонента
 */
internal class FinancesParametersSupplier(private val p: ParameterList) : () -> ParameterList {
    override fun invoke(): ParameterList {
        return p
    }
}
