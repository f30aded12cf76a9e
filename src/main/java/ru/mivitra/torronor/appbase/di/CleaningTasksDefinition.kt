/*
 * Produces the Completable-based CleaningTasks for Koin in two steps. It first resolves the
 * registered CompletableCleaningTasksProvider, then returns the result of calling provide() on it.
 */
package ru.mivitra.torronor.appbase.di

import io.reactivex.Completable
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.torronor.appbase.di.providers.CompletableCleaningTasksProvider
import ru.mivitra.torronor.appbase.interactors.CleaningTasks

internal class CleaningTasksDefinition(
	private val thisModule: ModuleDefinition
) : (ParameterList) -> CleaningTasks<Completable> {
	override fun invoke(it: ParameterList): CleaningTasks<Completable> {
		// The provider is looked up by type under the empty name, and provide() runs again on
		// every invocation of this definition. The call's parameter list is ignored.
		return thisModule.koinContext.instanceRegistry.resolve<CompletableCleaningTasksProvider>(
			InstanceRequest("", CompletableCleaningTasksProvider::class, null, emptyParameterDefinition())
		).provide()
	}
}
