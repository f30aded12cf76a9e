/*
 * Koin factory that gathers the Finances and PersonalCabinet managers into a LifeComponents
 * instance, returned as TorronorComponents. Its own parameters are forwarded unchanged to both
 * manager factories. Whoever requests TorronorComponents must therefore supply the activity that
 * those factories read as the first parameter.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.life.core.LifeComponents
import ru.mivitra.life.stub.cabinet.PersonalCabinetManager
import ru.mivitra.life.stub.finances.FinancesManager
import ru.mivitra.torronor.appbase.core.TorronorComponent
import ru.mivitra.torronor.appbase.core.models.TorronorComponents

/**
 * Фабрика создание инстанса TorronorComponents
 */
internal class TorronorComponentsFactory(
    private val module: ModuleDefinition,
) : (ParameterList) -> TorronorComponents {
    override fun invoke(p1: ParameterList): TorronorComponents {
        // The array order sets the order of the items passed to LifeComponents: finances first,
        // then the personal cabinet.
        val items = arrayOf<TorronorComponent>(
            module.get<FinancesManager>(parameters = FinancesParametersSupplier(p1)),
            module.get<PersonalCabinetManager>(parameters = PersonalCabinetParametersSupplier(p1)),
        )
        return LifeComponents(items = items)
    }
}
