/*
 * Each test signs a number in, pauses Robolectric's choreographer and starts the main activity,
 * then opens a story from the home list and follows its button. The first test ends on the devices
 * screen. The second goes through the Santa page, where a send is refused until the campaign is
 * joined and succeeds afterwards.
 */
package ru.torronor.torronor.megafon.personal_cab

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until

/** Stories: the home screen lists them; a story opens full screen and its button leads to its screen (the Santa story to its page, where a greeting is sent only after joining). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StoriesTest {

    @Test
    fun aStoryOpensAndItsButtonLeadsOn() {
        // Frames (a story's 5-second progress) only as the clock moves, not all at once
        ShadowChoreographer.setPaused(true)
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001801")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        // A height above zero means the story's tile is laid out, not just present in the
        // hierarchy; a missing view counts as height 0.
        screen.until("the stories") { screen.find("My devices")?.height ?: 0 > 0 }
        screen.step("click:My devices")
        screen.until("the story") { screen.find("Open") != null }
        screen.step("click:Open")
        // The devices screen is recognised by the screen's text, which must contain the fragment's
        // name.
        screen.until("the devices screen") { screen.text().contains("DevicesFragment") }
    }

    @Test
    fun theSantaStoryLeadsToItsPageWhereAGreetingIsSentAfterJoining() {
        ShadowChoreographer.setPaused(true)
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001802")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the stories") { screen.find("Secret Santa")?.height ?: 0 > 0 }
        screen.step("click:Secret Santa")
        screen.until("the story") { screen.find("Take part") != null }
        screen.step("click:Take part")
        screen.until("the Santa page") { screen.find("receiver_number") != null }
        screen.step("type:receiver_number=900000999")
        screen.step("click:button_send")
        // The first send, made before joining, must bring the refusal; Ok closes it, and then the
        // page's button registers the number in the campaign.
        screen.until("the refusal") { screen.find("Register in the campaign first") != null }
        screen.step("click:Ok")
        screen.step("click:button")
        screen.until("the registration") { screen.find("You are registered in the campaign") != null }
        screen.step("click:${RuntimeEnvironment.getApplication().getString(R.string.understand_keyword)}")
        // With the registration confirmed and its dialog dismissed, tj_chip is clicked and the
        // same receiver number is sent again, this time getting the greeting.
        screen.step("click:tj_chip")
        screen.step("click:button_send")
        screen.until("the greeting") { screen.find("The greeting is sent to 900000999") != null }
    }
}
