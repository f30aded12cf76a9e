/*
 * Builds an UpdateInteractor for Koin from the unnamed SettingsProvider and a Long registered
 * under the name TimeOutOptionalUpdateDialog.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.torronor.appbase.interactors.UpdateInteractor

internal class UpdateInteractorDefinition(
	private val thisModule: ModuleDefinition
) : (ParameterList) -> UpdateInteractor {
	override fun invoke(it: ParameterList): UpdateInteractor {
		// The Long is matched by that name as well as by type. A registration under any other name
		// will not satisfy this lookup, and the ignored parameter list is not forwarded to either
		// request.
		return UpdateInteractor(
			thisModule.koinContext.instanceRegistry.resolve<SettingsProvider>(
				InstanceRequest("", SettingsProvider::class, null, emptyParameterDefinition())
			),
			thisModule.koinContext.instanceRegistry.resolve<Long>(
				InstanceRequest("TimeOutOptionalUpdateDialog", Long::class, null, emptyParameterDefinition())
			)
		)
	}
}
