/*
 * Two flows that start from the home screen's mega_challenge_card. The first puts one contact into
 * the phone book with ContactsSyncTest.phoneBook before the activity starts. It takes on the
 * invitation level, picks that contact in the invitation sheet and invites it. The second opens
 * the challenge's FAQ, opens its only question, and recreates the activity to check that the
 * answer's text is still shown.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.calls.ContactsSyncTest
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until

/** Mega challenge from the home screen: the invitation level taken on opens the invitation sheet, a friend is picked from the phone book and invited; a question of its FAQ opens its answer, which outlives the activity's recreation. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MegaChallengeTest {

    @Test
    fun theInvitationLevelInvitesAFriendFromThePhoneBook() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900001002")
        // A single phone-book row, so the contact list later holds exactly one child.
        ContactsSyncTest.phoneBook(app, arrayOf<Any?>(1, "90 000 19 98", "Aunt", null))
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the challenge's card") { screen.find("mega_challenge_card") != null }
        screen.step("click:mega_challenge_card")
        // The "Invite a friend" level is clicked by its text once the levels have loaded.
        screen.until("the levels") { screen.find("Invite a friend") != null }
        screen.step("click:Invite a friend")
        screen.until("the level") { screen.find("get_started_button") != null }
        screen.step("click:get_started_button")

        screen.until("the invitation sheet") { screen.find("image_contact") != null }
        screen.step("click:image_contact")
        // A child count of 1 means the seeded contact is the list's only row.
        screen.until("the phone book") { (screen.find("rv_all_contacts") as? RecyclerView)?.childCount == 1 }
        screen.step("click:rv_all_contacts[0]")
        // The seeded "90 000 19 98" must reach the field without its spaces, as "900001998".
        screen.until("the friend's number") { (screen.find("receiver_number") as? EditText)?.text?.toString() == "900001998" }
        screen.step("click:invite_button")
        // An emptied number field is taken as the sign that the invitation went through.
        screen.until("the invitation") { (screen.find("receiver_number") as? EditText)?.text?.isEmpty() == true }
    }

    @Test
    fun aFaqAnswerOutlivesTheActivitysRecreation() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001003")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = Screen(controller)
        screen.until("the challenge's card") { screen.find("mega_challenge_card") != null }
        screen.step("click:mega_challenge_card")
        // The level's title here only shows that the challenge screen has loaded before
        // button_info is clicked.
        screen.until("the FAQ's button") { screen.find("Invite a friend") != null }
        screen.step("click:button_info")
        // Exactly one question is expected, and index 0 opens it.
        screen.until("the questions") { (screen.find("faq_recycler_view") as? RecyclerView)?.childCount == 1 }
        screen.step("click:faq_recycler_view[0]")
        screen.until("the answer") { screen.find("detail_answer_text_view") != null }
        controller.recreate()
        // After recreation the answer's own text is checked, not just its view id.
        screen.until("the answer again") { screen.find("Accept the task and meet its condition: the reward comes at once") != null }
    }
}
