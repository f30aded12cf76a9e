/*
 * Lists the accounts stored on this device and lets the user switch to another one, open an
 * account for editing or add a new account. The list and the toolbar title come from the
 * activity-scoped home view model's main data. Tapping a non-current account saves its token in
 * the fragment's own view model and asks for confirmation through a child dialog. The dialog's
 * answer comes back through a fragment result. On OK the account is toggled, the cached data in
 * the other shared view models is reset and reloaded, and the screen pops itself.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.ConfirmDialog
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum
import ru.torronor.torronor.megafon.databinding.FragmentCurrentDeviceAccountsBinding
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Account
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.accounts.AccountsListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.CurrentDeviceAccountsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class CurrentDeviceAccountsFragment : Fragment() {

    companion object {
        /**
         * The same key serves as the dialog's request key and as the result listener's key, so
         * both must keep matching.
         */
        private const val CURRENT_DEVICE_ACCOUNT_FRAGMENT = "current_device_account_fragment"
    }

    /**
     * These view models are scoped to the activity, so other screens see the resets made in
     * toggleAccountAndClear.
     */
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var moreViewModel: MoreViewModel
    private lateinit var messageViewModel: MessageViewModel

    /**
     * Scoped to this fragment, so the selected token survives a configuration change while the
     * dialog is open.
     */
    private lateinit var currentDeviceAccountsViewModel: CurrentDeviceAccountsViewModel

    private var _binding: FragmentCurrentDeviceAccountsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; accessing it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The adapter lives as long as the fragment, not the view, which is why its callbacks are
     * cleared in onDestroyView.
     */
    private val accountListAdapter = AccountsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        moreViewModel = ViewModelProvider(requireActivity())[MoreViewModel::class.java]
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]

        currentDeviceAccountsViewModel = ViewModelProvider(this)[CurrentDeviceAccountsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCurrentDeviceAccountsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupRecyclerView()
        observeLiveData()

        // The listener is bound to the view lifecycle and to childFragmentManager, the same
        // manager the dialog is shown on.
        childFragmentManager.setFragmentResultListener(
            CURRENT_DEVICE_ACCOUNT_FRAGMENT,
            viewLifecycleOwner
        ) { key, bundle ->
            when (key) {
                CURRENT_DEVICE_ACCOUNT_FRAGMENT -> {
                    when (bundle.getString("answer_key")) {
                        ConfirmDialogAnswerEnum.OK.name -> {
                            toggleAccountAndClear()
                        }

                        // Cancel changes nothing. The stored token stays until the next tap
                        // overwrites it.
                        ConfirmDialogAnswerEnum.CANCEL.name -> {
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        accountListAdapter.apply {
            // Clearing the lambdas stops the retained adapter from holding references to the
            // destroyed view's fragment state.
            onItemClick = (null)
            onEditButtonClick = (null)
        }

        // A stored result is dropped too, so a stale answer is not delivered when the view is
        // recreated.
        childFragmentManager.clearFragmentResultListener(CURRENT_DEVICE_ACCOUNT_FRAGMENT)
        childFragmentManager.clearFragmentResult(CURRENT_DEVICE_ACCOUNT_FRAGMENT)
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener { closeFragment() }

        binding.addAccount.setOnClickListener { launchAddAccountFragment() }

        // The spinner is hidden again only by the status observer, once the request reports
        // FINISHED.
        binding.refresh.setOnRefreshListener {
            homeViewModel.requestMainData(CurrentDeviceAccountsFragment::class.java.simpleName)
        }

        accountListAdapter.apply {
            onItemClick = { account ->
                if (!account.current) {
                    // The token is saved before the dialog is shown, so toggleAccount can read it
                    // when the OK result arrives.
                    currentDeviceAccountsViewModel.selectedAccountToken = (account.token)
                    showConfirmDialog(getString(R.string.confirm_to_turn_to_another_account))
                }
            }
            onEditButtonClick = { account ->
                launchUserAccountFragment(account)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.accountList.also { listView ->
            listView.adapter = accountListAdapter
            listView.hasFixedSize()
        }
    }

    private fun showConfirmDialog(question: String) {
        // The dialog is given the shared key so that its answer reaches the listener registered in
        // onViewCreated.
        ConfirmDialog.newInstance(
            CURRENT_DEVICE_ACCOUNT_FRAGMENT, question
        ).show(childFragmentManager, "dialog")
    }

    private fun toggleAccountAndClear() {
        // The account is toggled first, so the reload requests below run for the newly selected
        // account.
        currentDeviceAccountsViewModel.toggleAccount()

        // Cached values are nulled so that observers on other screens do not briefly show the
        // previous account's data while the reloads run.
        homeViewModel.mainData.value = null
        homeViewModel.requestMainData(this::class.java.simpleName)

        walletViewModel.walletMainData.value = null
        historyViewModel.historyDaysWallet.value = null
        historyViewModel.requireHistoryDays(this::class.java.simpleName)

        // The unread counter is reset to 0 rather than null. The other messenger values are
        // cleared.
        messageViewModel.unreadChat.value = 0
        messageViewModel.getOwnUser.value = null
        messageViewModel.chatListResult.value = null

        moreViewModel.forwardingRoot.value = null

        closeFragment()
    }

    private fun closeFragment() {
        findNavController().also { navController ->
            if (navController.currentDestination?.id == R.id.deviceAccountsFragment) {
                navController.popBackStack()
            }
        }
    }

    private fun launchAddAccountFragment() {
        findNavController().also { navController ->
            if (navController.currentDestination?.id == R.id.deviceAccountsFragment) {
                navController.navigate(
                    CurrentDeviceAccountsFragmentDirections.actionDeviceAccountsFragmentToAddAccountParentFragment()
                )
            }
        }
    }

    private fun launchUserAccountFragment(account: Account) {
        findNavController().also { navController ->
            if (navController.currentDestination?.id == R.id.deviceAccountsFragment) {
                navController.navigate(
                    CurrentDeviceAccountsFragmentDirections
                        .actionDeviceAccountsFragmentToUserAccountFragment(account)
                )
            }
        }
    }

    private fun observeLiveData() {
        // The list is rebuilt on every emission. With accounts [A, B(current), C], the adapter
        // gets [B with the messenger avatar, A, C], and the title shows B's phone number, or null
        // if no account is current.
        homeViewModel.mainData.observe(viewLifecycleOwner) { mainData ->
            if (mainData != null && mainData.accounts != null) {
                binding.includedToolbar.title.text =
                    mainData.accounts.find { account -> account.current }?.phone
                // The avatar is read from getOwnUser once per emission and is not observed, so it
                // only refreshes when main data emits again.
                accountListAdapter.apply {
                    list = (
                        (arrayListOf<Account>().apply {
                            // The current account goes first, with the avatar of the messenger user
                            mainData.accounts.find { account ->
                                account.current
                            }?.let { currentAccount ->
                                add(
                                    Account(
                                        token = currentAccount.token,
                                        phone = currentAccount.phone,
                                        userName = currentAccount.userName,
                                        current = currentAccount.current,
                                        avatarUrl = messageViewModel.getOwnUser.value?.avatarUrl
                                    )
                                )
                            }

                            // The non-current accounts keep the order they have in mainData.
                            mainData.accounts.forEach { account ->
                                if (!account.current) {
                                    add(account)
                                }
                            }
                        })
                    )
                }
            }
        }

        // Only IN_PROCESS and FINISHED change the spinner. Any other status leaves it as it is.
        homeViewModel.mainDataRequestStatus.observe(viewLifecycleOwner) { mainDataRequestStatus ->
            when (mainDataRequestStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.refresh.isRefreshing = true
                }

                ReqStatus.FINISHED -> {
                    binding.refresh.isRefreshing = false
                }

                else -> Unit
            }
        }
    }
}
