/*
 * Starts FinancesActivity on one destination at a time, the way FinancesNavigator starts it, over
 * a FinancesSession given the Koin modules that the messenger would supply. Most tests first set a
 * PIN and sign in through openWallet. They then drive the screen with Screen's step and until,
 * whose checks receive the screen's text. Each ends by checking the backend's state through
 * FinancesApiService's blocking calls. submitBankPage handles the bank's web pages by fetching the
 * loaded form over OkHttp and submitting it, then handing the return URL to the web view's client.
 * cardMenu reaches a card row's popup menu.
 */
package ru.mivitra.finances

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import com.google.android.material.textfield.TextInputLayout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.mivitra.android.torronor.life.feature.billingcache.di.billingCacheDbInMemoryModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataBillingCacheDaoModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDbPaymentHistoryProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDbCategoryProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDbShopProviderModule
import ru.mivitra.android.torronor.life.feature.billingcache.di.coreDataDbEventProviderModule
import ru.mivitra.finances.di.financialLazyModule
import ru.mivitra.finances.di.config.FinancesLicenseConfig
import ru.mivitra.finances.di.financialServicesLazyModule
import ru.mivitra.finances.domain.mycards.MyCardsMode
import ru.mivitra.finances.mycards.MyCardsFragment
import ru.mivitra.finances.interactors.finance.pincode.PincodeAuthResult.PincodeAuthStatus
import ru.mivitra.finances.interactors.payWallet.NetworkPayWalletInteractor
import ru.mivitra.finances.navigation.FinanceInDaMainNav
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.retrofit.FinancesApiService
import ru.mivitra.finances.ui.FinancesActivity
import ru.mivitra.finances.ui.scanner.FinancesScanner.FinancesScannerActivity
import ru.mivitra.finances.utils.FinancesHole
import ru.mivitra.region.di.regionModule
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.latestPopupList
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

/** FinancesActivity opened on a page as the wallet home's menu opens it: the payment history, paying a shop. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** What the messenger's DI gives the wallet: the app, its languages, the way out to the wallet tab (unused here); the billing cache's modules follow. */
    private val shell = module {
        single<Context> { app }
        single<Application> { app }
        single("SupportedLanguageList") { listOf("en", "ru") }
        single("SupportedRegionList") { listOf("TJ", "RU", "UZ", "KZ", "KG") }
        single<FinanceInDaMainNav> {
            object : FinanceInDaMainNav {
                override fun gotoMain(sourceFragment: Fragment) = Unit
                override fun gotoAuth(sourceFragment: Fragment) = Unit
            }
        }
        // The two licence links are passed as string resource ids from the app.
        single { FinancesLicenseConfig(ru.torronor.torronor.megafon.R.string.life_purse_licence_link, ru.torronor.torronor.megafon.R.string.life_credit_licence_link) }
    }

    /**
     * FinancesSession.start puts the system resolver ahead of these; the billing cache's modules
     * are the in-memory ones.
     */
    private fun startWallet(phone: String) = FinancesSession.start(
        phone, shell, languageInteractorModule, regionModule, financialServicesLazyModule, financialLazyModule,
        billingCacheDbInMemoryModule, coreDataBillingCacheDaoModule, coreDataDbPaymentHistoryProviderModule,
        coreDataDbCategoryProviderModule, coreDataDbShopProviderModule, coreDataDbEventProviderModule
    )

    /** A wallet with its PIN set, signed in with that PIN. */
    private fun openWallet(phone: String, pin: String) {
        startWallet(phone)
        // setPin ends signed out, so the sign-in that follows leaves the token that the wallet's
        // screens use.
        FinancesSession.setPin(pin)
        FinancesSession.signIn(pin)
    }

    /** As FinancesNavigator.startWithinActivity starts it (the wallet home's menu). */
    private fun start(page: String, args: android.os.Bundle? = null): Screen {
        // The destination goes by its enum name; the arguments Bundle may be null.
        val intent = Intent(app, FinancesActivity::class.java).putExtra(FinancesNavigator.EXTRA_STARTING_FRAGMENT, page)
            .putExtra(FinancesNavigator.EXTRA_STARTING_FRAGMENT_ARGS, args)
        // idle runs the work pending after setup once, before the test looks at the screen.
        return Screen(Robolectric.buildActivity(FinancesActivity::class.java, intent).setup()).apply { idle() }
    }

    @Test
    fun aNewWalletTakesTheLicenceAPinAndAnEmail() {
        // Only the session is started; no PIN exists yet, so the screens below set it.
        startWallet("992900000317")

        // as the sign-in screen's "set up the wallet" starts it
        val screen = start(FinancesNavigator.Destinations.LICENSE.name, android.os.Bundle().apply { putInt(FinancesNavigator.LICENSE_SCREEN_MODE_KEY, 1) })
        screen.until("the licence") { it.contains("Принимаю условия") }
        screen.step("click:agree_button")
        screen.until("the PIN setup") { it.contains("PincodeSetupFragment") }
        "1593".forEach { screen.step("click:key_$it") }
        // The same digits are entered again only after the second entry is shown, so the keys
        // reach it.
        screen.until("the second entry") { it.contains("Повторите ПИН-код") }
        "1593".forEach { screen.step("click:key_$it") }
        screen.until("the e-mail form") { it.contains("EmailPhoneSetupFragment") }
        (screen.find("email_layout") as TextInputLayout).editText!!.setText("new@example.com")
        screen.step("click:button")
        // The activity finishes once the PIN and e-mail are saved.
        screen.until("the wallet set up") { screen.activity.isFinishing }

        // A fresh sign-in with the PIN typed on screen, and the e-mail read back from the server,
        // show both were saved.
        FinancesHole.getInstance().cleanAuthToken()
        assertEquals(PincodeAuthStatus.OK, FinancesSession.signIn("1593").status)
        assertEquals("new@example.com", FinancesApiService.getInstance().api.emailPhone.blockingGet().result.email)
    }

    @Test
    fun aForgottenPinGivesATemporaryOneThatAsksForANewPin() {
        openWallet("992900000318", "4812")

        // as the sign-in screen's "forgot the PIN" starts it
        val screen = start(FinancesNavigator.Destinations.PINCODE_FORGOTTEN.name)
        screen.step("click:Отправить на e-mail")
        screen.until("the temporary PIN sent") { it.contains("Временный ПИН-код отправлен") }
        // start() is called here to reach the server's log, which is read under its own lock. The
        // last entry sent to the restore address carries the code.
        val sent = BackendServer.start().log.let { log -> synchronized(log) { log.last { it.startsWith("SMS to owner@example.com") } } }
        FinancesHole.getInstance().cleanAuthToken()
        // The text after the last "code " is the temporary PIN. Signing in with it gives
        // TEMPORARY, not OK.
        assertEquals(PincodeAuthStatus.TEMPORARY, FinancesSession.signIn(sent.substringAfterLast("code ")).status)

        // as the sign-in screen then starts it
        val setup = start(FinancesNavigator.Destinations.PINCODE_SETUP_TEMP.name)
        setup.until("the PIN setup") { it.contains("PincodeSetupFragment") }
        "2684".forEach { setup.step("click:key_$it") }
        setup.until("the second entry") { it.contains("Повторите ПИН-код") }
        "2684".forEach { setup.step("click:key_$it") }
        setup.until("the new PIN saved") { it.contains("Изменения сохранены") }
        FinancesHole.getInstance().cleanAuthToken()
        // After the new PIN is saved and the token dropped, the new PIN signs in as OK.
        assertEquals(PincodeAuthStatus.OK, FinancesSession.signIn("2684").status)
    }

    @Test
    fun receiptsGoToTheEmailOnceSwitchedOnInSettings() {
        openWallet("992900000319", "5923")

        val screen = start(FinancesNavigator.Destinations.SETTINGS.name)
        screen.until("the e-mail") { it.contains("Отправлять чек на owner@example.com") }
        screen.step("click:email_check_button")
        screen.until("the switch on") { (screen.find("email_check_switch") as SwitchCompat).isChecked }
        // The switch is checked on screen first, then on the server, whose state must be 1.
        assertEquals(1, FinancesApiService.getInstance().api.getEmailCheck().blockingGet().result.state)
    }

    @Test
    fun theEmailIsChangedFromSettings() {
        openWallet("992900000324", "1482")

        val screen = start(FinancesNavigator.Destinations.SETTINGS.name)
        screen.until("the settings") { it.contains("Отправлять чек на owner@example.com") }
        screen.step("click:Изменить e-mail и телефон")
        // The wait includes the current e-mail so that setText replaces the loaded value and
        // cannot be overwritten by the load.
        screen.until("the e-mail form") { it.contains("EmailPhoneSetupFragment") && it.contains("owner@example.com") }
        (screen.find("email_layout") as TextInputLayout).editText!!.setText("other@example.com")
        screen.step("click:Сохранить")
        screen.until("the settings again") { it.contains("Отправлять чек на other@example.com") }
        assertEquals("other@example.com", FinancesApiService.getInstance().api.emailPhone.blockingGet().result.email)
    }

    @Test
    fun aSwitchStateThatFailsToLoadEndsItsProgressWithAnError() {
        openWallet("992900000328", "3716")
        // Only created, so the session can be pointed elsewhere before the settings fragment sends
        // its requests.
        val settings = Robolectric.buildActivity(FinancesActivity::class.java, Intent(app, FinancesActivity::class.java)
            .putExtra(FinancesNavigator.EXTRA_STARTING_FRAGMENT, FinancesNavigator.Destinations.SETTINGS.name)).create()
        // the wallet's entry is asked for; then its server answers none of the settings' requests
        FinancesHole.getInstance().init(
            "992900000328", "session-992900000328",
            BackendUrl.of("https://life.operator.example:3344") + "offline/", BackendUrl.of("https://life.operator.example:3333") + "offline/"
        )
        // The rest of the lifecycle runs with both base URLs ending in offline/, so the settings'
        // requests go there.
        settings.start().postCreate(null).resume().visible()

        val screen = Screen(settings)
        // The failure shows as a toast with the wallet's error string.
        screen.until("the error shown") { ShadowToast.getTextOfLatestToast() == app.getString(ru.mivitra.finances.R.string.error) }
        // After the error, the switch's progress bar is gone and the switch is left off.
        assertEquals(View.GONE, settings.get().findViewById<View>(ru.mivitra.finances.R.id.email_check_progress_bar).visibility)
        assertEquals(false, (screen.find("email_check_switch") as SwitchCompat).isChecked)
    }

    @Test
    fun theMerchantsThatTakeQrAreListed() {
        openWallet("992900000320", "6034")

        // HISTORY only opens the activity; the merchants are reached through the activity's own
        // navigator.
        val screen = start(FinancesNavigator.Destinations.HISTORY.name)
        // as the wallet menu's "where QR is taken" opens it
        (screen.activity as ru.mivitra.finances.navigation.FinancesNavigatorHolder).financesNavigator
            .go(FinancesNavigator.Destinations.MERCHANTS)
        screen.until("the merchants") { it.contains("Кафе «Чайхона»") && it.contains("пр. Сомони, 25") }
    }

    @Test
    fun aMerchantIsFoundByTheNameTypedInTheSearch() {
        openWallet("992900000327", "5172")
        val screen = start(FinancesNavigator.Destinations.HISTORY.name)
        (screen.activity as ru.mivitra.finances.navigation.FinancesNavigatorHolder).financesNavigator
            .go(FinancesNavigator.Destinations.MERCHANTS)
        screen.until("the merchants") { it.contains("Кафе «Чайхона»") && it.contains("Магазин «Бозор»") }

        // the search opened and the name typed at once, with its capital letter
        val search = screen.activity.findViewById<androidx.appcompat.widget.Toolbar>(ru.mivitra.finances.R.id.toolbar).menu.findItem(ru.mivitra.finances.R.id.action_search)
        search.expandActionView()
        // The search view is expanded and given time before setQuery is called on it.
        screen.idle(100)
        (search.actionView as androidx.appcompat.widget.SearchView).setQuery("Кафе", false)
        // The shop's absence shows the list was filtered, not just loaded.
        screen.until("the cafe alone") { it.contains("Кафе «Чайхона»") && !it.contains("Магазин «Бозор»") }
    }

    @Test
    fun aMerchantIsPaidByQrAndKeptAsAFavourite() {
        openWallet("992900000321", "7145")

        val screen = start(FinancesNavigator.Destinations.QR_PAY.name)
        // the scanner hands back what it read
        val end = System.currentTimeMillis() + 30_000
        while (shadowOf(screen.shown).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < end) screen.idle(200)
        val scan = shadowOf(screen.shown).nextStartedActivityForResult
        // The next plain start is taken off its queue too.
        shadowOf(screen.shown).nextStartedActivity
        assertEquals(FinancesScannerActivity::class.java.name, scan.intent.component?.className)
        // The scanner's answer comes back through receiveResult, with the scanned text under
        // SCAN_RESULT.
        shadowOf(screen.shown).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "QR:MERCHANT:0001"))
        screen.until("the QR payment form") { it.contains("PaymentQRCreateFragment") }
        screen.step("type:amount_tiet=15")
        screen.step("click:button2")
        // The confirmation shows the amount with a decimal comma, 15 as 15,00.
        screen.until("the confirmation") { it.contains("PaymentConfirmFragment") && it.contains("15,00") }
        screen.step("click:button2")
        screen.until("the result") { it.contains("PaymentResultFragment") && it.contains("#payment_state \"Выполнено\"") }
        // The balances checked in these tests agree with a 250.00 start: 250.00 less the 15 paid
        // leaves 235.00.
        assertEquals("235.00", FinancesApiService.getInstance().api.getGeneralInfo().blockingGet().result.balanceWallet)

        // kept as a favourite from the result
        screen.step("click:Добавить в избранное")
        screen.until("the favourite's form") { it.contains("FinanceFavoriteEditFragment") }
        (screen.find("title_layout") as TextInputLayout).editText!!.setText("Кафе")
        screen.step("click:button2")
        // The favourite must be listed under the title typed and as a QR payment.
        screen.until("the favourites") { it.contains("#title \"Кафе\"") && it.contains("Оплата по QR-коду") }
    }

    @Test
    fun aFavouriteIsListedRenamedAndRepeated() {
        openWallet("992900000322", "8256")
        // as the payment result's "add to favourites" saves it
        FinancesApiService.getInstance().api.createFavoritePayment(
            "Интернет", null, "21", "Домашний интернет", "", "Интернет и ТВ", "Лицевой счёт", "1234567", "40"
        ).blockingGet()

        val screen = start(FinancesNavigator.Destinations.FAVORITES.name)
        screen.until("the favourite") { it.contains("#title \"Интернет\"") }
        screen.step("click:menu")
        // The row's menu opens a popup list, and its first item leads to the edit form the next
        // wait expects.
        val items = latestPopupList()
        items.performItemClick(items.getChildAt(0), 0, 0)
        screen.idle()
        screen.until("the favourite's form") { it.contains("FinanceFavoriteEditFragment") }
        (screen.find("title_layout") as TextInputLayout).editText!!.setText("Интернет дома")
        screen.step("click:Сохранить")
        screen.until("the renamed favourite") { it.contains("FinanceFavoritesFragment") && it.contains("#title \"Интернет дома\"") }
        screen.step("click:Интернет дома")
        // Tapping the renamed favourite fills the payment form with the account saved with it.
        screen.until("the payment form filled") { it.contains("PaymentCreateFragment") && it.contains("1234567") }
    }

    @Test
    fun theWalletIsToppedUpFromTheSim() {
        openWallet("992900000323", "9367")

        // as the wallet home's top-up choice starts it
        val screen = start(FinancesNavigator.Destinations.REPLENISH_BALANCE.name, ru.mivitra.finances.payWallet.PayWalletFragment.bundleArgs(
            30.0, 250.0, "TJS", ru.mivitra.finances.general.TransferringMethod.FROM_BALANCE_TO_PURSE))
        screen.until("the top-up") { it.contains("Пополнить кошелёк") }
        screen.step("type:amount_replenishment_et=20")
        screen.step("click:Пополнить")
        // The activity finishes once the top-up is done: 250.00 plus 20 gives 270.00.
        screen.until("the top-up done") { screen.activity.isFinishing }
        assertEquals("270.00", FinancesApiService.getInstance().api.getGeneralInfo().blockingGet().result.balanceWallet)
    }

    @Test
    fun aSimTopUpIsInThePaymentHistoryWithItsDetails() {
        openWallet("992900000312", "2468")
        // The SIM top-up is made through the interactor directly, before the history opens.
        NetworkPayWalletInteractor(FinancesApiService.getInstance().api).createPaySIM("20", 250.0).blockingGet()

        val screen = start(FinancesNavigator.Destinations.HISTORY.name)
        screen.until("the payment") { it.contains("Пополнение SIM-карты") && it.contains("20") }
        screen.step("click:Пополнение SIM-карты")
        // The pattern allows any text before 20 inside the amount's quoted value.
        screen.until("its details") { it.contains("PaymentDetailsFragment") && Regex("#amount_with_currency_tv \"[^\"]*20").containsMatchIn(it) }
    }
    @Test
    fun aShopIsPaidFromTheWallet() {
        openWallet("992900000313", "1357")

        val screen = start(FinancesNavigator.Destinations.ONLINE_PAY.name)
        screen.until("the categories") { it.contains("Интернет и ТВ") }
        screen.step("click:Интернет и ТВ")
        screen.until("the shops") { it.contains("Домашний интернет") }
        screen.step("click:Домашний интернет")
        screen.until("the payment form") { it.contains("Лицевой счёт") }
        screen.step("type:userFieldLayout=1234567")
        screen.step("type:amount_tiet=40")
        screen.step("click:button2")
        screen.until("the confirmation") { it.contains("PaymentConfirmFragment") && it.contains("40,00") }
        screen.step("click:button2")
        screen.until("the result") { it.contains("PaymentResultFragment") && it.contains("#payment_state \"Выполнено\"") }
        val rows = screen.find("payments_rv") as RecyclerView
        // Rows are scrolled to one at a time and idled, since only laid-out rows show in the
        // screen's text. The check stops at the first row that shows the account.
        assertTrue("the account among the result's rows", (0 until rows.adapter!!.itemCount).any { rows.scrollToPosition(it); screen.idle(); screen.text().contains("1234567") })
        val purse = FinancesApiService.getInstance().api.getGeneralInfo().blockingGet().result
        // 250.00 less the 40 paid leaves 210.00.
        assertEquals("210.00", purse.balanceWallet)
    }

    @Test
    fun aShopIsPaidByCardThroughTheBanks3DSecurePage() {
        openWallet("992900000326", "4813")
        val bind = BackendUrl.of("https://life.operator.example:3344/bank/addcard/save") + "?user=992900000326&number=4111111111111111&holder=OWNER"
        // Binds a card for this wallet's user straight on the bank's page over HTTP, outside the
        // app.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(bind).build()).execute().close()

        val screen = start(FinancesNavigator.Destinations.ONLINE_PAY.name)
        screen.until("the categories") { it.contains("Интернет и ТВ") }
        screen.step("click:Интернет и ТВ")
        screen.until("the shops") { it.contains("Домашний интернет") }
        screen.step("click:Домашний интернет")
        screen.until("the card among the ways to pay") { it.contains("Карта *1111") }
        screen.step("click:Карта *1111")
        screen.step("type:userFieldLayout=1234567")
        screen.step("type:amount_tiet=40")
        screen.step("click:button2")
        screen.until("the confirmation") { it.contains("PaymentConfirmFragment") && it.contains("40,00") }
        screen.step("click:button2")
        // The 3-D Secure page is filled in with the code and its return URL handed back to the
        // app.
        screen.submitBankPage("web_view_for_secure_3d", "code" to "123456")
        screen.until("the result") { it.contains("PaymentResultFragment") && it.contains("#payment_state \"Выполнено\"") }
        // Paid by card, so the wallet's balance stays at 250.00.
        assertEquals("250.00", FinancesApiService.getInstance().api.getGeneralInfo().blockingGet().result.balanceWallet)
    }

    @Test
    fun cardsAreListedMadeMainAndDeleted() {
        openWallet("992900000314", "1470")
        // the bank's page binds two cards (outside the app); the first bound is the main one
        val bank = okhttp3.OkHttpClient()
        for (number in listOf("4111111111111111", "5500000000000004")) {
            val url = BackendUrl.of("https://life.operator.example:3344/bank/addcard/save") + "?user=992900000314&number=$number&holder=OWNER"
            bank.newCall(okhttp3.Request.Builder().url(url).build()).execute().close()
        }

        // as FinancesNavigator.go(MY_CARDS) starts it
        val screen = start(FinancesNavigator.Destinations.MY_CARDS.name, MyCardsFragment.bundleArgs(MyCardsMode.VIEW, null))
        screen.until("the cards") { it.contains("Карта *1111") }
        // Makes the second card the main one through its row's menu.
        screen.cardMenu("Карта *0004", R.id.item_set_as_default_ll)
        screen.step("click:Сделать основной")
        screen.until("the new main card") { it.contains("Теперь эта карта основная") }
        screen.step("click:OK")
        // Reads the server's cards on each call; a missing list counts as empty.
        val cards = { FinancesApiService.getInstance().api.getCards().blockingGet().result.cards.orEmpty() }
        assertEquals(listOf("Карта *0004"), cards().filter { it.isDefaultCard == true }.map { it.name })

        screen.cardMenu("Карта *1111", R.id.item_remove_ll)
        screen.step("click:Удалить")
        screen.until("the card removed") { it.contains("Удалено") && it.contains("Карта *1111 4111 **** **** 1111") }
        // After the delete, only the card made main remains on the server.
        assertEquals(listOf("Карта *0004"), cards().map { it.name })
    }

    /** Scrolls the cards to the row that shows [name], taps its menu, then the menu's item [item]. */
    private fun Screen.cardMenu(name: String, item: Int) {
        val list = find("cards_rv") as RecyclerView
        // Each position is scrolled to and idled, then its laid-out children are searched by name.
        // first() throws if no position shows the card.
        val row = (0 until list.adapter!!.itemCount).asSequence().mapNotNull { position ->
            list.scrollToPosition(position)
            idle()
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<android.widget.TextView>(R.id.name_tv)?.text?.toString() == name }
        }.first()
        row.findViewById<View>(R.id.menu_iv).performClick()
        idle()
        // The menu is the application's latest popup window, and item is an id inside its content.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
        idle()
    }

    @Test
    fun loansAndTheirHistoryAreListed() {
        openWallet("992900000315", "2580")

        val screen = start(FinancesNavigator.Destinations.HISTORY.name)
        // as the wallet home's active loan opens it
        (screen.activity as ru.mivitra.finances.navigation.FinancesNavigatorHolder).financesNavigator
            .go(FinancesNavigator.Destinations.MOBILE_LOAN)
        screen.until("the mobile loan") { it.contains("MobileLoanFragment") && it.contains("История кредитов") }
        screen.step("click:История кредитов")
        screen.until("the active loan") { it.contains("Осталось: 15,00") }
        screen.step("click:История")
        val pages = screen.find("view_pager") as androidx.viewpager.widget.ViewPager
        // The list is taken from the pager's child at index 1, once the history tab has been
        // clicked.
        val history = pages.getChildAt(1).findViewById<RecyclerView>(R.id.items_rv)
        // Scrolling to the last item brings the repaid loan into the laid-out rows that the
        // screen's text reads.
        history.scrollToPosition(history.adapter!!.itemCount - 1)
        screen.until("the repaid loan") { it.contains("#amount_tv \"10,00\"") && it.contains("#period_tv") }
    }

    @Test
    fun aPromotionIsOpenedAndSwitchesItsServiceOn() {
        openWallet("992900000316", "3690")

        // as the wallet's promotions strip starts "show all"
        val screen = start(FinancesNavigator.Destinations.EVENTS_ALL.name, android.os.Bundle().apply { putString("event_scope", "wallet") })
        screen.until("the promotions") { it.contains("Кэшбэк за оплату услуг") && it.contains("Бесплатные переводы") }
        screen.step("click:Бесплатные переводы")
        screen.until("its content") { it.contains("EventContentFragment") && it.contains("Акция действует до конца месяца") }
        screen.step("click:Подключить")
        screen.step("click:Да")
        screen.until("the service on") { it.contains("Услуга «Бесплатные переводы» подключена") }
        // the phone turned: the restored dialog tells it, and no second one opens over it
        screen.activity.recreate()
        screen.idle()
        // After recreate and idle, the message must appear exactly once in the screen's text.
        assertEquals(1, Regex("Услуга «Бесплатные переводы» подключена").findAll(screen.text()).count())
    }

    @Test
    fun aPromotionsPageStaysWhenOneOfItsPicturesFails() {
        openWallet("992900000328", "2583")
        val screen = start(FinancesNavigator.Destinations.HISTORY.name)
        (screen.activity as ru.mivitra.finances.navigation.FinancesNavigatorHolder).financesNavigator.go(FinancesNavigator.Destinations.EVENT,
            android.os.Bundle().apply { putString("event_url", "https://life.operator.example/events/e1") })
        screen.until("the promotion's page") { it.contains("EventFragment") }
        val web = screen.find("web_view_for_event") as WebView
        // A sub-resource request, since isForMainFrame is false; the failure is for a picture, not
        // for the page itself.
        val picture = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://life.operator.example/events/e1.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val notFound = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND
            override fun getDescription() = "net::ERR_FILE_NOT_FOUND"
        }
        // The error is handed straight to the web view's client, as a failed picture would reach
        // it.
        shadowOf(web).webViewClient.onReceivedError(web, picture, notFound)
        screen.idle()
        // No dialog text in the screen, and the event page is still shown.
        assertTrue("no error over the loaded page", !screen.text().contains("dialog:") && screen.text().contains("EventFragment"))
    }

    @Test
    fun aCardIsAddedOnTheBanksPage() {
        openWallet("992900000325", "3702")

        val screen = start(FinancesNavigator.Destinations.MY_CARDS.name, MyCardsFragment.bundleArgs(MyCardsMode.VIEW, null))
        screen.step("click:Добавить карту")
        screen.submitBankPage("web_view_for_adding_card", "number" to "4111111111111111", "holder" to "OWNER")
        screen.until("the new card") { it.contains("MyCardsFragment") && it.contains("Карта *1111") }
    }

    /** The holder fills in the bank's page that the web view [id] opened; the bank then sends its page to the return URL. */
    private fun Screen.submitBankPage(id: String, vararg fields: Pair<String, String>) {
        // A lambda, so each use looks up the web view again.
        val web = { find(id) as WebView? }
        // lastLoadedUrl stays null until the web view has been given the bank's page.
        until("the bank's page") { web()?.let { shadowOf(it).lastLoadedUrl } != null }
        val http = okhttp3.OkHttpClient()
        val page = shadowOf(web()!!).lastLoadedUrl.toHttpUrl()
        // The form is fetched over OkHttp, since Robolectric's WebView renders nothing from the
        // page.
        val form = http.newCall(okhttp3.Request.Builder().url(page).build()).execute().body!!.string()
        // The form's action is resolved against the page's URL. The form's named values become
        // query parameters, followed by the given fields.
        val sent = page.resolve(Regex("action=\"([^\"]+)\"").find(form)!!.groupValues[1])!!.newBuilder().apply {
            Regex("name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(form).forEach { addQueryParameter(it.groupValues[1], it.groupValues[2]) }
            fields.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        val answer = http.newCall(okhttp3.Request.Builder().url(sent).build()).execute().body!!.string()
        // The bank's answer carries the return URL after url=. Passing it to
        // shouldOverrideUrlLoading is how the app sees the bank's result.
        shadowOf(web()!!).webViewClient.shouldOverrideUrlLoading(web()!!, Regex("url=([^\"]+)").find(answer)!!.groupValues[1])
    }
}
