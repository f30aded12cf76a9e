/*
 * Runs the personal cabinet's screens against the billing backend started by BackendServer and
 * checks results in MlpcEndpoints' record for each number. signIn wires the cabinet by hand. Rx io
 * and Room's disk executor are routed to one four-thread pool, Koin holds the language and
 * billing-cache modules, and a Retrofit MlpcService adds a Basic Authorization header to each
 * request before Injector is initialised. settle, tap and the local until advance the main looper
 * only when that pool is idle, so each check runs on a settled screen. Each test signs in with its
 * own number, and tearDown removes the Rx and executor hooks and shuts the pool down.
 */
package ru.mivitra.personal_cabinet

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import backend.standin.BackendServer
import backend.standin.MlpcEndpoints
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.koin.standalone.StandAloneContext.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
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
import ru.mivitra.personal_cabinet.repository.remote.MlpcService
import ru.mivitra.personal_cabinet.ui.bonuses.BonusesFragment
import ru.mivitra.personal_cabinet.ui.browser.CabinetBrowserActivity
import ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsFragment
import ru.mivitra.personal_cabinet.ui.general.GeneralFragment
import ru.mivitra.personal_cabinet.ui.main.PersonalCabinetActivity
import ru.mivitra.personal_cabinet.ui.mytariff.MyTariffFragment
import ru.mivitra.personal_cabinet.ui.packages.PackagesFragment
import ru.mivitra.personal_cabinet.ui.services.ServicesFragment
import ru.mivitra.personal_cabinet.utils.function.Consumer
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule
import ru.torronor.torronor.megafon.Screen
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

/** The messenger's personal cabinet (PersonalCabinetActivity) over the billing stand-in (MlpcEndpoints). */
@RunWith(RobolectricTestRunner::class)
class CabinetScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** What PersonalCabinetManager hands the cabinet after sign-in: the session's number as the Basic-auth user. */
    private fun signIn(msisdn: String) {
        // All Rx io work runs on ioPool, so settle can tell when it is finished by comparing the
        // pool's counters.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(ioPool) }
        // Room runs its Rx queries on the arch io executor: on the same pool, settle() waits for them too
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = ioPool.execute(runnable)
            // Main-thread posts go to the main looper, which runs them only when settle idles it.
            override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
            override fun isMainThread() = Looper.getMainLooper().isCurrentThread
        })
        // The backend is started before the Retrofit service below is built and used.
        BackendServer.start()
        StandAloneContext.startKoin(
            listOf(
                module {
                    single<Context> { app }
                    // A named binding with the languages offered, including the "en" that is
                    // selected below.
                    single("SupportedLanguageList") { listOf("en", "ru") }
                    single<MlpcLangIdInjector> { object : MlpcLangIdInjector { override val langId = "2" } }
                },
                languageInteractorModule, billingCacheDbInMemoryModule, coreDataBillingCacheDaoModule,
                coreDataDBBonusPackagesDataProviderModule, coreDataDBServicePackagesDataProviderModule,
                coreDataDBTariffPackagesDataProviderModule, coreDataDBExpensesPackagesDataProviderModule,
                coreDataDBPackagePackagesDataProviderModule
            )
        )
        // The Basic credentials are number:session-number, Base64-encoded without line wraps. For
        // 992900000501, the user is 992900000501 and the password session-992900000501.
        val auth = "Basic " + Base64.encodeToString("$msisdn:session-$msisdn".toByteArray(), Base64.NO_WRAP)
        // The interceptor sets the Authorization header on every request, and response bodies are
        // parsed with Gson.
        val service = Retrofit.Builder()
            .baseUrl(BackendUrl.of("https://billing.example:3333"))
            .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", auth).build()) }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(MlpcService::class.java)
        val koin = getKoin().koinContext
        // English chosen on the messenger's language selector (its screens default to Russian)
        koin.get<LanguageSelectorInteractor>().onLangSelected(app, "en")
        // Injector gets the service, the language interactor, the number, language id "2", two
        // no-op Runnables and a Consumer that records each page handed to the browser in opened.
        // The five koin.get() calls are resolved by the parameter types init declares.
        Injector.getInstance().init(
            app, service, koin.get<LanguageSelectorInteractor>(), msisdn, "2", Runnable { }, Runnable { }, Consumer { opened += it },
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get()
        )
    }

    /** As PersonalCabinetActivity's starters open it on a screen. */
    private fun start(tag: String) = Screen(open(tag))

    /** The cabinet opened on the screen [tag], settled; its controller, for a test that recreates it. */
    private fun open(tag: String): ActivityController<PersonalCabinetActivity> {
        // The starting screen is chosen by the fragment TAG passed in EXTRA_STARTING_FRAGMENT.
        val intent = Intent(app, PersonalCabinetActivity::class.java).putExtra(PersonalCabinetActivity.EXTRA_STARTING_FRAGMENT, tag)
        // setup runs create, start and resume; settle then lets the first loads finish before the
        // caller checks anything.
        return Robolectric.buildActivity(PersonalCabinetActivity::class.java, intent).setup().also { settle() }
    }

    /** The web pages that the cabinet hands the app's browser. */
    private val opened = mutableListOf<String>()

    /**
     * A fixed pool of four threads with an unbounded queue, so submitted work is never rejected;
     * its task counters are what settle waits on.
     */
    private val ioPool = ThreadPoolExecutor(4, 4, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

    @After
    fun tearDown() {
        // Removes signIn's global hooks; ioPool belongs to this test instance, and shutdown lets
        // its threads end.
        RxJavaPlugins.reset()
        ArchTaskExecutor.getInstance().setDelegate(null)
        ioPool.shutdown()
    }

    /** Lets the main looper's clock run only once the Rx io work and Room queries posted so far are done, as on a device where the cache answers at once. */
    private fun settle(ms: Long = 500) {
        var left = ms
        while (left > 0) {
            // Waits until every task submitted to the pool has completed, including tasks that
            // earlier looper work submitted.
            while (ioPool.completedTaskCount != ioPool.taskCount) Thread.sleep(5)
            // Each round advances the main looper's clock by 100 ms. settle(500) makes five
            // rounds, and settle(250) makes three, so 300 ms pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            left -= 100
        }
    }

    /** Taps [key] once it shows: under load a dialog may come a little after the tap that opens it. */
    private fun Screen.tap(key: String) {
        // Waits until key can be found, then looks the view up again for the click.
        until(key) { find(key) != null }
        find(key)!!.performClick()
        // Settling after each tap lets the load or dialog it starts finish before the next step.
        settle()
    }

    private fun Screen.until(what: String, done: (String) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // done gets the screen's text dump on each check, with settle(200) between checks. After
        // 30 s the error includes the current text.
        while (!done(text())) {
            if (System.currentTimeMillis() > end) error("timed out waiting for $what:\n${text()}")
            settle(200)
        }
    }

    @Test
    fun theOverviewShowsTheBalanceAndBonuses() {
        signIn("992900000501")
        val screen = start(GeneralFragment.TAG)
        // Passes once both amounts appear anywhere in the text dump.
        screen.until("the balance and bonuses") { it.contains("100") && it.contains("250") }
    }

    @Test
    fun aTariffChosenFromTheListBecomesTheCurrentOne() {
        signIn("992900000502")
        val screen = start(MyTariffFragment.TAG)
        screen.until("the current tariff") { it.contains("Basic") }
        screen.tap("Change tariff")
        screen.until("the tariffs one can change to") { it.contains("Smart") && it.contains("Unlimited") }
        screen.tap("Smart")
        screen.until("the tariff's page") { it.contains("500 minutes and 5 GB a month") }
        screen.tap("About the tariff")
        // The About page is handed to the browser Consumer and never opened. Its address must end
        // with LANG_ID=2, the language id given to Injector, and the chosen tariff's id.
        assertTrue(opened.single().endsWith("/tariff?LANG_ID=2&id=2"))
        screen.tap("Change")
        screen.tap("Yes")
        // The change is confirmed in the backend's record for this number, not on the screen.
        screen.until("the change") { MlpcEndpoints.sim("992900000502").tariffId == 2 }
        assertEquals(55.0, MlpcEndpoints.sim("992900000502").balance, 0.001)
    }

    @Test
    fun aTariffOpensFromTheListAfterItIsRecreated() {
        signIn("992900000512")
        val cabinet = open(MyTariffFragment.TAG)
        val screen = Screen(cabinet)
        screen.tap("Change tariff")
        screen.until("the tariffs one can change to") { it.contains("Smart") }
        // recreate destroys the activity and builds it again from saved state; the list must still
        // open a tariff after that.
        cabinet.recreate()
        settle()
        screen.tap("Smart")
        // The text dump is expected to include the shown page's fragment name, which identifies
        // the page.
        screen.until("the tariff's page") { it.contains("TariffActionFragment") }
        // the page would otherwise still answer the next test's confirmation
        cabinet.pause().stop().destroy()
    }

    @Test
    fun aServiceIsSwitchedOn() {
        signIn("992900000503")
        val screen = start(ServicesFragment.TAG)
        screen.until("the services") { it.contains("Who called") }
        screen.tap("Who called")
        screen.until("the service's page") { it.contains("SMS about missed calls") }
        screen.tap("Switch on")
        screen.tap("Yes")
        // Success is read from the backend's services set for this number.
        screen.until("the service on") { 11 in MlpcEndpoints.sim("992900000503").services }
    }

    @Test
    fun aServiceOfMineIsSwitchedOff() {
        signIn("992900000509")
        val screen = start(ServicesFragment.TAG)
        // The tab label is expected to count this number's one service that is on.
        screen.until("my services") { it.contains("Mine(1)") }
        screen.tap("Mine(1)")
        screen.until("the service on") { it.contains("Call waiting") }
        screen.tap("Call waiting")
        screen.tap("Switch off")
        screen.tap("Yes")
        screen.until("the service off") { 12 !in MlpcEndpoints.sim("992900000509").services }
    }

    @Test
    fun aPackageOfTheSameTypeIsSwitchedOff() {
        signIn("992900000510")
        // Package 23, the id the activation test below expects after tapping 1 GB, is put on the
        // backend for this number before the screen loads.
        MlpcEndpoints.sim("992900000510").packages[23] = 1024
        val screen = start(PackagesFragment.TAG)
        screen.until("the package types") { it.contains("Internet") }
        screen.tap("Internet")
        screen.until("the internet packages") { it.contains("5 GB") }
        screen.tap("5 GB")
        // the package's page names the one of its type to switch off first
        screen.until("the package on") { it.contains("1 GB") }
        screen.tap("1 GB")
        // its page loads the package from the backend; "Switch off" does nothing before that
        screen.until("the package's page") { it.contains("PackageDeactivateFragment") && it.contains("1 GB for 30 days") }
        screen.tap("Switch off")
        screen.tap("Yes")
        // Success is package 23 leaving the backend's record.
        screen.until("the package off") { 23 !in MlpcEndpoints.sim("992900000510").packages }
    }

    @Test
    fun aPackageIsActivatedAndItsRemainsShow() {
        signIn("992900000504")
        val screen = start(PackagesFragment.TAG)
        screen.until("the package types") { it.contains("Internet") }
        screen.tap("Internet")
        screen.until("the internet packages") { it.contains("1 GB") && it.contains("5 GB") }
        screen.tap("1 GB")
        screen.until("the package's page") { it.contains("Activate") }
        screen.tap("Activate")
        screen.tap("Yes")
        screen.until("the package on") { 23 in MlpcEndpoints.sim("992900000504").packages }
        assertEquals(85.0, MlpcEndpoints.sim("992900000504").balance, 0.001)
    }

    @Test
    fun aPackageOpensFromTheListAfterItIsRecreated() {
        signIn("992900000513")
        val cabinet = open(PackagesFragment.TAG)
        val screen = Screen(cabinet)
        screen.tap("Internet")
        screen.until("the internet packages") { it.contains("1 GB") }
        cabinet.recreate()
        settle()
        screen.tap("1 GB")
        screen.until("the package's page") { it.contains("Activate") }
        // the page would otherwise still answer the next test's confirmation
        cabinet.pause().stop().destroy()
    }

    @Test
    fun bonusesAreSpentOnAPack() {
        signIn("992900000505")
        val screen = start(BonusesFragment.TAG)
        screen.until("the bonuses") { it.contains("250") }
        screen.tap("What to spend them on")
        screen.until("the packs") { it.contains("30 minutes") }
        screen.tap("30 minutes")
        screen.tap("mlpc_fragment_bonuses_activate_btn")
        screen.tap("Yes")
        screen.until("the bonuses spent") { MlpcEndpoints.sim("992900000505").bonuses == 150 }
        // Two back presses leave the pack's pages for the screen that offers My last activations.
        screen.activity.onBackPressed()
        screen.activity.onBackPressed()
        settle()
        screen.tap("My last activations")
        screen.until("the last activation") { it.contains("BonusesLastActivationsFragment") && it.contains("30 minutes") }
    }

    @Test
    fun theMonthsExpensesAndTopUpsShow() {
        signIn("992900000506")
        val screen = start(ExpensesReplenishmentsFragment.TAG)
        screen.until("the expenses by group") { it.contains("Calls") && it.contains("Internet") }
        screen.tap("Top-ups")
        screen.until("the top-ups") { it.contains("ReplenishmentsFragment") && it.contains("50") }
    }

    @Test
    fun theAppealOpensItsPage() {
        signIn("992900000507")
        val screen = start(GeneralFragment.TAG)
        screen.tap("Appeal")
        screen.until("the appeal page") { screen.activity is CabinetBrowserActivity }
    }

    @Test
    fun theAppealIsNotOpenedAgainWhenTheOverviewIsRecreated() {
        signIn("992900000511")
        val intent = Intent(app, PersonalCabinetActivity::class.java).putExtra(PersonalCabinetActivity.EXTRA_STARTING_FRAGMENT, GeneralFragment.TAG)
        // Built the same way as open(GeneralFragment.TAG), keeping the controller for recreate.
        val cabinet = Robolectric.buildActivity(PersonalCabinetActivity::class.java, intent).setup()
        val screen = Screen(cabinet).also { settle() }
        screen.tap("Appeal")
        screen.until("the appeal page") { screen.activity is CabinetBrowserActivity }
        cabinet.recreate()
        settle()
        // The recreated cabinet must record no activity start; nextStartedActivity returns null
        // when none was recorded.
        assertNull(shadowOf(cabinet.get()).nextStartedActivity)
    }
}
