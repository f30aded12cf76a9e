package ru.torronor.torronor.megafon

import backend.standin.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.main.start.presentation.activities.StartActivity
import ru.torronor.torronor.megafon.registration.presentation.ui.activities.ChooseLanguageOnStartActivity

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {

    @Test
    fun freshInstallShowsStartThenLanguageChoice() {
        // The app's HTTP clients keep the base URL they are built with: the stand-in runs first.
        BackendServer.start()
        val screen = Screen.start(follow = false)
        assertEquals(StartActivity::class.java, screen.shown.javaClass)
        // No old session and no device id yet: the start screen hands over to the language choice.
        screen.awaitNext()
        assertEquals(ChooseLanguageOnStartActivity::class.java, screen.activity.javaClass)
        assertNotNull(screen.find("Русский"))
    }
}
