/*
 * Walks the whole new-number order from MainActivity into NewAbonentActivity, using a local tap
 * helper that waits for a view by key and then clicks it. The three photo cards are filled the
 * same way. The test finds the file the app created in its cache dirs, writes a small JPEG into it
 * and delivers RESULT_OK for an image-capture intent. After the summary shows the chosen office
 * and the order is confirmed, a fresh NewAbonentViewModel searches the same digits until the
 * ordered number is gone.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.new_abonent.NewAbonentActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel
import ru.torronor.torronor.megafon.pin.until

/** Ordering a new number from the accounts sheet's "add an account": a number found by its digits, a tariff, the three photos and an office to pick it up at (by region); the order is taken and the number leaves the sale. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NewNumberOrderTest {

    @Test
    fun aNumberFoundIsOrderedAndLeavesTheSale() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900002101")
        // the user allows the camera, which the photos' camera app needs
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        // Waits before each click, since under the paused looper a view appears only after the
        // previous step's work has run; the key may be an id name or a visible text.
        fun tap(key: String) {
            screen.until(key) { screen.find(key) != null }
            screen.step("click:$key")
        }
        tap("account_phone_container")
        tap("add_account_button")
        tap("new_abonent")
        screen.until("the number search") { screen.activity is NewAbonentActivity && screen.find("search_text") != null }
        // Searches by the digits 0101; 992550000101 is expected among the results and is tapped
        // next.
        screen.step("type:search_text=0101")
        tap("992550000101")
        tap("Life S")
        tap("included_button")

        // each photo: its hint, then the camera app's picture
        fun photo(card: String) {
            // Scans both cache dirs, with listOfNotNull dropping a missing external one; the photo
            // files present before the tap are snapshotted so the new one can be told apart.
            val dirs = listOfNotNull(screen.activity.externalCacheDir, screen.activity.cacheDir)
            fun files() = dirs.flatMap { it.listFiles().orEmpty().filter { f -> f.name.startsWith("photo") } }.toSet()
            val before = files()
            tap(card)
            tap(app.getString(R.string.understand_keyword))
            // single() fails the test if confirming the hint created no new file or more than one.
            val file: File = (files() - before).single()
            // Fills the app's file with an 8×8 ARGB bitmap compressed as JPEG at quality 90, so
            // the app reads a real image back.
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Robolectric matches this result to the started ACTION_IMAGE_CAPTURE request; its
            // data is null, so the app has to take the picture from its file.
            shadowOf(screen.activity).receiveResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null)
        }
        photo("user_photo")
        screen.until("the selfie") { screen.find("user_photo_checked") != null }
        photo("front_side_passport_card")
        screen.until("the passport's front") { screen.find("front_photo_checked") != null }
        photo("back_side_password_card")
        screen.until("the passport's back") { screen.find("back_photo_checked") != null }
        screen.step("type:phone_edit_text=900002101")
        tap("checkbox")
        tap("pickup")
        tap("included_button")
        // Khujand is the region; 150 Lenin St. is the office picked within it.
        tap("Khujand")
        tap("150 Lenin St.")
        tap("choose_this_office")
        // The summary's delivery text must equal the chosen office exactly.
        screen.until("the order's summary with the office") { (screen.find("delivery") as? TextView)?.text?.toString() == "150 Lenin St." }
        tap("included_button")
        screen.until("the order taken") { screen.find(app.getString(R.string.order_confirmed)) != null }

        // the number is off sale
        val order = NewAbonentViewModel(app)
        order.requestRootNumbers("0101")
        // Polls rootNumber until no group lists 992550000101.
        CabinetSession.await("the number off sale", { order.rootNumber.value }) { list -> list.none { g -> g.phones.any { it.msisdn == "992550000101" } } }
    }
}
