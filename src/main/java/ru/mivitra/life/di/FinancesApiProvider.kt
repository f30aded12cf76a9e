/*
 * Gives callers a FinancesApi from the global Koin instance only after FinancesHole reports it is
 * instantiated; before that, provide returns null and callers must handle the absence.
 */
package ru.mivitra.life.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.standalone.KoinComponent

import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.utils.FinancesHole

class FinancesApiProvider : KoinComponent {

    fun provide(): FinancesApi? = if (FinancesHole.isInstantiated()) {
        val scope: Scope? = null
        getKoin().instanceRegistry.resolve<FinancesApi>(
            InstanceRequest("", FinancesApi::class, scope, emptyParameterDefinition())
        )
    } else {
        null
    }
}
