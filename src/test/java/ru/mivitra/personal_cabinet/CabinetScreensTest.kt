package ru.mivitra.personal_cabinet

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Base64
import backend.standin.BackendServer
import backend.standin.MlpcEndpoints
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.koin.standalone.StandAloneContext.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.mivitra.android.torronor.life.feature.billingcache.di.MlpcLangIdInjector
import ru.mivitra.android.torronor.life.feature.billingcache.di.billingCacheDbInMemoryModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataBillingCacheDaoModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBBonusPackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBExpensesPackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBPackagePackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBServicePackagesDataProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDBTariffPackagesDataProviderModule
import ru.mivitra.personal_cabinet.di.Injector
import ru.mivitra.personal_cabinet.domain.common.LceStatus
import ru.mivitra.personal_cabinet.domain.requestreport.RequestReportAction
import ru.mivitra.personal_cabinet.ui.requestreport.RequestReportViewModel
import ru.mivitra.personal_cabinet.repository.remote.MlpcService
import ru.mivitra.personal_cabinet.ui.browser.CabinetBrowserActivity
import ru.mivitra.personal_cabinet.ui.general.GeneralFragment
import ru.mivitra.personal_cabinet.ui.main.PersonalCabinetActivity
import ru.mivitra.personal_cabinet.utils.function.Consumer
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import java.util.Date
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

/** The messenger's personal cabinet (PersonalCabinetActivity) over the billing stand-in (MlpcEndpoints). */
@RunWith(RobolectricTestRunner::class)
class CabinetScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** What PersonalCabinetManager hands the cabinet after sign-in: the session's number as the Basic-auth user. */
    private fun signIn(msisdn: String) {
        BackendServer.start()
        StandAloneContext.startKoin(
            listOf(
                module {
                    single<Context> { app }
                    single("SupportedLanguageList") { listOf("en", "ru") }
                    single<MlpcLangIdInjector> { object : MlpcLangIdInjector { override val langId = "1" } }
                },
                languageInteractorModule, billingCacheDbInMemoryModule, coreDataBillingCacheDaoModule,
                coreDataDBBonusPackagesDataProviderModule, coreDataDBServicePackagesDataProviderModule,
                coreDataDBTariffPackagesDataProviderModule, coreDataDBExpensesPackagesDataProviderModule,
                coreDataDBPackagePackagesDataProviderModule
            )
        )
        val auth = "Basic " + Base64.encodeToString("$msisdn:session-$msisdn".toByteArray(), Base64.NO_WRAP)
        val service = Retrofit.Builder()
            .baseUrl(BackendUrl.of("https://billing.example:3333"))
            .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", auth).build()) }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(MlpcService::class.java)
        val koin = getKoin().koinContext
        Injector.getInstance().init(
            app, service, koin.get<LanguageSelectorInteractor>(), msisdn, "1", Runnable { }, Runnable { }, Consumer { },
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get()
        )
    }

    /** As PersonalCabinetActivity's starters open it on a screen. */
    private fun start(tag: String): Screen {
        val intent = Intent(app, PersonalCabinetActivity::class.java).putExtra(PersonalCabinetActivity.EXTRA_STARTING_FRAGMENT, tag)
        return Screen(Robolectric.buildActivity(PersonalCabinetActivity::class.java, intent).setup()).apply { idle() }
    }

    private fun Screen.until(what: String, done: (String) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done(text())) {
            if (System.currentTimeMillis() > end) error("timed out waiting for $what:\n${text()}")
            idle(200)
        }
    }

    @Test
    fun theOverviewShowsTheBalanceAndBonuses() {
        signIn("992900000501")
        val screen = start(GeneralFragment.TAG)
        screen.until("the balance and bonuses") { it.contains("100") && it.contains("250") }
    }

    @Test
    fun theAppealOpensItsPage() {
        signIn("992900000507")
        val screen = start(GeneralFragment.TAG)
        screen.step("click:Appeal")
        screen.until("the appeal page") { screen.activity is CabinetBrowserActivity }
    }

    @Test
    fun aUsageReportIsSentOnceItsSmsCodeIsEntered() {
        signIn("992900000508")
        val viewModel = RequestReportViewModel(Injector.getInstance().provideRepository())
        viewModel.processAction(RequestReportAction.RequestReport("owner@example.com", "01.12.2026 00:00:00", "17.12.2026 23:59:59", "2"))
        val code = CabinetSession.await("the SMS code", {
            synchronized(BackendServer.start().log) { BackendServer.start().log.lastOrNull { it.startsWith("SMS to 992900000508: code ") } }
        }).substringAfterLast(" ")
        viewModel.processAction(RequestReportAction.CheckPinCode("owner@example.com", Date(), Date(), "2", "0000".takeIf { it != code } ?: "1111"))
        CabinetSession.await("the wrong code refused", { viewModel.state.value?.checkPinCodeStatus?.content as? LceStatus.Failure })
        viewModel.processAction(RequestReportAction.CheckPinCode("owner@example.com", Date(), Date(), "2", code))
        CabinetSession.await("the report sent", { MlpcEndpoints.sim("992900000508").reports.firstOrNull() })
    }
}
