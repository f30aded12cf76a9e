package ru.torronor.torronor.megafon.personal_cab

import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** Rating the service from its link (a low mark with its reason), and a home-internet account's router loan from the home screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedbackAndRatingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aLowMarkIsSentWithItsReason() {
        CabinetSession.signIn(app, "+992900001301")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("myapp://csimark?action=pack"))
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java, link).setup())
        screen.until("the rating") { screen.find("Оцените подключение пакета") != null }
        (screen.find("ratingBar") as RatingBar).rating = 2f
        screen.step("click:Долго ждал")
        screen.step("click:submitButton")
        screen.until("the answer") { screen.find("Мы учтём ваш отзыв") != null }
    }

    @Test
    fun aHomeInternetAccountSeesItsLoan() {
        BackendServer.start()
        val repository = RegistrationRepository()
        EncryptedPrefs.getInstance(app).token = runBlocking {
            val requestId = repository.registerUser("704513", "device-704513", true).data!!.requestId
            repository.loginUser(EntryEndpoints.LAST_SMS["704513"]!!, requestId, false).data!!.token
        }
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the loan's button") { screen.find("loan_button") != null }
        screen.step("click:loan_button")
        screen.until("the loan") { screen.find("Роутер Wi-Fi") != null }
    }
}
