package ru.torronor.torronor.megafon.utills

/**
 * The state of a request as the screens observe it: not started yet, running, finished with data,
 * or failed (the failure keeps the response that carries its message).
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Inactive<T>(data: T? = null) : Resource<T>(data)
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(data: T? = null, message: String? = null) : Resource<T>(data, message)
}
