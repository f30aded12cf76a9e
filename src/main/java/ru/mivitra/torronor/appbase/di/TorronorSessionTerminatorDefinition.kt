package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.torronor.appbase.interactors.UserSessionInteractor

internal class TorronorSessionTerminatorDefinition(
    private val thisModule: ModuleDefinition
) : (ParameterList) -> TorronorSessionTerminator {
    override fun invoke(it: ParameterList): TorronorSessionTerminator {
        // Serves TorronorSessionTerminator through the registered UserSessionInteractor. This
        // compiles only while that interactor implements the interface. No separate terminator is
        // built.
        return thisModule.koinContext.instanceRegistry.resolve<UserSessionInteractor>(
            InstanceRequest("", UserSessionInteractor::class, null, emptyParameterDefinition())
        )
    }
}
