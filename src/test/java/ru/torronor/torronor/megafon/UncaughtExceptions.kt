package ru.torronor.torronor.megafon

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (pom.xml): gives the test JVM a default handler for uncaught exceptions,
 * as Android's runtime has one. Crashlytics, which App starts, hands a background thread's exception
 * on to the default handler and, where there is none, ends the JVM (System.exit(1)): surefire then
 * reports a crashed fork. Firebase's threads fail that way on the JVM host (the sessions service
 * binds to no binder under Robolectric).
 */
class UncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Exception in thread \"${thread.name}\"")
            e.printStackTrace()
        }
    }
}
