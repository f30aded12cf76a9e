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
import ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections.PaykarAddProductToSelectionsViewModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.PaykarCustomSelectionFragment
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource

/** Shopping lists: one list's screen shows what was put in it, and a product joins a second list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarSelectionsTest {

    @Test
    fun aListFilledOnItsScreenAndAProductAddedToAnotherList() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000712")
        val shop = PaykarViewModel(app)
        fun create(title: String): Int {
            shop.createSelection(title)
            val id = CabinetSession.await("the list $title", { (shop.createSelectionResult.value as? Resource.Success)?.data?.data?.selection?.selection_id })
            shop.resetCreateResult()
            return id
        }
        val weekend = create("Weekend")
        val party = create("Party")

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        val host = NavHostFragment.create(R.xml.paykar_nav_graph)
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val screen = Screen(controller)
        host.navController.navigate(R.id.paykar_selection_nav_graph, bundleOf("selectionId" to weekend, "name" to "Weekend"))
        var list: PaykarCustomSelectionFragment? = null
        screen.until("the list's screen") {
            list = host.childFragmentManager.primaryNavigationFragment as? PaykarCustomSelectionFragment
            list?.customSelectionViewModel?.selectionProductsResult?.value is Resource.Success
        }
        val model = list!!.customSelectionViewModel
        assertEquals(0, model.selectionProducts.size)

        model.addProductToSelection(weekend, 201, "Apples", "0.5", "images/paykar/201.png", "кг")
        CabinetSession.await("the product added", { model.addProductToSelectionResult.value as? Resource.Success })
        model.getSelectionProducts(weekend)
        screen.until("the list's products") { model.selectionProducts.isNotEmpty() }
        assertEquals(listOf(201), model.selectionProducts.map { it.id })

        val lists = PaykarAddProductToSelectionsViewModel(app)
        lists.findSelectionsContainingProduct(201)
        CabinetSession.await("the lists holding it", { lists.selectionsContainingProductResult.value as? Resource.Success })
        assertEquals(listOf(weekend), lists.selectionsContainingProduct.toList())
        lists.selectionsContainingProduct.add(party)
        lists.sendChanges(201, "Apples", "кг", "images/paykar/201.png")
        CabinetSession.await("the change saved", { lists.saveChangesResult.value as? Resource.Success })

        val again = PaykarAddProductToSelectionsViewModel(app)
        again.findSelectionsContainingProduct(201)
        CabinetSession.await("the lists again", { again.selectionsContainingProductResult.value as? Resource.Success })
        assertEquals(setOf(weekend, party), again.selectionsContainingProduct.toSet())
    }
}
