package ru.torronor.torronor.megafon.service.salomat

import android.widget.RatingBar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.serviceTile

/** A product's page opens its analogue's; a review posted from a product's page (opened from the pharmacy's page on the services tab) is among its reviews when the page opens again. */
@RunWith(RobolectricTestRunner::class)
// A phone's height: the pharmacy's product rows lie under its categories, below a small screen's fold.
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SalomatReviewTest {

    @Test
    fun aReviewPostedShowsOnTheProductsPage() {
        val (screen, nav) = serviceTile("+992900000742", 1)
        screen.until("the pharmacy's products") { screen.find("Ibuprofen 200 mg") != null }
        screen.step("click:Ibuprofen 200 mg")
        screen.until("the product") { nav.currentDestination?.id == R.id.aboutProductsSalomatFragment && screen.find("Ibuprofen 200 mg") != null && screen.find("post_rating") != null }
        // An analogue (the other pain reliever) opens its page over this one; back returns to this one.
        screen.step("click:Paracetamol 500 mg")
        screen.until("the analogue's page") { nav.previousBackStackEntry?.destination?.id == R.id.aboutProductsSalomatFragment }
        screen.step("back")
        screen.until("the product again") { screen.find("Ibuprofen 200 mg") != null && screen.find("post_rating") != null }
        screen.step("click:post_rating")
        screen.until("the review sheet") { screen.find("review_comment") != null }
        (screen.find("rating_bar") as RatingBar).rating = 4f
        screen.step("type:review_comment=Works fast")
        screen.step("click:button")
        screen.until("the thanks") { screen.find("button_successful") != null }
        screen.step("click:button_successful")

        screen.step("back")
        screen.until("the pharmacy") { nav.currentDestination?.id == R.id.salomatFragment && screen.find("Ibuprofen 200 mg") != null }
        screen.step("click:Ibuprofen 200 mg")
        screen.until("the reviews' tab") { screen.find("Review") != null }
        screen.step("click:Review")
        screen.until("the review on the page") { screen.find("Works fast") != null }
    }
}
