package ru.torronor.torronor.megafon.personal_cab

import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedback
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.csi.CSIViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.feedback.FeedbackViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** Rating the service (the reasons for a pack, a mark with its comment), a network-quality appeal at a point, and a home-internet account's loan. */
@RunWith(RobolectricTestRunner::class)
class FeedbackAndRatingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aMarkAndANetworkAppealAreTaken() {
        CabinetSession.signIn(app, "+992900001301")
        val csi = CSIViewModel(app)
        csi.getReasons("pack")
        val marks = CabinetSession.await("the reasons", { csi.getReasonsResponse.value })
        assertEquals("Оцените подключение пакета", marks.title)
        csi.sendFeedback(CSIFeedback(2, marks.reasons!!.first().reason))
        assertEquals("Мы учтём ваш отзыв", CabinetSession.await("the answer", { csi.sendFeedbackResponse.value }).message)

        val feedback = FeedbackViewModel(app)
        feedback.latitude.value = "38.5598"
        feedback.longitude.value = "68.7870"
        feedback.registerAppeal()
        assertEquals("Обращение №1 принято", CabinetSession.await("the appeal", { feedback.registerAppealResult.value }).message)
    }

    @Test
    fun aHomeInternetAccountSeesItsLoan() {
        BackendServer.start()
        val repository = RegistrationRepository()
        EncryptedPrefs.getInstance(app).token = runBlocking {
            val requestId = repository.registerUser("704513", "device-704513", true).data!!.requestId
            repository.loginUser(EntryEndpoints.LAST_SMS["704513"]!!, requestId, false).data!!.token
        }
        val home = HomeViewModel(app)
        home.requestMainData("LoanHomeInternetFragment")
        val loan = CabinetSession.await("the loan", { home.mainData.value?.loanInfo?.singleOrNull() })
        assertEquals("450.00", loan.loanBalance)
    }
}
