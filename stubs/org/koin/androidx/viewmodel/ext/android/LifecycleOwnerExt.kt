// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.androidx.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

/** Gives the owner whose ViewModelStore keeps the view model (by default the caller itself). */
typealias ViewModelStoreOwnerDefinition = () -> ViewModelStoreOwner

inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    key: String? = null,
    name: String? = null,
    noinline from: ViewModelStoreOwnerDefinition? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = viewModelByClass(T::class, key, name, from, parameters)

inline fun <reified T : ViewModel> LifecycleOwner.getViewModel(
    key: String? = null,
    name: String? = null,
    noinline from: ViewModelStoreOwnerDefinition? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): T = getViewModelByClass(T::class, key, name, from, parameters)

fun <T : ViewModel> LifecycleOwner.viewModelByClass(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition? = null,
    parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModelByClass(clazz, key, name, from, parameters) }

/**
 * Returns the view model kept in the owner's ViewModelStore under [key] (or under the class and
 * [name]); when there is none yet, it is resolved from the container by [clazz] and [name] with
 * [parameters]. The key only tells instances apart in the store, the name picks the definition.
 */
fun <T : ViewModel> LifecycleOwner.getViewModelByClass(
    clazz: KClass<T>,
    key: String? = null,
    name: String? = null,
    from: ViewModelStoreOwnerDefinition? = null,
    parameters: ParameterDefinition = emptyParameterDefinition()
): T {
    val owner = from?.invoke() ?: this as? ViewModelStoreOwner
        ?: throw IllegalStateException("$this has no ViewModelStore: pass `from` to get ${clazz.java.name}")
    val provider = ViewModelProvider(owner, KoinViewModelFactory(name.orEmpty(), parameters))
    val storeKey = key ?: name?.let { "${clazz.java.name}:$it" }
    return if (storeKey == null) provider.get(clazz.java) else provider.get(storeKey, clazz.java)
}

private class KoinViewModelFactory(
    private val name: String,
    private val parameters: ParameterDefinition
) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
        StandAloneContext.getKoin().koinContext.instanceRegistry.resolve(
            InstanceRequest(name, modelClass.kotlin, null, parameters)
        )
}
