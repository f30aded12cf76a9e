package ru.torronor.torronor.megafon.personal_cab

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until

/** Stories: the home screen lists them; a story opens full screen and its button leads to its screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StoriesTest {

    @Test
    fun aStoryOpensAndItsButtonLeadsOn() {
        // Frames (a story's 5-second progress) only as the clock moves, not all at once
        ShadowChoreographer.setPaused(true)
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001801")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the stories") { screen.find("Мои устройства")?.height ?: 0 > 0 }
        screen.step("click:Мои устройства")
        screen.until("the story") { screen.find("Открыть") != null }
        screen.step("click:Открыть")
        screen.until("the devices screen") { screen.text().contains("DevicesFragment") }
    }
}
