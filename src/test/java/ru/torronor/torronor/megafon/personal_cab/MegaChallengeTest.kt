package ru.torronor.torronor.megafon.personal_cab

import android.Manifest
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.ContactsSyncTest
import ru.torronor.torronor.megafon.messenger.awaitOnClock
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge.InviteToLife
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.ChallengeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.MegaChallengeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.RemainsViewModel
import ru.torronor.torronor.megafon.utills.Resource

/** Mega challenge: levels taken on, a pack bought completes one and fills another's progress bar; a friend invited completes the invitation level; a friend is picked from the phone book and invited. */
@RunWith(RobolectricTestRunner::class)
class MegaChallengeTest {

    @Test
    fun levelsTakenOnAreCompletedByWhatTheSubscriberDoes() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900001001")
        val challenge = ChallengeViewModel(app)
        for (level in 1..3) {
            challenge.activeLevel(level)
            CabinetSession.await("level $level taken on", { challenge.activeLevelResponse.value })
            challenge.activeLevelResponse.value = null
        }

        val remains = RemainsViewModel(app)
        remains.turnOnPack(ItemBody(301))
        CabinetSession.await("the pack bought", { remains.packServiceTurnOnOffResult.value as? Resource.Success })
        challenge.getProgressBar(3)
        assertEquals(50f, CabinetSession.await("the spending bar", { challenge.progressBarResponse.value }).percentage)
        challenge.sendInvitationToLife("900001999")
        CabinetSession.await("the invitation", { challenge.invitationResponse.value })

        val main = MegaChallengeViewModel(app)
        main.getMainMegaChallenge()
        val levels = CabinetSession.await("the levels", { main.mainMegaChallengeResponse.value })
        assertEquals(listOf(1, 2), levels.completedLevels.map { it.levelDescription.id })
        assertEquals(listOf(3), levels.availableLevels.map { it.levelDescription.id })
    }

    @Test
    fun aFriendPickedFromThePhoneBookIsInvited() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900001002")
        Robolectric.setupContentProvider(ContactsSyncTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        ContactsSyncTest.PhoneBook.ROWS.clear()
        ContactsSyncTest.PhoneBook.ROWS += arrayOf<Any?>(1, "90 000 19 98", "Aunt", null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The challenge's screen shows the invitation sheet over itself.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_Life) }.setup().get()
        val challenge = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, challenge).commitNow()
        InviteToLife().show(challenge.childFragmentManager, "InviteToLife")
        fun sheetWith(id: Int) = awaitOnClock("the sheet with ${app.resources.getResourceEntryName(id)}", {
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(id) }.lastOrNull()
        })

        sheetWith(R.id.image_contact).performClick()
        awaitOnClock("the phone book", { (sheetWith(R.id.rv_all_contacts) as RecyclerView).takeIf { it.childCount == 1 } }).getChildAt(0).performClick()
        assertEquals("900001998", (sheetWith(R.id.receiver_number) as EditText).text.toString())
        sheetWith(R.id.invite_button).performClick()
        awaitOnClock("the invitation", { ViewModelProvider(challenge)[ChallengeViewModel::class.java].invitationResponse.value })
    }
}
