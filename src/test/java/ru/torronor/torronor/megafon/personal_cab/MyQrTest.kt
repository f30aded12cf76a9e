/*
 * Checks the My QR code page by decoding the drawn bitmap with ZXing and comparing the text with
 * the signed-in number. The test signs in, marks external storage as mounted, opens MainActivity
 * and moves to the more tab and its My QR code row. It then waits for the image to hold a
 * BitmapDrawable before reading it.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowEnvironment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until

/** My number as a QR code, from the more tab: the code shown reads as the subscriber's number, and it can be shared once saved. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyQrTest {

    /**
     * Maps every fully transparent pixel to white and every other pixel to black, so any non-zero
     * alpha counts as a module; MultiFormatReader throws NotFoundException when it finds no code,
     * which fails the test.
     */
    private fun Bitmap.decode(): String {
        // The modules are drawn on a transparent ground: as a scanner sees it on a light screen
        val pixels = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
            .map { if (Color.alpha(it) == 0) Color.WHITE else Color.BLACK }.toIntArray()
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun theCodeReadsAsTheNumber() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001501")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the tabs") { screen.find("more_nav_graph") != null }
        screen.step("click:more_nav_graph")
        screen.until("the more list") { screen.find("My QR code") != null }
        screen.step("click:My QR code")
        // Waiting for a BitmapDrawable, not just for the view, skips the state before the code is
        // drawn; the casts below rely on it.
        screen.until("the code") { (screen.find("image") as? ImageView)?.drawable is BitmapDrawable }
        val image = screen.find("image") as ImageView
        // The signed-in +992900001501 must decode as 900001501, that is, the number without its
        // +992 prefix.
        assertEquals("900001501", (image.drawable as BitmapDrawable).bitmap.decode())
        // The share button is waited for only after the code has been read.
        screen.until("the share button") { screen.activity.findViewById<View>(R.id.share).visibility == View.VISIBLE }
    }
}
