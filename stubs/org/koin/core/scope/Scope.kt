// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.core.scope

/**
 * A named scope. The callers only pass `null` scopes along with their requests, and declare no
 * scoped definitions, so a scope carries its id and nothing else.
 */
class Scope(val id: String) {
    override fun toString(): String = "Scope($id)"
}
