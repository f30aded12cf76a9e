/*
 * Lets the user move an amount between the phone balance and the wallet, in the direction given by
 * a TransferringMethod argument. Both balances, the currency and the direction arrive in the
 * arguments Bundle built by bundleArgs. onViewCreated reads them into fields, and it must run
 * before onActivityCreated sets up the toolbar, click handler, text stream and input watchers that
 * depend on them. Each keystroke and button press is posted to the view model as a
 * PayWalletIntent, and render pushes the resulting PayWalletState back into the button and
 * progress views. A successful request finishes the host activity, and a failure shows an OK
 * dialog.
 */
package ru.mivitra.finances.payWallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.common.hideViewIfNotYet
import ru.mivitra.finances.common.showViewIfNotYet
import ru.mivitra.finances.databinding.FragmentPayWalletBinding
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.payWallet.PayWalletIntent
import ru.mivitra.finances.domain.payWallet.PayWalletState
import ru.mivitra.finances.general.TransferringMethod
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.ui.commons.RemoveDuplicateCommasTextWatcher
import ru.mivitra.finances.ui.commons.ReplaceDotsWithCommasTextWatcher
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import timber.log.Timber

class PayWalletFragment : MviFragment<PayWalletIntent, PayWalletState, Nothing>(), FinanceBaseFragmentInterface, DialogListener {

    /**
     * The 0.0 default is also the fallback getDouble returns when the key is absent from the
     * arguments.
     */
    private var balance: Double = 0.0
    private var balanceWallet: Double = 0.0
    private var currency: String? = null
    private var transferringMethod: TransferringMethod? = null
    /**
     * Cleared in onDestroyView together with the text-change subscription.
     */
    private val disposables = CompositeDisposable()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws because of the !! access.
     */
    private var _binding: FragmentPayWalletBinding? = null
    private val binding: FragmentPayWalletBinding
        get() = _binding!!

    companion object {

        private const val BALANCE_KEY = "balance"
        private const val BALANCE_WALLET_KEY = "balanceWallet"
        private const val CURRENCY_KEY = "currency"
        private const val TRANSFERRING_METHOD_KEY = "transferringMethod"

        private const val TAG = "PayWalletFragment"


        /**
         * Attaches the values as fragment arguments, which the FragmentManager keeps when it
         * recreates the fragment.
         */
        fun newInstance(
                balance: Double,
                balanceWallet: Double,
                currency: String,
                transferringMethod: TransferringMethod
        ): PayWalletFragment {
            val args = bundleArgs(balance, balanceWallet, currency, transferringMethod)

            return newInstance(args)
        }


        /**
         * Uses the no-arg constructor, which the framework also calls on recreation, and passes
         * all data through arguments.
         */
        fun newInstance(bundle: Bundle): PayWalletFragment {
            val payWalletFragment = PayWalletFragment()
            payWalletFragment.arguments = bundle
            return payWalletFragment
        }


        /**
         * The direction is stored with putSerializable, so onViewCreated reads it back with
         * getSerializable and a cast.
         */
        fun bundleArgs(
                balance: Double,
                balanceWallet: Double,
                currency: String,
                transferringMethod: TransferringMethod
        ): Bundle {
            return Bundle().also {
                it.putDouble(BALANCE_KEY, balance)
                it.putDouble(BALANCE_WALLET_KEY, balanceWallet)
                it.putString(CURRENCY_KEY, currency)
                it.putSerializable(TRANSFERRING_METHOD_KEY, transferringMethod)
            }
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPayWalletBinding.inflate(inflater, container, false)


        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Passing the current field as the default leaves 0.0 in place when a key is missing.
            balance = it.getDouble(
                    BALANCE_KEY,
                    balance
            )

            balanceWallet = it.getDouble(
                    BALANCE_WALLET_KEY,
                    balanceWallet
            )

            currency = it.getString(CURRENCY_KEY, currency)

            transferringMethod =
                    it.getSerializable(TRANSFERRING_METHOD_KEY) as TransferringMethod

            // Views are filled only inside this let, so a missing Bundle never reaches them and
            // takes the toast and goBack path instead.
            initBalance()
            initTextViews()
        } ?: run {

            //что-то пошло не так
            Toast.makeText(
                    requireContext(),
                    getString(R.string.error_loading_fragment),
                    Toast.LENGTH_LONG
            ).show()
            goBack()
        }
    }


    private fun initBalance() {
        // Double.toString prints the raw value with no locale formatting, e.g. 100.0 shows as
        // "100.0" and 150.5 as "150.5".
        binding.phoneBalanceTv.text = balance.toString()
        binding.walletBalanceTv.text = balanceWallet.toString()

        binding.phoneCurrencyTv.text = "$currency"
        binding.walletCurrencyTv.text = "$currency"
    }

    private fun initTextViews() {
        val explainTv = binding.explainTv

        transferringMethod?.let {
            when (it) {
                TransferringMethod.FROM_PURSE_TO_BALANCE ->
                    explainTv.text =
                            getString(R.string.fin_transfer_from_purse_to_balance_explain)

                TransferringMethod.FROM_BALANCE_TO_PURSE ->
                    explainTv.text =
                            getString(R.string.fin_transfer_from_balance_to_purse_explain)

            }
        }

    }

    /**
     * onActivityCreated runs after onViewCreated, so transferringMethod and the balances are
     * already set when these initialisers use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initToolbar()

        initClicks()

        initChanges()

        initAmountTextEdit()


    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite reusable, so the subscription can be
        // added again if the view is recreated. It runs before the binding is nulled, so no text
        // event reaches a dead binding.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    private fun initClicks() {

        binding.replenishButton.setOnClickListener {
            when (transferringMethod) {
                TransferringMethod.FROM_PURSE_TO_BALANCE -> {
                    // Disabled before posting so a second tap cannot send a duplicate request;
                    // render later sets the button again from state.
                    binding.replenishButton.isEnabled = false

                    // Wallet to balance passes the wallet balance together with the raw typed
                    // text, which may already have been changed by the input watchers.
                    postIntent(
                            PayWalletIntent.createPaySIM(
                                    cost = binding.amountReplenishmentEt.text.toString(),
                                    sim = balanceWallet
                            )
                    )
                }

                TransferringMethod.FROM_BALANCE_TO_PURSE -> {
                    binding.replenishButton.isEnabled = false

                    // The opposite direction passes the phone balance instead.
                    postIntent(
                            PayWalletIntent.createPayWallet(
                                    cost = binding.amountReplenishmentEt.text.toString(),
                                    balance = balance
                            )
                    )

                }
                null -> Unit
            }
        }

    }

    /**
     * RxBinding's textChanges emits the current text on subscription, so one intent is posted with
     * the initial text before any typing. Trampoline keeps the subscription on the calling main
     * thread, where the text listener must be registered.
     */
    private fun initChanges() =
            binding.amountReplenishmentEt.textChanges()
                    .subscribeOn(Schedulers.trampoline())
                    .subscribeBy(
                            onNext = {
                                when (transferringMethod) {

                                    // Each change is paired with the balance of the side the money
                                    // leaves, the same pairing initClicks uses.
                                    TransferringMethod.FROM_PURSE_TO_BALANCE -> {
                                        postIntent(
                                                PayWalletIntent.changeAmount(
                                                        it, balanceWallet
                                                )
                                        )
                                    }

                                    TransferringMethod.FROM_BALANCE_TO_PURSE -> {
                                        postIntent(
                                                PayWalletIntent.changeAmount(
                                                        it, balance
                                                )
                                        )
                                    }

                                    null -> Unit
                                }
                            },
                            onError = {
                                Timber.e(it)
                            }
                    )
                    .addTo(disposables)


    private fun initToolbar() {
        // The cast throws if the host is not an AppCompatActivity; the safe call covers a host
        // without a support action bar.
        val supportAB = (activity as AppCompatActivity).supportActionBar

        supportAB?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // A resource id of 0 tells ActionBar to use the theme's default up indicator.
            it.setHomeAsUpIndicator(0)

            transferringMethod?.let { method ->
                when (method) {

                    TransferringMethod.FROM_PURSE_TO_BALANCE -> {
                        it.setTitle(R.string.fin_replenish_balance_title)
                    }

                    TransferringMethod.FROM_BALANCE_TO_PURSE -> {
                        it.setTitle(R.string.fin_replenish_wallet_title)
                    }
                }
            }

            supportAB.elevation =
                    this.resources.getDimension(R.dimen.fin_toolbar_elevation)
        }
    }


    override fun goBack() {

        // The host activity must implement FinancesNavigatorHolder, or the cast throws. This is
        // also the exit path when onViewCreated finds no arguments.
        with(activity as FinancesNavigatorHolder) {
            financesNavigator.goBack()
        }

    }


    override fun render(state: PayWalletState) {
        // Order matters: processPayWallet first sets the button from isCorrectAmount, then the
        // status handler may override it, e.g. forcing it off while InFlight even when the amount
        // is valid.
        this.processPayWallet(state)
        this.processPayWalletStatus(state)
    }


    private fun processPayWallet(state: PayWalletState) {
        binding.replenishButton.isEnabled = state.isCorrectAmount
    }

    private fun processPayWalletStatus(state: PayWalletState) {
        val createPayWalletModelStatus = state.createPayWalletModelStatus
        // The event stays unhandled while the request is still in flight
        createPayWalletModelStatus?.peekIfNotHandled(TAG) {
            when (it) {

                is LceStatus.InFlight -> {
                    binding.replenishButton.isEnabled = false
                    showRefreshing()
                    false
                }

                is LceStatus.Success -> {
                    binding.replenishButton.isEnabled = false

                    hideRefreshing()
                    // Finishes the whole host activity, not just this fragment, without going
                    // through goBack.
                    activity?.finish()
                    true
                }

                is LceStatus.Failure -> {
                    hideRefreshing()

                    showGetPayWalletErrorOkDialog(it.throwable)

                    // Re-enabled so the user can retry after the error dialog.
                    binding.replenishButton.isEnabled = true
                    true
                }

                else -> true

            }
        }
    }


    private fun showRefreshing() {
        binding.progressBarContainer.showViewIfNotYet()
    }


    private fun hideRefreshing() {
        binding.progressBarContainer.hideViewIfNotYet()
    }

    /**
     * The two watchers are called in registration order on each edit. They are added after
     * initChanges, so the textChanges listener is registered ahead of both.
     */
    private fun initAmountTextEdit() {
        binding.amountReplenishmentEt.addTextChangedListener(
                ReplaceDotsWithCommasTextWatcher(
                        binding.amountReplenishmentEt
                )
        )
        binding.amountReplenishmentEt.addTextChangedListener(
                RemoveDuplicateCommasTextWatcher(
                        binding.amountReplenishmentEt
                )
        )
    }


    private fun showGetPayWalletErrorOkDialog(throwable: Throwable) {
        val errorMessage = throwable.message
        val title = getString(R.string.fin_error_getting_pay_wallet)
        val message =
                if (errorMessage.isNullOrBlank()) {
                    getString(R.string.fin_please_try_later)
                } else {
                    val reason = getString(R.string.fin_reason) + ": "
                    "$reason$errorMessage".trim()
                }
        // Only a positive OK button is set, and onDialogBtnClick does nothing, so pressing it
        // triggers no follow-up here.
        UpToThreeButtonsDialog.show(
                fragment = this,
                body = message,
                title = title,
                positiveBtnRes = R.string.fin_ok
        )
    }

    override fun provideViewModel(): MviViewModel<PayWalletIntent, *, PayWalletState, Nothing> {
        // Koin's getViewModel resolves PayWalletViewModel against this fragment's ViewModelStore,
        // so the instance outlives configuration changes.
        return getViewModel<PayWalletViewModel>()
    }

    override fun onDialogBtnClick(
            dialog: AppCompatDialogFragment,
            requestCode: Int,
            button: DialogListener.Button,
            extraArgs: Bundle?
    ) {
    }
}
