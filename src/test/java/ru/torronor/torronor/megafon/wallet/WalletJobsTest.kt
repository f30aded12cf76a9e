/*
 * Runs each wallet job end to end under Robolectric with the main looper paused: a test signs a
 * phone number in through WalletSession, opens MainActivity on the wallet, taps views found by id
 * name or text through Screen, and waits for the fragment, dialog or value it expects. The helpers
 * share one field, screen, which open and several tests reassign whenever a new activity is built,
 * so view(), await and click act on the newest activity. Money is checked as the balance in the
 * activity's WalletViewModel, in diram, where 1 TJS is 100 diram: a 20 TJS top-up turns 50_000
 * into 48_000. Where the UI cannot set up a case, a test calls WalletRepository or WalletEndpoints
 * directly before or between its taps.
 */
package ru.torronor.torronor.megafon.wallet

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.work.testing.WorkManagerTestInitHelper
import backend.standin.EntryEndpoints
import backend.standin.WalletEndpoints
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import ru.torronor.torronor.megafon.forgetFileProviderFolders
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.MainPinFragment
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.common.view.MoneyTextField
import ru.torronor.torronor.megafon.wallet.data.mapper.vendorCategoryToVendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.mapper.vendorToVendorEntity
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer.IncomingTransferFragment
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.transfers.TransfersFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.AddCardFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.AutoPaymentFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.CorrectPaymentFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.IdentificationFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.MobilePaymentFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.MyCardsFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.NgnPaymentFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.PaymentFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.TransferByPhoneNumberFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.TransferToCardFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.TransferToCardPaymentFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.TransferWalletToBalanceFragmentNew
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.VendorsWithSubCategoryFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.VendorCategoriesFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletFragment
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletReplenishingFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/** The wallet tab's jobs, each from its button on the wallet (opened by the app's NAVIGATE_TO extra). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletJobsTest {

    /**
     * Set by open, by openPaymentInTheHistory and by tests that build MainActivity themselves;
     * reading it before any of these throws UninitializedPropertyAccessException.
     */
    private lateinit var screen: Screen

    @Before
    fun freshFileProviderFolders() = forgetFileProviderFolders()

    /**
     * The !! turns "no fragment shown" into a NullPointerException, and requireView throws if the
     * shown fragment has no view yet, so callers get a view or a failed test, never null.
     */
    private fun view() = WalletSession.shown(screen.activity)!!.requireView()

    /**
     * The label passed to await is the class's simple name; isInstance also accepts subclasses of
     * screenClass.
     */
    private fun await(screenClass: Class<*>) = WalletSession.await(screenClass.simpleName) {
        screenClass.isInstance(WalletSession.shown(screen.activity))
    }

    /** Taps [key] (a view's id name or its text) once it shows. */
    private fun click(key: String) {
        // performClick returns a Boolean, so the condition turns true the first time find returns
        // a view, whether or not a listener handled the click; while find returns null nothing is
        // clicked.
        WalletSession.await(key) { screen.find(key)?.performClick() != null }
    }

    /** The wallet of [phone] with its button [button] tapped, once the screen [screenClass] shows. */
    private fun open(phone: String, button: String, screenClass: Class<*>) {
        // Replaces screen, so every later helper call works on the wallet just opened for phone.
        screen = WalletSession.openWallet(RuntimeEnvironment.getApplication(), phone)
        click(button)
        await(screenClass)
    }

    /** Types [text] into the field [id] after focusing it, then leaves it for the amount (which checks it). */
    private fun type(id: Int, text: String) {
        // Focus goes to the field before its text changes because the check runs when focus leaves
        // it. When id is payment_amount itself, the next line focuses the same view, so no focus
        // change happens and no leave-check runs for the amount.
        view().findViewById<TextView>(id).apply { requestFocus(); this.text = text }
        view().findViewById<View>(R.id.payment_amount).requestFocus()
        // The condition is already true, so this await only lets work posted to the paused looper,
        // such as the check and the button update, run before the caller asserts.
        WalletSession.await("the main looper") { true }
    }

    private fun awaitBalance(diram: Long) {
        // Built with the activity as owner, so this is the WalletViewModel kept for that activity,
        // not a fresh one.
        val wallet = ViewModelProvider(screen.activity as FragmentActivity)[WalletViewModel::class.java]
        // A null walletMainData counts as not yet; 20_000 is passed as await's limit, and the
        // balance is compared as a Long in diram.
        WalletSession.await("the balance $diram", 20_000) { wallet.walletMainData.value?.balance == diram }
    }

    @Test
    fun aWalletWhoseSessionEndedAsksForItsPinFirst() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110049")
        // Set after signIn, so this false is the value MainActivity reads at start and the wallet
        // opens behind its PIN.
        EncryptedPrefs.getInstance(app).walletLoggedIn = false
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.NAVIGATE_TO, "WALLET")
        screen = Screen(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
        await(MainPinFragment::class.java)
        // The four keypad keys are found by their id names; only after the PIN is entered does the
        // wallet home show.
        for (key in listOf("one", "two", "three", "four")) click(key)
        await(WalletFragment::class.java)
    }

    @Test
    fun aMobileNumberIsToppedUpFromTheWallet() {
        open("+992501110051", "mobile_operators", MobilePaymentFragment::class.java)
        type(R.id.receiver_number, "551234567")
        // 20 TJS is 2_000 diram, so with no commission the balance goes from 50_000 to 48_000.
        type(R.id.payment_amount, "20")
        // The pre-check's commission (0 % from the wallet) prices the payment.
        WalletSession.await("the price") { view().findViewById<TextView>(R.id.button).text.endsWith(" 20.0 TJS") }
        WalletSession.pay(view())
        awaitBalance(48_000)
    }

    @Test
    fun aClearedReceiverTurnsTheMobilePaymentsButtonOff() {
        open("+992501110078", "mobile_operators", MobilePaymentFragment::class.java)
        type(R.id.receiver_number, "551234567")
        type(R.id.payment_amount, "20")
        WalletSession.await("the pay button") { view().findViewById<View>(R.id.button).isEnabled }
        // The number deleted: no receiver is left to pay.
        type(R.id.receiver_number, "")
        assertFalse(view().findViewById<View>(R.id.button).isEnabled)
    }

    @Test
    fun aWalletOpenedOnTheWalletTabShowsItsHomeWithNoError() {
        val app = RuntimeEnvironment.getApplication()
        // Signed in without a wallet: the home asks for the wallet's page all the same.
        WalletSession.signIn(app, "+992501110072", withWallet = false)
        screen = Screen(Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup())
        // The tab is found by its id name; accept_button and the eight key taps, twice the same
        // four keys, come before the wallet home shows.
        click("wallet_nav_graph")
        click("accept_button")
        for (key in listOf("one", "two", "three", "four", "one", "two", "three", "four")) click(key)
        await(WalletFragment::class.java)
        awaitBalance(50_000)
        // takeIf turns a dismissed dialog into null, so only a dialog still showing fails the
        // check; the fresh wallet's balance of 50_000 diram is awaited first.
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }

    @Test
    fun aWalletToppedUpFromEmptyDropsItsZeroBalanceWarning() {
        val app = RuntimeEnvironment.getApplication()
        screen = WalletSession.openWallet(app, "+992501110587")
        val wallet = ViewModelProvider(screen.activity as FragmentActivity)[WalletViewModel::class.java]
        // The whole balance goes to a mobile top-up, then money comes in from outside.
        runBlocking { WalletRepository(app).sendPayment(EncryptedPrefs.getInstance(app).token!!, SendPaymentBody(receiver = "501234567", vendor = 101, amount = 50_000)) }
        // Called after each balance change so the view model reloads; the warning is checked only
        // once the awaited balance has arrived.
        wallet.requireWalletMain()
        awaitBalance(0)
        assertEquals(View.VISIBLE, view().findViewById<View>(R.id.wl_balance_warning).visibility)
        // Credits 10_000 diram to this number's wallet from outside the app; the warning must then
        // be GONE and transfer_to_card enabled again.
        WalletEndpoints.receive("+992501110587", 10_000)
        wallet.requireWalletMain()
        awaitBalance(10_000)
        assertEquals(View.GONE, view().findViewById<View>(R.id.wl_balance_warning).visibility)
        assertEquals(true, view().findViewById<View>(R.id.transfer_to_card).isEnabled)
    }

    /** The transfer by phone from the wallet of [phone] to the wallet of +992[receiver], 15 TJS typed. */
    private fun transferByPhone(phone: String, receiver: String) {
        // The receiver is signed in first so its number has a wallet for the lookup to find; the
        // refusal test below types a number that no test signs in.
        WalletSession.signIn(RuntimeEnvironment.getApplication(), "+992$receiver")
        open(phone, "transfer_by_phone", TransferByPhoneNumberFragment::class.java)
        type(R.id.receiver_number, receiver)
        // The number's ways (its owner's wallet) open in a sheet; the first is picked.
        WalletSession.await("the receiver's wallet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Picks the sheet list's first row; getChildAt returns null when the list has no rows,
        // which would throw here.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        type(R.id.payment_amount, "15")
    }

    @Test
    fun moneyIsSentToAWalletByItsPhoneNumber() {
        transferByPhone("+992501110052", "501110053")
        WalletSession.pay(view())
        // The sender pays 15 TJS, 1_500 diram: 50_000 minus 1_500 is 48_500.
        awaitBalance(48_500)
        // The receiver's wallet has it.
        screen = WalletSession.openWallet(RuntimeEnvironment.getApplication(), "+992501110053")
        // The receiver's 50_000 plus 1_500 is 51_500, read after screen is replaced by the
        // receiver's wallet.
        awaitBalance(51_500)
    }

    @Test
    fun aTransferByPhoneIsNotSentOnceItsNumberIsErased() {
        transferByPhone("+992501110094", "501110095")
        WalletSession.await("the transfer button") { view().findViewById<View>(R.id.button).isEnabled }
        // The number erased: no receiver is left to send to.
        type(R.id.receiver_number, "")
        assertFalse(view().findViewById<View>(R.id.button).isEnabled)
    }

    @Test
    fun aNumberWithoutAWalletIsRefusedOnTransferByPhone() {
        open("+992501110073", "transfer_by_phone", TransferByPhoneNumberFragment::class.java)
        type(R.id.receiver_number, "501110079")
        WalletSession.await("the refusal") { screen.find("The receiver has no Life wallet") != null }
    }

    @Test
    fun theWalletGoesToTheSimBalanceFromItsRowsSheet() {
        screen = WalletSession.openWallet(RuntimeEnvironment.getApplication(), "+992501110083")
        click("arrange_to")
        click("wallet_to_phone")
        await(TransferWalletToBalanceFragmentNew::class.java)
        // Set directly without moving focus, unlike type; the amount is read when button is
        // tapped.
        view().findViewById<TextView>(R.id.payment_amount).text = "25"
        click("button")
        click(RuntimeEnvironment.getApplication().getString(R.string.yes_keyword))
        // 25 TJS is 2_500 diram: 50_000 minus 2_500 is 47_500.
        awaitBalance(47_500)
    }

    @Test
    fun theWalletIsToppedUpFromTheSimBalance() {
        open("+992501110054", "transfer_wallet", WalletReplenishingFragment::class.java)
        view().findViewById<TextView>(R.id.value_edit_text).text = "30"
        WalletSession.pay(view())
        // Money flows into the wallet here: 50_000 plus 3_000 diram for 30 TJS is 53_000.
        awaitBalance(53_000)
    }

    @Test
    fun allPaymentsLeadFromACategoryToItsProvidersPayment() {
        open("+992501110055", "all_payments", VendorCategoriesFragment::class.java)
        // The category and then the provider are found by their visible text.
        click("Internet providers")
        click("Sky net")
        await(PaymentFragment::class.java)
        WalletSession.await("the provider's name") { screen.find("Sky net") != null }
    }

    @Test
    fun aChangedVendorCatalogueIsLoadedByTheWorkerThatTheWalletStarts() {
        // The cast to App is needed for workManagerConfiguration, which initializeTestWorkManager
        // uses so that work the wallet enqueues runs inside the test.
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        WalletSession.signIn(app, "+992501110067")
        // The device keeps an older catalogue (change 6) that lacks Sky net.
        val prefs = EncryptedPrefs.getInstance(app)
        runBlocking {
            val repository = WalletRepository(app)
            // The full catalogue comes from the backend; the next two lines store all of its
            // categories but every vendor except Sky net, making the local copy visibly out of
            // date.
            val categories = repository.getRemoteVendors(prefs.token!!).data!!.categories
            repository.insertLocalVendorCategories(categories.map { vendorCategoryToVendorCategoryEntity(it) })
            repository.insertLocalVendors(categories.flatMap { it.items }.filter { it.name != "Sky net" }.map { vendorToVendorEntity(it) })
        }
        // Marks the stored catalogue as change 6; once the worker has loaded the newer one the id
        // reads 7.
        prefs.vendorChangeId = 6
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.NAVIGATE_TO, "WALLET")
        screen = Screen(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
        // Waits up to 30_000 for the worker; reaching Sky net below then shows the new catalogue
        // was written locally.
        WalletSession.await("the new catalogue", 30_000) { prefs.vendorChangeId == 7 }
        click("all_payments")
        click("Internet providers")
        click("Sky net")
        await(PaymentFragment::class.java)
    }

    @Test
    fun homeUtilitiesLeadFromTheirKindToTheProvidersPayment() {
        open("+992501110063", "house_serv", VendorsWithSubCategoryFragment::class.java)
        click("Electricity")
        click("City power")
        await(PaymentFragment::class.java)
        WalletSession.await("the provider's name") { screen.find("City power") != null }
    }

    @Test
    fun aFixedPriceVoucherIsPaidFromTheWallet() {
        open("+992501110056", "all_payments", VendorCategoriesFragment::class.java)
        click("Vouchers")
        // Choosing Vouchers opens NgnPaymentFragment straight away, with no provider list in
        // between.
        await(NgnPaymentFragment::class.java)
        type(R.id.receiver_number, "501234567")
        type(R.id.payment_amount, "25")
        WalletSession.pay(view())
        // 25 TJS is 2_500 diram: 50_000 minus 2_500 is 47_500.
        awaitBalance(47_500)
    }

    /** The web identification that a transfer to a card asks the unidentified wallet of [phone] for. */
    private fun openWebIdentification(phone: String) {
        // An unidentified wallet stays on WalletFragment after transfer_to_card and offers
        // go_to_identification, whose text is read from resources.
        open(phone, "transfer_to_card", WalletFragment::class.java)
        click(RuntimeEnvironment.getApplication().getString(R.string.go_to_identification))
        await(IdentificationFragment::class.java)
    }

    @Test
    fun aCardTransferAsksAnUnidentifiedWalletForTheWebIdentification() {
        openWebIdentification("+992501110057")
        // single() throws unless the identification screen holds exactly one WebView.
        val web = Screen.views(view()).filterIsInstance<WebView>().single()
        WalletSession.await("the identity page") { shadowOf(web).lastLoadedUrl != null }
        // The page must be loaded with exactly this address, app id included.
        assertEquals("https://id.humo.tj/identification?user=YOUR_APP_ID", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aPhotoNotTakenAnswersThePagesFilePicker() {
        // The camera permission is granted beforehand, so choosing a file can start the camera
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openWebIdentification("+992501110044")
        val page = Screen.views(view()).filterIsInstance<WebView>().single()
        // Starts as an empty array, not null, so the await below passes only once the callback has
        // answered with null.
        var answer: Array<Uri>? = arrayOf()
        shadowOf(page).webChromeClient.onShowFileChooser(page, ValueCallback { answer = it }, null)
        // The camera comes back without a photo: the page's picker is answered, so it can open again.
        val camera = shadowOf(screen.activity).nextStartedActivityForResult.intent
        shadowOf(screen.activity).receiveResult(camera, Activity.RESULT_CANCELED, null)
        WalletSession.await("the page's answer") { answer == null }
    }

    /** The transfer to a card from the identified wallet of [phone], 40 TJS typed. */
    private fun transferToCard(phone: String) {
        // Marked identified before the wallet opens, so transfer_to_card leads to
        // TransferToCardFragment rather than to identification.
        WalletEndpoints.IDENTIFIED.add(phone)
        open(phone, "transfer_to_card", TransferToCardFragment::class.java)
        view().findViewById<TextView>(R.id.card_number).text = "4111111111111111"
        view().findViewById<View>(R.id.button).performClick()
        await(TransferToCardPaymentFragment::class.java)
        // Set without focus changes; the pay button and balance checks read it later.
        view().findViewById<TextView>(R.id.payment_amount).text = "40"
    }

    @Test
    fun anIdentifiedWalletSendsMoneyToABankCard() {
        transferToCard("+992501110060")
        WalletSession.pay(view())
        // 40 TJS is 4_000 diram: 50_000 minus 4_000 is 46_000.
        awaitBalance(46_000)
    }

    @Test
    fun aCardTransferIsNotSentOnceItsAmountIsErased() {
        transferToCard("+992501110096")
        WalletSession.await("the transfer button") { view().findViewById<View>(R.id.button).isEnabled }
        // The amount erased: it is not sent as the one typed before.
        view().findViewById<TextView>(R.id.payment_amount).text = ""
        WalletSession.await("the main looper") { true }
        assertFalse(view().findViewById<View>(R.id.button).isEnabled)
    }

    @Test
    fun aMoneyTransferGoesToACardInRussiaAfterTheSmsCode() {
        open("+992501110066", "transfers", TransfersFragment::class.java)
        click("Russia")
        await(IncomingTransferFragment::class.java)
        view().findViewById<TextView>(R.id.card_number).text = "4111111111111111"
        // A valid number moves the focus to the amount, which the screen reads only while focused.
        view().findViewById<MoneyTextField>(R.id.amount1_container).editText.apply { requestFocus(); setText("100") }
        WalletSession.await("the transfer button") { view().findViewById<View>(R.id.button).isEnabled }
        view().findViewById<View>(R.id.button).performClick()
        WalletSession.await("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        WalletSession.await("the code's sheet") { screen.find("otp_edit_text") != null }
        // The code is the last SMS sent to this number; typing it on the code's sheet completes
        // the transfer.
        screen.step("type:otp_edit_text=" + EntryEndpoints.LAST_SMS["+992501110066"])
        // 100.00 and the minimum commission of 5.00 from the wallet.
        awaitBalance(50_000L - 10_500)
    }

    @Test
    fun theTransfersProgressBarHidesOnceTheCardIsPreChecked() {
        open("+992501110591", "transfers", TransfersFragment::class.java)
        click("Russia")
        await(IncomingTransferFragment::class.java)
        val transfer = WalletSession.shown(screen.activity) as IncomingTransferFragment
        view().findViewById<TextView>(R.id.card_number).text = "4111111111111111"
        // Waits on the fragment's own view model until the card's pre-check result is a Success,
        // then expects the progress bar hidden.
        WalletSession.await("the card's pre-check") { transfer.transferViewModel.preCheckResult.value is Resource.Success }
        assertEquals(View.GONE, view().findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun aCardLinkedOnTheBanksPageIsListedThenDeleted() {
        open("+992501110062", "add_card", AddCardFragment::class.java)
        val web = Screen.views(view()).filterIsInstance<WebView>().single()
        // Waits until the web view has loaded the bank's card-linking page, matched by its address
        // prefix.
        WalletSession.await("the bank's page") { shadowOf(web).lastLoadedUrl?.startsWith("https://bank-cards.example/link") == true }
        click("back_button")
        await(WalletFragment::class.java)
        click("all_card")
        await(MyCardsFragment::class.java)
        click("cards_list[0]")
        click("delete_card")
        click(RuntimeEnvironment.getApplication().getString(R.string.confirm))
        // The card is gone once the list shows no rows.
        WalletSession.await("the card deleted") { view().findViewById<RecyclerView>(R.id.cards_list).childCount == 0 }
    }

    /** The wallet of [phone] after a payment to 501234567, whose sheet is opened from the History tab. */
    private fun openPaymentInTheHistory(phone: String) {
        val app = RuntimeEnvironment.getApplication()
        screen = WalletSession.openWallet(app, phone)
        val token = EncryptedPrefs.getInstance(app).token!!
        // Pays 1_500 diram to vendor 101, the vendor named "Life mobile", so the History tab lists
        // a row under that name.
        runBlocking { WalletRepository(app).sendPayment(token, SendPaymentBody(receiver = "501234567", vendor = 101, amount = 1500)) }
        // Setting selectedItemId switches tabs as a tap on History would.
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.history_nav_graph
        click("Life mobile")
    }

    @Test
    fun aPaymentIsSentToACorrectedReceiverFromTheHistory() {
        openPaymentInTheHistory("+992501110058")
        click("correct_payment")
        await(CorrectPaymentFragment::class.java)
        // Set directly; the button then sends the payment to this new receiver.
        view().findViewById<TextView>(R.id.receiver_number).text = "551234567"
        view().findViewById<View>(R.id.button).performClick()
        WalletSession.await("the corrected payment") { screen.find("The payment goes to 551234567") != null }
    }

    @Test
    fun aPaymentFromTheHistoryBecomesAFavouriteAndAnAutopaymentThatTheWalletLists() {
        openPaymentInTheHistory("+992501110059")
        click("favorite")
        WalletSession.await("the name's dialog") { screen.find("input_name") != null }
        // Names the favourite; the name is later tapped on the wallet home to find it.
        screen.step("type:input_name=Mum's phone")
        click("add_button")
        // The PIN check passes the open wallet session on to the autopayment's form.
        click("auto_payment")
        await(AutoPaymentFragment::class.java)
        // 12 TJS; save_button turns on only once the amount is accepted.
        view().findViewById<TextView>(R.id.payment_amount).text = "12"
        WalletSession.await("the save button") { view().findViewById<View>(R.id.save_button).isEnabled }
        view().findViewById<View>(R.id.save_button).performClick()
        WalletSession.await("the autopayment saved") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()

        // Back on the wallet (reloaded once the favourite was made): the favourite shows, the autopayment is on its tab.
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.wallet_nav_graph
        await(WalletFragment::class.java)
        // The favourite runs its payment again: the mobile top-up with its receiver.
        click("Mum's phone")
        await(MobilePaymentFragment::class.java)
        // Waits until the form is filled with the original payment's receiver.
        WalletSession.await("the favourite's receiver") { view().findViewById<TextView>(R.id.receiver_number).text.toString() == "501234567" }
        screen.step("back")
        click("all_favorite_and_autopayments")
        click(RuntimeEnvironment.getApplication().getString(R.string.autopayments_keyword))
        // The autopayment's row is found by its receiver's number; after delete and confirm, no
        // view may show that number.
        click("501234567")
        click("delete_button")
        click(RuntimeEnvironment.getApplication().getString(R.string.confirm))
        WalletSession.await("the autopayment deleted") { screen.find("501234567") == null }
        // The pages keep their room once the autopayments' page is empty: the favourite still shows.
        click(RuntimeEnvironment.getApplication().getString(R.string.favorites_keyword))
        WalletSession.await("the favourites' page") { screen.find("Mum's phone") != null }
    }

    @Test
    fun anAutopaymentsAmountFollowsItsFieldAndTakesADecimalComma() {
        openPaymentInTheHistory("+992501110588")
        click("auto_payment")
        await(AutoPaymentFragment::class.java)
        val amount = view().findViewById<TextView>(R.id.payment_amount)
        amount.text = "12"
        WalletSession.await("the save button") { view().findViewById<View>(R.id.save_button).isEnabled }
        // A deleted amount leaves nothing to save.
        amount.text = ""
        WalletSession.await("the main looper") { true }
        assertFalse(view().findViewById<View>(R.id.save_button).isEnabled)
        // A decimal comma is accepted as well: "12,5" turns save_button back on.
        amount.text = "12,5"
        WalletSession.await("the save button") { view().findViewById<View>(R.id.save_button).isEnabled }
        view().findViewById<View>(R.id.save_button).performClick()
        // The success text comes from resources, so the check follows the app's language.
        WalletSession.await("the autopayment saved") { screen.find(RuntimeEnvironment.getApplication().getString(R.string.successful_create_of_autopayment)) != null }
    }
}
