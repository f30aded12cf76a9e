/*
 * Hosts the finances module screens and routes its state, back navigation and barcode results. The
 * selected language is applied to the base context before creation. In onCreate the activity sets
 * up the toolbar, subscribes to view model states, then asks the view model to enter finances.
 * Loading and error states toggle the progress bar or show a dialog that ends the activity, while
 * the pincode state hands the intent's starting fragment and its arguments to the navigator.
 * Toolbar home and hardware back share one handler that finishes the activity or delegates to the
 * current finance fragment.
 */
package ru.mivitra.finances.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.event.EventFragment
import ru.mivitra.finances.eventContent.EventContentFragment
import ru.mivitra.finances.eventsAll.EventsAllFragment
import ru.mivitra.finances.general.GeneralFragment
import ru.mivitra.finances.mycards.MyCardsFragment
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.payWallet.PayWalletFragment
import ru.mivitra.finances.paymentdetails.PaymentDetailsFragment
import ru.mivitra.finances.ui.categories.CategoriesFragment
import ru.mivitra.finances.ui.favorites.FinanceFavoritesFragment
import ru.mivitra.finances.ui.history.PaymentsHistoryFragment
import ru.mivitra.finances.ui.paymentQr.PaymentQRCreateFragment
import ru.mivitra.finances.ui.pincode.PincodeSetupFragment
import ru.mivitra.finances.ui.settings.FinanceSettingsFragment
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.shared.android.view.utils.showErrorDialog
import ru.mivitra.shared.android.utils.setOnClick
import timber.log.Timber

/**
 * entry point in financial module
 */
class FinancesActivity : AppCompatActivity(),
    FinancesNavigatorHolder,
    FinancesActivityApi {

    /**
     * offlineAllowedFragments holds Destinations names as strings, so it is compared directly
     * against the "starting_fragment" intent extra.
     */
    companion object {
        private const val TAG = "NAVIGATION"
        // разрешенные экраны
        private val offlineAllowedFragments = setOf(
            FinancesNavigator.Destinations.ONLINE_PAY.name,
            FinancesNavigator.Destinations.ONLINE_PAY_CATEGORY.name,
            FinancesNavigator.Destinations.HISTORY.name,
            FinancesNavigator.Destinations.EVENT_CONTENT.name,
            FinancesNavigator.Destinations.EVENT.name,
            FinancesNavigator.Destinations.EVENTS_ALL.name
        )
    }

    /**
     * The navigator receives this activity's fragment manager and the activity itself as
     * parameters, and it is resolved on first use.
     */
    private val navigator: FinancesNavigator by inject { parametersOf(supportFragmentManager, this) }
    private val viewModel: FinancesActivityViewModel by viewModel()
    private val langInteractor: LanguageSelectorInteractor by inject()
    /**
     * Lazy, so the intent extras are read once and the retry click reuses the same flag as the
     * first entry.
     */
    private val offlineAllowedForStart by lazy {
        isOfflineAllowedFragment()
    }

    /**
     * Fragment classes that close the whole activity on back when they sit on the last back stack
     * entry.
     */
    private val finalFragments = setOf(
        GeneralFragment::class.java,
        CategoriesFragment::class.java,
        PaymentsHistoryFragment::class.java,
        FinanceFavoritesFragment::class.java,
        PayWalletFragment::class.java,
        MyCardsFragment::class.java,
        EventsAllFragment::class.java,
        EventFragment::class.java,
        FinanceSettingsFragment::class.java,
        PaymentQRCreateFragment::class.java,
        PincodeSetupFragment::class.java,
        EventContentFragment::class.java,
        PaymentDetailsFragment::class.java
    )

    override fun getFinancesNavigator(): FinancesNavigator = navigator

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the incoming context with the stored language so resources resolve in it; when
        // newBase is null, super.attachBaseContext is not called.
        newBase?.let { super.attachBaseContext(langInteractor.onLangSelected(newBase, langInteractor.getSelectedLang(it))) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_activity_finances)
        initToolbar()
        setTitleToolbar(R.string.fin_toolbar_head)
        initListeners()
        // The state observer is registered before entry is requested, so the states the request
        // produces are rendered.
        initReducer()
        viewModel.onEnterToFinances(isOfflineAllowedForStartingFragment())
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    private fun setTitleToolbar(resId: Int) {
        supportActionBar!!.setTitle(resId)
    }

    private fun initListeners() {
        // Tapping the error message retries entry with the same offline flag.
        findViewById<TextView>(R.id.error_message).setOnClick {
            viewModel.onEnterToFinances(isOfflineAllowedForStartingFragment())
        }
    }

    // true when no starting fragment is given or it is not in the offline allowed list
    private fun isOfflineAllowedFragment(): Boolean {
        // An extras bundle without a "starting_fragment" key gives null, which the set never
        // contains, so the result is true.
        intent.extras?.let {
            val startingFragment = it.getString("starting_fragment")
            return !offlineAllowedFragments.contains(startingFragment)
        }
        return true
    }

    private fun initReducer() {
        with(viewModel.states) {
            // The hasObservers guard stops a second subscription, and the observer renders
            // states.value rather than the value passed to it.
            if (!hasObservers()) {
                observe(this@FinancesActivity, Observer { render(this.value) })
            }
        }
    }

    fun showFloatButtonMenu() {
    }

    fun hideFloatButtonMenu() {
    }

    private fun render(state: FinancesActivityViewState?) {
        Timber.i("render (finances activity) -> ${state?.javaClass?.simpleName}")
        // A null state is only logged, since no branch matches it.
        when (state) {
            is FinancesActivityViewState.ErrorState -> renderErrorState(state)
            is FinancesActivityViewState.ErrorMessageState -> renderErrorMessageState(state)
            is FinancesActivityViewState.LoadingState -> renderLoadingState()
            is FinancesActivityViewState.UpdatePincodeEstablishedState -> renderUpdatePincodeEstablishedState(state)
        }
    }

    private fun renderLoadingState() {
        showLoading(true)
    }

    private fun renderErrorState(state: FinancesActivityViewState.ErrorState) {
        showLoading(false)
        val text = getString(state.resIdText)
        showErrorDialog(text)
    }

    private fun renderErrorMessageState(state: FinancesActivityViewState.ErrorMessageState) {
        showLoading(false)
        // A null message falls back to the generic error string.
        val message = state.message ?: getString(ru.mivitra.finances.R.string.error)
        showErrorDialog(message)
    }

    private fun showErrorDialog(message: String) {
        // Dismissing the dialog also finishes the activity, so every error state ends the finances
        // screen.
        showErrorDialog(message, DialogInterface.OnClickListener { di, _ ->
            di.dismiss()
            finish()
        })
    }

    private fun renderUpdatePincodeEstablishedState(state: FinancesActivityViewState.UpdatePincodeEstablishedState) {
        showLoading(false)
        // Without intent extras no fragment is opened, though the progress bar is still hidden.
        intent.extras?.let {
            val startingFragment = it.getString("starting_fragment")
            val startingFragmentArgs = it.getBundle("starting_fragment_args")
            financesNavigator.openStartFragment(
                state.result,
                startingFragment,
                startingFragmentArgs
            )
        }
    }

    private fun showLoading(visibility: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.tag(TAG).d("activity id ${item.itemId}")
        if (isOnBackPressed(item)) {
            handleOnBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun isOnBackPressed(item: MenuItem) = item.itemId == android.R.id.home

    /**
     * Super is skipped here, and handleOnBackPressed calls it only when there is nothing to pop.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        handleOnBackPressed()
    }

    private fun handleOnBackPressed() {
        Timber.tag(TAG).d("handleOnBackPressed()")
        loggingFragmentsFromBackStack()
        // The stack counts as empty when there are no back stack entries or no attached fragments.
        if (isEmptyBackStack()) {
            Timber.tag(TAG).d("backStack is empty")
            super.onBackPressed()
            return
        }
        // Only the first fragment implementing FinanceBaseFragmentInterface acts, and the loop
        // stops after it; for example, with one back stack entry and GeneralFragment on top the
        // activity finishes, while with two entries that fragment's goBack runs.
        for (fragment in supportFragmentManager.fragments) {
            Timber.tag(TAG).d("fragment: $fragment")
            if (fragment !is FinanceBaseFragmentInterface) continue
            Timber.tag(TAG).d("go back")
            if (supportFragmentManager.backStackEntryCount == 1 && finalFragments.contains(fragment.javaClass)) {
                finish()
            } else {
                fragment.goBack()
            }
            break
        }
    }

    private fun loggingFragmentsFromBackStack() {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            Timber.tag(TAG).d("\tbackstack entry : ${supportFragmentManager.getBackStackEntryAt(i)}")
        }
    }

    private fun isEmptyBackStack(): Boolean {
        return supportFragmentManager.backStackEntryCount == 0
                || supportFragmentManager.fragments.isNullOrEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // IntentIntegrator yields null for request codes that are not its scan request.
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // A result counts only when a scan returned content; any other result, including a
        // cancelled scan, finishes the activity before super is called.
        if (isValidResult(result)) {
            navigateToCreateQrPayment(result!!)
            return
        }
        finish()
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun isValidResult(result: IntentResult?): Boolean {
        return result != null && result.contents != null
    }

    private fun navigateToCreateQrPayment(result: IntentResult) {
        // The scanned text is passed to the create-QR-payment screen under the "qr" key.
        val bundle = bundleOf("qr" to result.contents)
        financesNavigator.go(FinancesNavigator.Destinations.CREATE_QR_PAYMENT, bundle)
    }

    /**
     * Exposes the lazily computed flag that is also sent to the view model on entry and retry.
     */
    fun isOfflineAllowedForStartingFragment() = offlineAllowedForStart
}
