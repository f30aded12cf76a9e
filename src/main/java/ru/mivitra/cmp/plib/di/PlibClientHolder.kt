/*
 * Lazily loads the native plib library, then creates one cached Client that create() returns on
 * every later call. On a link error it logs and returns null, and the next call tries again.
 */
package ru.mivitra.cmp.plib.di

import ru.mivitra.cmp.plibwrapper.Client
import timber.log.Timber

class PlibClientHolder private constructor() {
    companion object {
        private var libraryLoaded = false
        private var plibClient: Client? = null

        fun create(): Client? = providePlibClient()

        private fun providePlibClient(): Client? {
            return plibClient ?: kotlin.run {
                try {
                    Timber.tag("PLIB/RX").d(" is on thread ${(Thread.currentThread().name)}")
                    // The flag is set only after a successful load, so if Client() later fails
                    // with a link error, a retry skips straight to building the client.
                    if (!libraryLoaded) {
                        System.loadLibrary("plib")
                        libraryLoaded = true
                    }
                    Client()
                        .also { plibClient = it }
                }
                catch (e: UnsatisfiedLinkError) {
                    Timber.tag("PLIB/RX").e("Critical: Unable to load plib:\n$e")
                    null
                }
            }
        }
    }
}
