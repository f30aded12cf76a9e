package ru.torronor.torronor.megafon.service.paykar

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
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
import ru.torronor.torronor.megafon.service.delivery_address.viewmodel.DeliveryAddressViewModel

/** The grocery's delivery address: a street found in the streets asset is saved, then picked from the saved ones. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeliveryAddressTest {

    @Test
    fun aStreetFoundAndSavedIsPickedFromTheSavedAddresses() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900000713")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        val host = NavHostFragment.create(R.xml.paykar_nav_graph)
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val screen = Screen(controller)
        val nav = host.navController
        nav.navigate(R.id.bottomSheetSelectDeliveryAddress)
        screen.until("the saved addresses") { screen.find("button_add_new_address") != null }
        screen.step("click:button_add_new_address")
        screen.until("the map screen") { nav.currentDestination?.id == R.id.deliveryAddressFragment && screen.find("address_edit") != null }

        screen.step("click:address_edit")
        screen.until("the street search") { screen.find("edit_text") != null }
        screen.step("type:edit_text=Ayn")
        screen.until("the streets found") { screen.find("Ayni Street") != null }
        screen.step("click:Ayni Street")
        screen.until("the street chosen") { screen.find("button_save_new_address") != null }
        screen.step("click:button_save_new_address")
        screen.until("back on the map screen") { nav.currentDestination?.id == R.id.deliveryAddressFragment && screen.find("edit_text") == null }
        assertEquals("Ayni Street", (screen.find("address_edit") as EditText).text.toString())
        screen.step("type:entrance_edit=2")
        screen.step("click:button_save")

        nav.navigate(R.id.bottomSheetSelectDeliveryAddress)
        screen.until("the saved address") { screen.find("Ayni Street") != null }
        val addresses = ViewModelProvider(controller.get())[DeliveryAddressViewModel::class.java]
        addresses.currentDeliveryAddress.value = null
        screen.step("click:Ayni Street")
        val picked = CabinetSession.await("the address picked", { addresses.currentDeliveryAddress.value })
        assertEquals("Ayni Street" to "2", picked.address to picked.entrance)
    }
}
