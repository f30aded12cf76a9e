package ru.torronor.torronor.megafon.service.paykar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.DeleteSelectionConfirmAction
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.PaykarCustomSelectionFragment
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource

/** A shopping list renamed from its screen, then deleted from its menu: gone from the shop once the undo snackbar has passed. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarSelectionEditTest {

    private fun lists(app: android.app.Application) = PaykarViewModel(app).let { shop ->
        CabinetSession.await("the shop", { shop.mainResult.value as? Resource.Success }).data!!.data!!.selections.custom_selections.map { it.title }
    }

    @Test
    fun aListRenamedAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000744")
        val shop = PaykarViewModel(app)
        shop.createSelection("Weekend")
        val id = CabinetSession.await("the list", { (shop.createSelectionResult.value as? Resource.Success)?.data?.data?.selection?.selection_id })

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        // The shop's snackbar finds its parent above the host, as under the app's own layout.
        val box = android.widget.FrameLayout(controller.get()).apply { this.id = android.view.View.generateViewId() }
        controller.get().setContentView(box)
        val host = NavHostFragment.create(R.xml.paykar_nav_graph)
        controller.get().supportFragmentManager.beginTransaction()
            .add(box.id, host).setPrimaryNavigationFragment(host).commitNow()
        val screen = Screen(controller)
        var list: PaykarCustomSelectionFragment? = null
        host.navController.navigate(R.id.paykar_selection_nav_graph, bundleOf("selectionId" to id, "name" to "Weekend"))
        screen.until("the list's screen") {
            list = host.childFragmentManager.primaryNavigationFragment as? PaykarCustomSelectionFragment
            list?.paykarViewModel?.customSelections?.any { it.selection_id == id } == true
        }
        list!!.customSelectionViewModel.renameSelection(id, "Party")
        screen.until("the new name") { list!!.customSelectionViewModel.renameSelectionResult.value is Resource.Success }
        assertEquals(listOf("Party"), lists(app))

        DeleteSelectionConfirmAction(list!!).invoke()
        screen.until("the list deleted") { host.navController.currentDestination?.id == R.id.paykarFragment && list!!.paykarViewModel.deleteSelectionResult.value is Resource.Success }
        assertEquals(emptyList<String>(), lists(app))
    }
}
