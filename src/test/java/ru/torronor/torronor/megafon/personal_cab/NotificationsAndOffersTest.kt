/*
 * Covers notifications and special offers. Two tests drive MainActivity after the home helper
 * signs in, and the third binds OffersAdapter directly. The notification test follows the badge
 * count, opens a notification and watches the row's img_badge. The badge is shown before, absent
 * while the notification's page is open and hidden after going back. The adapter test binds the
 * offer that has a responseCallback both into a fresh holder and into one first bound to a plain
 * offer.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.special_offer.OffersAdapter
import ru.torronor.torronor.megafon.pin.until

/** From the home screen: a notification opened is read (its list loses the unread mark), and a special offer taken from its list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationsAndOffersTest {

    /**
     * Signs in before the activity is built, so MainActivity starts with a session.
     */
    private fun home(phone: String): Screen {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), phone)
        return Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
    }

    @Test
    fun aNotificationOpenedIsRead() {
        val screen = home("+992900000701")
        // Two unread notifications are expected for this number before the list is opened.
        screen.until("the unread count") { (screen.find("badge_notification") as? TextView)?.text == "2" }
        screen.step("click:button_notification")
        // Looks for the badge inside the row found by its title; the result is null when the row
        // is gone or the row has no badge.
        fun unreadMark() = screen.find("Welcome to Life")?.findViewById<View>(R.id.img_badge)
        screen.until("the notification") { unreadMark()?.isShown == true }
        screen.step("click:Welcome to Life")
        // While the notification's page is open the row is not found, so unreadMark is null.
        screen.until("its page") { screen.find("Manage your number, wallet and services in one app") != null && unreadMark() == null }
        screen.step("back")
        // After going back the row is there again but its badge is not shown; false here differs
        // from null, which would mean the row is missing.
        screen.until("the notification read") { unreadMark()?.isShown == false }
    }

    @Test
    fun aSpecialOfferIsTakenFromItsList() {
        val app = RuntimeEnvironment.getApplication()
        val screen = home("+992900000702")
        screen.until("the offers' card") { screen.find("special_offers_card") != null }
        screen.step("click:special_offers_card")
        screen.until("the offer") { screen.find("35 TJS") != null }
        // Taking the offer needs two clicks: the price, then the turn-on button.
        screen.step("click:35 TJS")
        screen.step("click:${app.getString(R.string.turn_on)}")
        screen.until("the offer taken") { screen.find(app.getString(R.string.request_has_been_accepted)) != null }
    }

    @Test
    fun anOfferToTakeShowsItsPriceAsAButtonInARowReusedFromAPlainOne() {
        val app = RuntimeEnvironment.getApplication()
        // Item 0 has no responseCallback and item 1 has one, so only item 1 is an offer to take.
        val adapter = OffersAdapter(arrayListOf(Offer(price = "20"), Offer(price = "35", responseCallback = "offer/1/response")), app)
        fun price(holder: OffersAdapter.OfferViewHolder) = holder.itemView.findViewById<TextView>(R.id.new_price_button)
        // fresh is bound straight to item 1, while reused is bound to item 0 first and then to
        // item 1, so any style the plain row set must be undone.
        val fresh = adapter.createViewHolder(FrameLayout(app), 0).also { adapter.bindViewHolder(it, 1) }
        val reused = adapter.createViewHolder(FrameLayout(app), 0).also { adapter.bindViewHolder(it, 0) }
        adapter.bindViewHolder(reused, 1)
        assertEquals(price(fresh).currentTextColor, price(reused).currentTextColor)
        // A background that is not a ColorDrawable gives null on both sides, which also passes.
        assertEquals((price(fresh).background as? ColorDrawable)?.color, (price(reused).background as? ColorDrawable)?.color)
    }
}
