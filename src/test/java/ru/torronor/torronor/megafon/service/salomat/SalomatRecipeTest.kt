/*
 * Tests the pharmacy's prescription flow under Robolectric with a paused main looper. The private
 * helper opens the prescription form through serviceTile and attaches two generated PNG files,
 * answering each picker launch with a file URI. Two tests start from the form it returns: one
 * sends the prescription and follows it through the history to the processed prescription and the
 * basket, the other taps the second photo and checks the viewer's page. The third test calls
 * MultipartFileUseCase directly on a text file and expects null.
 */
package ru.torronor.torronor.megafon.service.salomat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.service.salomat.domain.MultipartFileUseCase
import ru.torronor.torronor.megafon.service.salomat.presentation.history.recipes.SalomatRecipesFragment
import java.io.File

/** A prescription sent with two photos from the pharmacy's page (the services tab) is in the history, processed with the product its comment names, which goes into the basket. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SalomatRecipeTest {

    /** Signs [phone] in, opens the prescription form from the pharmacy's page and picks two photos for it ([name]0.png and [name]1.png). */
    private fun formWithTwoPhotos(phone: String, name: String): Pair<Screen, NavController> {
        val app = RuntimeEnvironment.getApplication()
        // The storage read permission is granted on the shadow application before the form opens,
        // because no user can answer a runtime prompt here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val (screen, nav) = serviceTile(phone, 1)
        val activity = screen.first
        screen.until("the pharmacy") { screen.find("add_recipe") != null }
        screen.step("click:add_recipe")
        // The wait needs both the destination and the grid's first cell, because the loop's first
        // tap targets recipes_recyclerview[0].
        screen.until("the prescription form") { nav.currentDestination?.id == R.id.salomatSendRecipeFragment && screen.find("recipes_recyclerview[0]") != null }

        // Two photos picked from the gallery: the add tile opens the picker, which answers a file.
        for (n in 0..1) {
            // Each photo is a real 40×40 PNG in the cache directory, so the URI handed back points
            // to decodable image bytes; name and n give recipe0.png, then recipe1.png.
            val photo = File(app.cacheDir, "$name$n.png").apply {
                outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // The loop relies on the add tile sitting at index n once n photos are in the grid.
            screen.step("click:recipes_recyclerview[$n]")
            // This takes the launch that the tap recorded; it is null if the tap started no
            // picker, and the next line then fails.
            val picker = shadowOf(activity).nextStartedActivityForResult
            // The result goes back with the picker's own intent, so it reaches the request that
            // launched it, carrying the photo's file URI.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            // Runs the paused looper so the picked photo is handled before the next tap.
            screen.idle()
        }
        return screen to nav
    }

    @Test
    fun aPrescriptionSentWithTwoPhotosIsInTheHistory() {
        val (screen, nav) = formWithTwoPhotos("+992900000741", "recipe")
        val activity = screen.first
        // The comment names Paracetamol, the product the processed prescription shows later.
        screen.step("type:edit_text=Paracetamol, twice a day")
        screen.step("click:button")

        screen.until("the prescriptions' history") {
            // The history is reached through nested fragment managers: the activity's container,
            // its primary navigation fragment, then the recipes fragment inside it; each link may
            // be null until navigation settles, hence the safe calls.
            val history = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment
            val recipes = history?.childFragmentManager?.fragments?.filterIsInstance<SalomatRecipesFragment>()?.firstOrNull()
            // The click sits inside the condition: && calls performClick only once the list has
            // exactly one row, and its true result ends the wait.
            val list = recipes?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            (list?.childCount ?: 0) == 1 && list!!.getChildAt(0).performClick()
        }
        screen.until("the processed prescription with its product") {
            nav.currentDestination?.id == R.id.salomatAboutRecipeFragment && screen.find("Paracetamol 500 mg") != null
        }
        screen.step("click:button")
        screen.until("the basket with the prescription's product") {
            nav.currentDestination?.id == R.id.salomatBasketFragment && screen.find("Paracetamol 500 mg") != null
        }
    }

    @Test
    fun theSecondPhotoTappedOpensInTheViewer() {
        val (screen, nav) = formWithTwoPhotos("+992900000748", "viewed")

        screen.step("click:recipes_recyclerview[1]")
        screen.until("the second photo in the viewer") {
            nav.currentDestination?.id == R.id.salomatRecipePhotoFragment && (screen.find("view_pager") as? ViewPager2)?.currentItem == 1
        }
    }

    /** A file picked as a photo that is no picture gives no part to upload, instead of a crash. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFileThatIsNoPictureGivesNoPart() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "note.txt").apply { writeText("no picture") }
        // NATIVE graphics mode gives real bitmap decoding, so the null comes from the bytes
        // failing to decode as a picture.
        assertNull(MultipartFileUseCase(app)(Uri.fromFile(file), "recipe_1"))
    }
}
