package ru.mivitra.shared.android.mvi.rx

import io.reactivex.Single
import kotlin.reflect.KClass
import ru.mivitra.shared.utils.rx.filterItems

/**
 * Used for checking User input for errors.
 *
 * Receives State and checks if any error.
 * Each error is a value of enum class [Error].
 */
abstract class UserInputErrorInspector<State, Error : Enum<Error>>(
    clazz: KClass<Error>
) {
    /**
     * List of all values of enum class [Error]
     */
    private val enumConstants = clazz.java.enumConstants?.toList() ?: listOf()

    /**
     * Checks if [state] has [errorType]
     */
    protected abstract fun hasError(state: State, errorType: Error): Boolean

    /**
     * Check [state] for errors and returns list of all errors de facto present in state.
     */
    fun inspect(state: State): Single<List<Error>> =
        Single.just(enumConstants)
            .filterItems { hasError(state, it) }
}
