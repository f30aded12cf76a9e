package ru.torronor.torronor.megafon.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main.WalletIdentificationFragment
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

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    private fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** Runs the main looper, frames included, until [done] holds. */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what on ${shown()?.javaClass?.simpleName}: " +
                    nodes().map { it.config.getOrNull(SemanticsProperties.Text) } +
                    shown()?.view?.let { v -> Screen.views(v).filterIsInstance<TextView>().map { "${it.text}/${it.visibility}" } }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    /** The Compose nodes on screen (the activity and its dialogs), as a user sees them merged. */
    private fun nodes(): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap { Screen.views(it) }.filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun node(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun click(text: String) {
        val node = node(text) ?: error("no node shows \"$text\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The limits screen with its identification button: the app's link opens it over the wallet;
     * once the wallet has its data (the identification's state), its status row opens it again.
     */
    private fun openLimits(phone: String) {
        WalletSession.signIn(RuntimeEnvironment.getApplication(), phone)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://life.tj/identification"))
        activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        await("the limits") { shown() is WalletLimitsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        val wallet = ViewModelProvider(activity)[WalletViewModel::class.java]
        await("the wallet's data") { shown() is WalletFragment && wallet.walletMainData.value != null }
        shown()!!.requireView().findViewById<View>(R.id.linear_identification_status).performClick()
        await("the limits with their button") {
            shown() is WalletLimitsFragment && shown()!!.view?.findViewById<View>(R.id.identification_button)?.isShown == true
        }
    }

    @Test
    fun theLimitsButtonOpensTheIdentificationGuide() {
        openLimits("+992501110041")
        shown()!!.requireView().findViewById<View>(R.id.identification_button).performClick()
        val guide = activity.getString(R.string.identification_passport_guide_1_title)
        await("the passport guide") { shown() is WalletIdentificationFragment && node(guide) != null }
    }
}
