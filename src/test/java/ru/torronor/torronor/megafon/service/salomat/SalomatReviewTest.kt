package ru.torronor.torronor.megafon.service.salomat

import android.widget.RatingBar
import androidx.core.os.bundleOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.serviceGraph

/** A review posted from a product's page is among its reviews when the page opens again. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SalomatReviewTest {

    @Test
    fun aReviewPostedShowsOnTheProductsPage() {
        val (screen, nav) = serviceGraph(R.xml.salomat_nav_graph, "+992900000742")
        nav.navigate(R.id.aboutProductsSalomatFragment, bundleOf("productId" to 102))
        screen.until("the product") { screen.find("Ibuprofen 200 mg") != null && screen.find("post_rating") != null }
        screen.step("click:post_rating")
        screen.until("the review sheet") { screen.find("review_comment") != null }
        (screen.find("rating_bar") as RatingBar).rating = 4f
        screen.step("type:review_comment=Works fast")
        screen.step("click:button")
        screen.until("the thanks") { screen.find("button_successful") != null }
        screen.step("click:button_successful")

        nav.navigate(R.id.aboutProductsSalomatFragment, bundleOf("productId" to 102))
        screen.until("the reviews' tab") { screen.find("Review") != null }
        screen.step("click:Review")
        screen.until("the review on the page") { screen.find("Works fast") != null }
    }
}
