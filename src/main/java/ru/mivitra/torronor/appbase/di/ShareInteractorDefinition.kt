/*
 * Builds a ShareInteractor for Koin and injects the SettingsProvider that is registered without a
 * name. invoke ignores its parameter list.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.torronor.appbase.interactors.ShareInteractor

internal class ShareInteractorDefinition(
	private val thisModule: ModuleDefinition
) : (ParameterList) -> ShareInteractor {
	/**
	 * UpdateInteractorDefinition makes the same SettingsProvider lookup, so both interactors
	 * receive whatever instance the registry returns for that type.
	 */
	override fun invoke(it: ParameterList): ShareInteractor = ShareInteractor(
		thisModule.koinContext.instanceRegistry.resolve<SettingsProvider>(
			InstanceRequest("", SettingsProvider::class, null, emptyParameterDefinition())
		)
	)
}
