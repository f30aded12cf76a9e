/*
 * Builds the UserSessionInteractor for Koin from eight arguments: the session provider, the
 * registrar and session backend services, the push token manager and monitor, the Android context,
 * CleaningTasks and a named Intent. TorronorSessionTerminatorDefinition returns this same
 * registered object, so one interactor serves both types.
 */
package ru.mivitra.torronor.appbase.di

import android.content.Intent
import org.koin.android.ext.koin.androidContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.android.components.fcm.pushes.plib.PushnotifierTokenManager
import ru.mivitra.android.components.notifications.shared.external.PushnotifierMonitor
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.torronor.appbase.interactors.CleaningTasks
import ru.mivitra.torronor.appbase.interactors.UserSessionInteractor

internal class UserSessionInteractorDefinition(
	private val thisModule: ModuleDefinition
) : (ParameterList) -> UserSessionInteractor {
	/**
	 * The context comes from androidContext() on the module rather than from an InstanceRequest,
	 * so an Android context must be set in the Koin setup.
	 */
	override fun invoke(it: ParameterList): UserSessionInteractor {
		// Arguments are positional and resolved left to right, so their order must match the
		// constructor. CleaningTasks is requested by its raw class, and its type argument is
		// inferred from the constructor parameter; CleaningTasksDefinition registers the
		// Completable variant. The Intent is found only under the name MainActivityIntent.
		return UserSessionInteractor(
			thisModule.koinContext.instanceRegistry.resolve<UserSessionProvider>(
				InstanceRequest("", UserSessionProvider::class, null, emptyParameterDefinition())
			),
			thisModule.koinContext.instanceRegistry.resolve<TorronorBackend.RegistrarService>(
				InstanceRequest("", TorronorBackend.RegistrarService::class, null, emptyParameterDefinition())
			),
			thisModule.koinContext.instanceRegistry.resolve<TorronorBackend.SessionService>(
				InstanceRequest("", TorronorBackend.SessionService::class, null, emptyParameterDefinition())
			),
			thisModule.koinContext.instanceRegistry.resolve<PushnotifierTokenManager>(
				InstanceRequest("", PushnotifierTokenManager::class, null, emptyParameterDefinition())
			),
			thisModule.koinContext.instanceRegistry.resolve<PushnotifierMonitor>(
				InstanceRequest("", PushnotifierMonitor::class, null, emptyParameterDefinition())
			),
			thisModule.androidContext(),
			thisModule.koinContext.instanceRegistry.resolve(
				InstanceRequest("", CleaningTasks::class, null, emptyParameterDefinition())
			),
			thisModule.koinContext.instanceRegistry.resolve<Intent>(
				InstanceRequest("MainActivityIntent", Intent::class, null, emptyParameterDefinition())
			)
		)
	}
}
