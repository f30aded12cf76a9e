package ru.torronor.torronor.megafon.personal_cab

import backend.standin.BackendServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel

/** Ordering a new number: a number found by its digits is ordered with a tariff and the photos, and is then off sale. */
@RunWith(RobolectricTestRunner::class)
class NewNumberOrderTest {

    @Test
    fun aNumberFoundIsOrderedAndLeavesTheSale() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        val order = NewAbonentViewModel(app)
        order.requestTariffRoot()
        val tariff = CabinetSession.await("the tariffs", { order.tariffRoot.value }).tariffs.first()
        order.requestRootNumbers("0101")
        val groups = CabinetSession.await("the numbers", { order.rootNumber.value })
        // 992 55 000 01 01 repeats a pair of digits: the dearer group
        val fine = groups.single { group -> group.phones.any { it.msisdn == "992550000101" } }
        assertEquals("50", fine.price)

        order.phone = "992550000101"
        order.phonePrice = fine.price
        order.rtplId = tariff.rtplId
        order.packId = tariff.packId
        order.contactPhone = "992900002101"
        order.officeId = 1
        order.officeAddress = "Душанбе, пр. Рудаки 1"
        for (photo in listOf(order.userPhotoFile, order.frontPhotoFile, order.backPhotoFile)) {
            photo.value = File(app.cacheDir, "photo${photo.hashCode()}.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        }
        order.confirmOrder()
        assertTrue(CabinetSession.await("the order", { order.confirmResponse.value }).contains("992550000101"))

        order.requestRootNumbers("0101")
        CabinetSession.await("the number off sale", { order.rootNumber.value }) { list -> list.none { g -> g.phones.any { it.msisdn == "992550000101" } } }
        order.confirmOrder()
        CabinetSession.await("a second order refused", { order.confirmError.value })
    }
}
