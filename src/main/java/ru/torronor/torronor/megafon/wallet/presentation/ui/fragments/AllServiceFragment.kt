/*
 * Shows the wallet's services in a grid and sends a tapped service to its navigation destination.
 * It reads and writes session state on the activity-scoped WalletViewModel: the last-used time,
 * the logged-in flag and the main wallet data. On start it checks that session and opens the PIN
 * check screen when the user is not logged in. On stop it records the current time. Each
 * walletMainData emission rebuilds the grid, clicks return through onItemClick, and unknown
 * service types open an update dialog whose answer arrives as a fragment result.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum
import ru.torronor.torronor.megafon.databinding.FragmentAllServiceBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.DialogWithActionNoTitle
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.data.models.remote.services.WalletService
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.AllServiceAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class AllServiceFragment : Fragment(), AllServiceAdapter.OnItemClickListener {

    private var _binding: FragmentAllServiceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!
    private lateinit var walletViewModel: WalletViewModel
    private var allServiceAdapter: AllServiceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() shares one instance with other fragments of the same
        // activity, so the session fields and wallet data outlive this screen.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // The wallet session expires when the last use is outside the allowed interval
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // When the stored time and now are not within the interval DateTimeUtils checks, the
            // login flag is cleared; nothing here sets it back to true.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )) walletViewModel.isCurrentWalletLoggedIn = false
        }
        // This runs on every start, so returning to this screen after too long away leads to the
        // PIN screen in CHECK_PIN mode.
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop means the interval check in onStart measures the time spent away from
        // this screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        _binding = null
    }

    override fun onItemClick(item: WalletService) {
        // The type is matched as text, so a null type becomes "null" and falls into the else
        // branch.
        when (item.type.toString()) {
            "salomat" -> {
                launchSalomatFragment()
            }
            "orzu" -> {
                // Missing wallet data or a null orzu value both lead to the no-credit screen.
                if (walletViewModel.walletMainData.value?.orzu != null) launchOrzuCreditFragment()
                else launchNoOrzuCreditFragment()
            }
            "airticket" -> {
                launchAirTicketFragment()
            }
            "bima" -> {
                launchBimaFragment()
            }
            "echipta" -> {
                launchEchiptaFragment()
            }
            "paykar" -> {
                launchPaykarFragment()
            }
            else -> {
                // Any type not listed above is handled as unsupported by this app build.
                val title = getString(R.string.title_for_update_app)
                showActionDialog(title)
            }
        }
    }

    private fun setupUI() {
        binding.apply {
            includedToolbar.title.text = getString(R.string.wallet_services_keyword)
            recyclerView.hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.apply {
            includedToolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun showActionDialog(title: String) {
        val actionDialog = DialogWithActionNoTitle.newInstance(title, getString(R.string.update_app))
        // Tied to viewLifecycleOwner, so the listener is removed with the view; registering again
        // under the same key replaces the earlier listener.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            when (requestKey) {
                "confirm_dialog_target" -> {
                    val answerKey = bundle.getString("answer_key")
                    when (answerKey) {
                        // The answer string is compared with enum names; any other value,
                        // including null, leaves the stored result in place.
                        ConfirmDialogAnswerEnum.OK.name -> {
                            Intent(Intent.ACTION_VIEW).apply {
                                try {
                                    data =
                                        Uri.parse("https://mobile-operator.example/")
                                    startActivity(this)
                                } catch (e: ActivityNotFoundException) {
                                    data =
                                        Uri.parse("https://mobile-operator.example/")
                                    startActivity(this)
                                }
                            }
                            // Clearing the stored result keeps it from being delivered again to a
                            // later listener registered under the same key.
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                        ConfirmDialogAnswerEnum.CANCEL.name -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }
        // The dialog is shown after the listener is registered, so its answer has a receiver.
        actionDialog.show(childFragmentManager, "dialog")
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            AllServiceFragmentDirections.actionAllServiceFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun launchAirTicketFragment() {
        findNavController().navigate(AllServiceFragmentDirections.actionAllServiceFragmentToAirTicketNavGraph())
    }

    private fun launchOrzuCreditFragment() {
        findNavController().navigate(AllServiceFragmentDirections.actionAllServiceFragmentToOrzuNavGraph2())
    }

    private fun launchNoOrzuCreditFragment() {
        findNavController().navigate(AllServiceFragmentDirections.actionAllServiceFragmentToNoOrzuFragment())
    }

    private fun launchEchiptaFragment() {
        findNavController().navigate(AllServiceFragmentDirections.actionAllServiceFragmentToEchiptaNavGraph())
    }

    private fun launchSalomatFragment() {
        findNavController().navigate(AllServiceFragmentDirections.actionAllServiceFragmentToSalomatNavGraph())
    }

    private fun launchBimaFragment() {
        findNavController().navigate(AllServiceFragmentDirections.actionAllServiceFragmentToBimaNavGraph())
    }

    private fun launchPaykarFragment() {
        findNavController().navigate(AllServiceFragmentDirections.actionAllServiceFragmentToPaykarNavGraph())
    }

    private fun observeLiveData() {
        // Each non-empty emission builds a new layout manager and adapter, replacing the whole
        // list rather than updating it.
        walletViewModel.walletMainData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Null data or a null or empty service list leaves whatever adapter is already
                // attached.
                if (it.services.isNullOrEmpty().not()) {
                    // Flattening joins the groups in order, so positions run across all groups;
                    // for example, groups of 2 and 3 give positions 0 to 4.
                    val items = it.services!!.flatten()
                    val layoutManager = GridLayoutManager(requireContext(), 3).apply {
                        // Large services span two of the three columns
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // A null isLarge counts as small. For example, large, small, small
                                // gives 2 + 1 = 3 on the first row, so the second small item
                                // starts the next row.
                                return if (items[position].isLarge == true) 2 else 1
                            }
                        }
                    }
                    binding.recyclerView.layoutManager = layoutManager
                    allServiceAdapter = AllServiceAdapter(items, this)
                    binding.recyclerView.adapter = allServiceAdapter
                }
            }
        }
    }
}
