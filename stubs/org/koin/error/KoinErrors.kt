// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.error

/** Base of the container's own errors, so they pass through resolution unwrapped. */
open class KoinException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

/** No definition matches the requested type and name. */
class NoBeanDefFoundException(message: String) : KoinException(message)

/** Several definitions match, or a definition needs itself. */
class DependencyResolutionException(message: String) : KoinException(message)

/** A definition clashes with one already loaded and does not allow overriding it. */
class BeanOverrideException(message: String) : KoinException(message)

/** A definition threw, or gave null, while building its instance. */
class BeanInstanceCreationException(message: String, cause: Throwable? = null) : KoinException(message, cause)

/** A definition read a parameter that the caller did not pass. */
class NoParameterFoundException(message: String) : KoinException(message)

/** The container is used before it was started. */
class KoinNotStartedException(message: String) : KoinException(message)
