/*
 * Mostly drives the MegaFamily view models directly and calls CabinetSession.signIn to switch
 * subscribers between steps. MainActivity is built afterwards to check what the screens show. The
 * status helper reloads the main data and returns once its status code equals the one given. The
 * tests use 3 before a family exists, 5 for a pending invitation and 2 for a member. A new view
 * model is made after each sign-in. The last test creates the family and invites a number through
 * screens only, clicking by ids and texts.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.FamilyRole
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.add_member.MegaFamilyAddMemberViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.transfer_volume_packets.MegaFamilyTransferVolumePacketsViewModel
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.Resource

/** MegaFamily: a head creates a family and invites a number, the invited subscriber joins, the head passes on megabytes and sees the member's remains on its screen; on the screens a family is created and a number invited in a role chosen from the family's list. */
@RunWith(RobolectricTestRunner::class)
class MegaFamilyTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * getMain starts a reload. Only a Resource.Success gives a status; any other value gives null,
     * and the predicate accepts only the given code.
     */
    private fun MegaFamilyViewModel.status(what: String, status: Int): Int {
        getMain()
        return CabinetSession.await(what, { (mainResult.value as? Resource.Success)?.data?.data?.status }) { it == status }
    }

    @Test
    fun aMemberInvitedJoinsAndReceivesMegabytes() {
        CabinetSession.signIn(app, "+992900000301")
        val family = MegaFamilyViewModel(app)
        // Status 3 is the head's state before any family exists, and createMegaFamily needs it.
        family.status("the offer to create a family", 3)
        family.createMegaFamily()
        CabinetSession.await("the family created", { family.createResult.value as? Resource.Success })

        val add = MegaFamilyAddMemberViewModel(app)
        // The number is given without its +992 prefix. The role is built by hand with the name
        // "Child".
        add.phone.value = "900000302"
        add.chooseFamilyRole.value = FamilyRole("", "3", "Child")
        add.addMember()
        CabinetSession.await("the invitation", { add.addMemberResult.value as? Resource.Success })

        // Sign-in switches to the invited number. A fresh view model reads that subscriber's
        // state, which must be status 5 before accepting.
        CabinetSession.signIn(app, "+992900000302")
        val invited = MegaFamilyViewModel(app)
        invited.status("the invitation shown", 5)
        invited.acceptStatusInvitation(true)
        CabinetSession.await("the invitation accepted", { invited.invitationAction.value as? Resource.Success })
        // A third view model checks that, after accepting, the invited subscriber's status is 2.
        MegaFamilyViewModel(app).status("the member's screen", 2)

        CabinetSession.signIn(app, "+992900000301")
        val transfer = MegaFamilyTransferVolumePacketsViewModel(app)
        transfer.getLimits()
        val limits = CabinetSession.await("the limits", { (transfer.limitsResult.value as? Resource.Success)?.data?.data })
        // Sends the smallest internet amount the limits allow, with 0 for the other two values, so
        // the transfer stays within the limits.
        transfer.transfer("900000302", limits.min_internet, 0, 0)
        CabinetSession.await("the transfer", { transfer.transferResult.value as? Resource.Success })

        // the head's screen lists the member, whose details show its remains
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the home screen") { screen.find("mega_family_container") != null }
        screen.step("click:mega_family_container")
        screen.until("the member") { screen.find("900000302") != null }
        screen.step("click:900000302")
        screen.until("the member's remains") { screen.find("Internet") != null }
    }

    @Test
    fun anInvitationDeclinedOffersToCreateAFamily() {
        CabinetSession.signIn(app, "+992900000305")
        val family = MegaFamilyViewModel(app)
        family.status("the offer to create a family", 3)
        family.createMegaFamily()
        CabinetSession.await("the family created", { family.createResult.value as? Resource.Success })
        val add = MegaFamilyAddMemberViewModel(app)
        add.phone.value = "900000306"
        add.chooseFamilyRole.value = FamilyRole("", "3", "Child")
        add.addMember()
        CabinetSession.await("the invitation", { add.addMemberResult.value as? Resource.Success })

        CabinetSession.signIn(app, "+992900000306")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the home screen") { screen.find("mega_family_container") != null }
        screen.step("click:mega_family_container")
        screen.until("the invitation") { screen.find("reject_btn") != null }
        // The reject button opens a confirmation, which is accepted by the text of cancel_invite.
        screen.step("click:reject_btn")
        screen.step("click:${app.getString(R.string.cancel_invite)}")
        // The screen's text includes the name of the fragment shown, so the create-family fragment
        // is recognised by its class name.
        screen.until("the offer to create a family") { screen.text().contains("MegaFamilyCreateStateFragment") }
        assertEquals(app.getString(R.string.cab_create_family), (screen.find("button") as TextView).text.toString())
    }

    @Test
    fun aFamilyCreatedInvitesANumberInARoleChosenFromItsList() {
        CabinetSession.signIn(app, "+992900000303")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the home screen") { screen.find("mega_family_container") != null }
        // These steps have no await of their own. The fixed 1000 ms idle after each one lets the
        // next view appear before it is clicked.
        for (step in listOf("click:mega_family_container", "click:button", "click:choose_role_btn")) {
            screen.step(step)
            screen.idle(1000)
        }
        val roles = screen.activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Five visible member_name_text views are expected in the role list. Screen.views walks
        // the RecyclerView's children.
        assertEquals(5, Screen.views(roles).count { it.id == R.id.member_name_text && it.isShown })

        screen.step("click:Child")
        screen.step("click:button")
        // The chosen role must show as "Child" on the invitation form before a number is typed.
        screen.until("the invitation's role") { (screen.find("member_name") as? TextView)?.text == "Child" }
        screen.step("type:edit_text=900000304")
        // The invite button becomes enabled only once the number is in, so the test waits for that
        // before clicking.
        screen.until("the invite button") { screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        // The confirmation dialog is accepted by the text of invite_keyword.
        screen.step("click:${app.getString(R.string.invite_keyword)}")
        // Success is recognised by the success fragment's class name in the screen's text.
        screen.until("the invitation sent") { screen.text().contains("MegaFamilySuccessAddMemberFragment") }
    }
}
