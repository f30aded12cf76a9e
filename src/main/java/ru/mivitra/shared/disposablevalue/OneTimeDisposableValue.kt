package ru.mivitra.shared.disposablevalue

/**
 * A value that can be taken once: the first [utilize] returns it, every later one null.
 */
class OneTimeDisposableValue<T>(value: T) {

    private var value: T? = value

    @Synchronized
    fun utilize(): T? = value.also { value = null }
}
