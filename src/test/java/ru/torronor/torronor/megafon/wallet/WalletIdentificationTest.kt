/*
 * Drives remote identification inside MainActivity, with both the looper and the Choreographer
 * paused. shown() reads the nav host's current fragment. nodes(), node() and click() find Compose
 * semantics nodes by their exact text across the activity and its showing dialogs and invoke their
 * OnClick action. await() steps the main looper in 16 ms slices until a condition holds or 20
 * seconds of real time pass. openLimits assigns activity and host, so each test calls it before
 * any helper that reads the screen; the last test first uploads the passport and selfie through
 * their view models.
 */
package ru.torronor.torronor.megafon.wallet

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main.WalletIdentificationFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.passport_capture.PassportCaptureFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.passport_capture.PassportCaptureViewModel
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs.PassportAddRequiredDocsFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture.PassportSelfieCaptureViewModel
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.success_result.IdentificationSuccessResultFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletLimitsFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import java.io.File
import java.time.Duration

/**
 * Remote identification from the wallet's limits screen (opened by the app's /identification link):
 * its guide, and the documents the review asks for once the passport photos are uploaded. The
 * capture screens need a camera, which the host lacks; their uploads run through their view models.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletIdentificationTest {

    /**
     * Both are assigned by openLimits; shown(), nodes() and the failure text of await() read them.
     */
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    /** Compose's popups (the documents' picker sheet) ask for a frame after each frame: frames come every 16 ms of the clock. */
    @Before
    fun framesOnTheClock() {
        ShadowChoreographer.setPaused(true)
        // Paired with await's 16 ms idleFor steps, each step advances the clock by exactly one
        // frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * The nav host's current destination fragment; it is null until the first navigation has
     * committed.
     */
    private fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** Runs the main looper, frames included, until [done] holds. */
    private fun await(what: String, done: () -> Boolean) {
        // The deadline uses real time, not the Robolectric clock that idleFor advances.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // On timeout the message lists the Compose texts and each TextView's text and
            // visibility on the shown fragment.
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what on ${shown()?.javaClass?.simpleName}: " +
                    nodes().map { it.config.getOrNull(SemanticsProperties.Text) } +
                    shown()?.view?.let { v -> Screen.views(v).filterIsInstance<TextView>().map { "${it.text}/${it.visibility}" } }
            }
            // Advances the paused looper's clock by one frame and runs the tasks that are now due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The real sleep gives work off the main thread time to post its results before the
            // next check.
            Thread.sleep(10)
        }
    }

    /** The Compose nodes on screen (the activity and its dialogs), as a user sees them merged. */
    private fun nodes(): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap { Screen.views(it) }.filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Nodes are merged, so a clickable's child text sits on the clickable node itself, and click()
     * can call OnClick on the match.
     */
    private fun node(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun click(text: String) {
        val node = node(text) ?: error("no node shows \"$text\"")
        // The get throws if the matched node has no click action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The limits screen with its identification button: the app's link opens it over the wallet;
     * once the wallet has its data (the identification's state), its status row opens it again.
     */
    private fun openLimits(phone: String) {
        WalletSession.signIn(RuntimeEnvironment.getApplication(), phone)
        // The link alone opens the limits screen, before the wallet has loaded any data.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://life.tj/identification"))
        activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        await("the limits") { shown() is WalletLimitsFragment }
        // Back leaves the limits for the wallet, whose status row opens them again with the data
        // loaded.
        activity.onBackPressedDispatcher.onBackPressed()
        // This is the activity-scoped WalletViewModel; the wait below needs its walletMainData to
        // be filled.
        val wallet = ViewModelProvider(activity)[WalletViewModel::class.java]
        await("the wallet's data") { shown() is WalletFragment && wallet.walletMainData.value != null }
        shown()!!.requireView().findViewById<View>(R.id.linear_identification_status).performClick()
        await("the limits with their button") {
            // isShown also requires every ancestor to be visible, not just the button.
            shown() is WalletLimitsFragment && shown()!!.view?.findViewById<View>(R.id.identification_button)?.isShown == true
        }
    }

    @Test
    fun theLimitsButtonOpensTheIdentificationGuide() {
        openLimits("+992501110041")
        // The limit's row must be there before the identification button is tapped.
        await("the limit's row") { shown()!!.requireView().findViewById<ViewGroup>(R.id.recycler_view).childCount == 1 }
        shown()!!.requireView().findViewById<View>(R.id.identification_button).performClick()
        val guide = activity.getString(R.string.identification_passport_guide_1_title)
        await("the passport guide") { shown() is WalletIdentificationFragment && node(guide) != null }
    }

    @Test
    fun theSelfieIntroButtonSaysContinue() {
        openLimits("+992501110681")
        shown()!!.requireView().findViewById<View>(R.id.identification_button).performClick()
        await("the passport guide") { shown() is WalletIdentificationFragment }
        // This navigates straight to the selfie intro, skipping the capture screen that needs a
        // camera.
        host.navController.navigate(R.id.passportSelfieCaptureIntroFragment)
        await("the selfie intro's button") { node(activity.getString(R.string.continue_keyword)) != null }
    }

    @Test
    fun theShutterComesBackWhenNoCameraIsBound() {
        // With the camera permission already granted, the guide's permission button leads on to
        // the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openLimits("+992501110593")
        shown()!!.requireView().findViewById<View>(R.id.identification_button).performClick()
        val guide = activity.getString(R.string.identification_passport_guide_1_title)
        await("the passport guide") { shown() is WalletIdentificationFragment && node(guide) != null }
        click(activity.getString(R.string.give_permission_description))
        await("the passport's capture") { shown() is PassportCaptureFragment }
        // The host has no camera, so none is bound: a tap on the shutter cannot capture.
        val shutter = shown()!!.requireView().findViewById<View>(R.id.take_photo_inner)
        shutter.performClick()
        // After the tap the shutter must still be visible.
        assertEquals(View.VISIBLE, shutter.visibility)
    }

    @Test
    fun theDocumentsAskedForAfterThePassportArePickedAndSent() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110042")
        // The capture screens' uploads: front, back with the front's record, the selfie with it.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // The crop is set directly, as the capture screen would after cropping a photo.
        val passport = PassportCaptureViewModel(app).apply { croppedBitmap = photo }
        passport.uploadFront()
        await("the front side") { passport.uploadResult.value is Resource.Success }
        // This is the front's record inside the Success resource; the !! fails if the upload
        // returned no record.
        val front = passport.uploadResult.value.data!!.data!!
        // The result is reset so the next wait cannot match the front's Success.
        passport.resetUploadResult()
        passport.uploadBack(front)
        await("the back side") { passport.uploadResult.value is Resource.Success }
        val selfie = PassportSelfieCaptureViewModel(app).apply { setCroppedBitmap(photo) }
        // At this point passport.uploadResult holds the back side's Success, so the selfie is sent
        // with that record.
        selfie.uploadSelfie(passport.uploadResult.value.data!!.data!!)
        await("the selfie") { selfie.uploadResult.value is Resource.Success }

        // The review asks for more documents: the limits screen's button adds them.
        openLimits("+992501110042")
        val button = shown()!!.requireView().findViewById<TextView>(R.id.identification_button)
        // The add_document label shows that the review asks for more documents.
        assertEquals(activity.getString(R.string.add_document), button.text.toString())
        button.performClick()
        await("the documents asked for") { shown() is PassportAddRequiredDocsFragment && node("Add documents") != null }

        // One PNG serves for both required documents.
        val picture = File(app.cacheDir, "document.png").apply {
            outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Each label marks an empty document slot; once a file is picked the label is gone.
        for (placeholder in listOf("The passport's registration page", "Taxpayer number (INN) certificate")) {
            click(placeholder)
            await("the picker sheet") { node(activity.getString(R.string.choose_from_a_file_or_gallery)) != null }
            click(activity.getString(R.string.choose_from_a_file_or_gallery))
            // peek leaves the launch recorded, so the next line can still take it.
            await("the gallery") { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            await("the picked document") { node(placeholder) == null }
            // The sheet stays until it is dismissed.
            click(activity.getString(R.string.cancel))
            // The sheet is closed so that the next placeholder is tapped from the page itself.
            await("the sheet closed") { node(activity.getString(R.string.choose_from_a_file_or_gallery)) == null }
        }

        // Send submits the picked documents; success shows its title, and the button back to the
        // main page returns to the wallet.
        click(activity.getString(R.string.send))
        val title = activity.getString(R.string.identification_success_result_title)
        await("the success") { shown() is IdentificationSuccessResultFragment && node(title) != null }
        click(activity.getString(R.string.go_to_main_page))
        await("the wallet") { shown() is WalletFragment }
    }
}
