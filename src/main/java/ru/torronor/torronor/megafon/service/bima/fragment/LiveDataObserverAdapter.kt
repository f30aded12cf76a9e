package ru.torronor.torronor.megafon.service.bima.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Адаптер для LiveData наблюдателей, преобразующий лямбда-функции в Observer.
 * 
 * Позволяет использовать лямбда-функции как наблюдатели LiveData,
 * упрощая код и улучшая читаемость.
 * 
 * @param T тип данных LiveData
 * @property function лямбда-функция для обработки изменений данных
 */
private class LiveDataObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    /**
     * Вызывает лямбду-функцию при изменении данных в LiveData.
     * 
     * @param t новое значение данных
     */
    override fun onChanged(t: T) = function(t)

    /**
     * Kotlin uses FunctionAdapter to compare SAM wrappers by the lambda they wrap.
     */
    override val functionDelegate = function

    /**
     * LiveData finds observers by equals, so removeObserver with a new adapter around the same
     * lambda removes the original.
     */
    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, because only then can the other side expose a
        // functionDelegate.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        val thisFunction = functionDelegate
        val thatFunction = other.functionDelegate
        return thisFunction == thatFunction
    }

    /**
     * Hashes the delegate so that equal adapters always have equal hash codes.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
