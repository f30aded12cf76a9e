package ru.torronor.torronor.megafon.personal_cab

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallback
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.benefit.BenefitViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.notification.NotificationViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.RemainsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.special_offer.OfferViewModel

/** Notifications with the home counter of unread ones, and a special offer taken (its pack bought at the offer's price). */
@RunWith(RobolectricTestRunner::class)
class NotificationsAndOffersTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun HomeViewModel.unread(count: String) {
        unreadChatNotification()
        CabinetSession.await("$count unread", { unreadChatNotification.value?.unreadPush }) { it == count }
    }

    @Test
    fun aNotificationReadLeavesTheCounter() {
        CabinetSession.signIn(app, "+992900000701")
        val notifications = NotificationViewModel(app)
        notifications.requestNotification("NotificationsFragment")
        val first = CabinetSession.await("the notifications", { notifications.notification.value }).first()
        assertEquals(false, first.status)
        val home = HomeViewModel(app)
        home.unread("2")

        val benefit = BenefitViewModel(app)
        benefit.updateStatusTarget(first.pushId!!, 3, first.targetType!!)
        CabinetSession.await("the notification read", { benefit.updateStatus.value })
        home.unread("1")
    }

    @Test
    fun aSpecialOfferTakenBuysItsPack() {
        CabinetSession.signIn(app, "+992900000702")
        val offers = OfferViewModel(app)
        offers.getUserOffers()
        val offer = CabinetSession.await("the offers", { offers.getUserOfferResponse.value }).single()
        offers.sendOffersCallback(OfferCallback("response", offer.responseCallback!!, offer.campaignId))
        CabinetSession.await("the offer taken", { offers.sendOfferCallbackResponse.value })

        val remains = RemainsViewModel(app)
        remains.requestRemainsRoot(false, "RemainsFragment")
        val internet = CabinetSession.await("the pack among own packs", { remains.remainsRoot.value }) { it.own!!.internet.size == 2 }
        assertEquals(15360.0, internet.own!!.internet.last().initialVolume!!.toDouble(), 0.0)
        offers.getUserOffers()
        CabinetSession.await("the offer shown as taken", { offers.getUserOfferResponse.value?.single()?.status }) { it }
    }
}
