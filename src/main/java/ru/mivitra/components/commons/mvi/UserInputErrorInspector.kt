package ru.mivitra.components.commons.mvi

import io.reactivex.Single
import kotlin.reflect.KClass
import ru.mivitra.components.commons.utils.filterItems

/**
 * [UserInputErrorInspector] перебирает все значения в enum [Error] и проверяет существует ли такая ошибка, как поле
 * ошибки в текущем состоянии раздела [State].
 *
 * @property [Error] - enum ошибок проверки пользовательского ввода.
 * @property [State] - состояние раздела.
 */
abstract class UserInputErrorInspector<State, Error : Enum<Error>>(clazz: KClass<Error>) {
    /**
     * Read once, in declaration order; hasError is then asked about every constant on each inspect
     * call.
     */
    private val enumConstants = clazz.java.enumConstants.toList()

    fun inspect(state: State): Single<List<Error>> {
        return Single.just(enumConstants)
            .filterItems { errorType -> hasError(state, errorType) }
    }

    /**
     * True when the given state currently holds this error.
     */
    protected abstract fun hasError(state: State, errorType: Error): Boolean
}
