/*
 * Shows the list of transfer vendors for a wallet and opens an incoming or outgoing transfer
 * screen for the chosen vendor, putting a PIN screen in front when the wallet session has lapsed.
 * onCreate builds a fragment-scoped MainTransferViewModel from the navigation vendorId, while
 * WalletViewModel is shared with the activity and holds the login flag and the last-use time.
 * onStart and onStop keep that time up to date to decide whether to ask for the PIN. LiveData
 * observers drive the list, progress and error views, and a pending vendorToNavigate can start
 * navigation without a tap.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTransfersBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.TransferVendorsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MainTransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class TransfersFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws if used outside
     * that window.
     */
    private var _binding: FragmentTransfersBinding? = null
    private val binding: FragmentTransfersBinding
        get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it and
     * clears its click callback.
     */
    private val adapter = TransferVendorsAdapter()

    private lateinit var mainTransferViewModel: MainTransferViewModel

    //////////////////////////////////////////////////////////////////////////////////////////////

    /** Lifecycle */

    //////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        val safeArgs = TransfersFragmentArgs.fromBundle(args)

        val vendorId = safeArgs.vendorId

        // Создание ViewModel через фабрику для передачи аргументов
        val factory = MainTransferViewModel.MainTransferViewModelFactory(requireActivity().application, vendorId)
        mainTransferViewModel = ViewModelProvider(this, factory)[MainTransferViewModel::class.java]

        // Fetches only when nothing is loaded yet, so a fragment recreated with the same ViewModel
        // reuses the earlier result instead of requesting again.
        if (mainTransferViewModel.mainTransfer.value == null) {
            mainTransferViewModel.requestMainTransfer()
        }

        // Activity scope shares the login flag and last-use time with other fragments of the same
        // activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTransfersBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includedToolbar.title.text = getString(R.string.transfers)

        binding.vendors.adapter = adapter
        binding.vendors.setHasFixedSize(true)

        setupListeners()
        observeLiveData()
    }


    override fun onStart() {
        super.onStart()

        // Проверка необходимости авторизации при запуске фрагмента
        if (walletViewModel.lastUsedTimeWallet == -1L)
            // -1 means no time has been recorded yet, so the first start just stores the current
            // time and leaves the login flag unchanged.
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        else {
            // If the gap since the last use fails DateTimeUtils.isTimeInInterval, the wallet is
            // marked logged out, which sends the user to the PIN screen below.
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()))
                walletViewModel.isCurrentWalletLoggedIn = false
        }

        // Требуем верификацию, в случае если она еще не была пройдена
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment(PinType.CHECK_PIN)
    }


    override fun onStop() {
        super.onStop()
        // Storing the time on stop lets the next onStart measure how long the screen was away.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared because the binding getter would throw afterwards.
        binding.vendors.adapter = null
        _binding = null
        // Drops the lambda set in setupListeners, which refers to this fragment's navigation
        // methods.
        adapter.onItemClick = null
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /** SetupListeners */

    //////////////////////////////////////////////////////////////////////////////////////////////

    private fun setupListeners() = with(binding) {
        includedToolbar.backButton.setOnClickListener { closeFragment() }

        refreshButton.setOnClickListener { mainTransferViewModel.requestMainTransfer() }

        // A vendor whose direction is 1 opens the incoming screen; any other value opens the
        // outgoing one.
        adapter.onItemClick = {
            if (it.direction == 1)
                launchIncomingTransfer(it)
            else
                launchOutgoingTransfer(it)
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /** Navigation */

    //////////////////////////////////////////////////////////////////////////////////////////////

    private fun isCurrentFragment(): Boolean {
        // Every navigation call is guarded by this check, so a late callback or a double tap after
        // the user has already left this destination does nothing instead of firing an action the
        // current destination does not own.
        val curDest = findNavController().currentDestination
        return curDest != null && curDest.id == R.id.transfersFragment
    }

    private fun  closeFragment() {
        if (isCurrentFragment()) findNavController().popBackStack()
    }

    private fun launchMainPinFragment(pinType: PinType) {
        if (!isCurrentFragment()) return

        // Only CHECK_PIN and VALIDATE_PIN navigate, both passing true; any other PinType is
        // ignored.
        when (pinType) {
            PinType.CHECK_PIN ->
                findNavController().navigate(TransfersFragmentDirections.actionTransfersFragmentToMainPinFragment(
                    PinType.CHECK_PIN,
                    true
                ))
            PinType.VALIDATE_PIN ->
                findNavController().navigate(TransfersFragmentDirections.actionTransfersFragmentToMainPinFragment(
                    PinType.VALIDATE_PIN,
                    true
                ))

            else -> {
            }
        }
    }

    private fun launchOutgoingTransfer(vendor: Vendor?) {
        if (vendor == null) return

        // Returns without navigating while the wallet data is not loaded; otherwise any
        // identificationType other than 0 sets canTransferAnyCard.
        val canTransferAnyCard = (walletViewModel.walletMainData.value?.identificationType ?: return) != 0

        // The card number from the arguments is passed only on the first launch; the flag lives in
        // the ViewModel, so it also survives recreation. For example, the first tap forwards the
        // argument's number and a second tap passes "".
        val cardNumber = if (!mainTransferViewModel.cardNumberOncePassed) {
            // определяем, был ли прочитан номер карты ранее
            mainTransferViewModel.cardNumberOncePassed = true
            val args = TransfersFragmentArgs.fromBundle(requireArguments())
            args.cardNumber
        } else ""

        if (isCurrentFragment())
            findNavController().navigate(TransfersFragmentDirections.actionTransfersFragmentToTransferFragment(vendor, canTransferAnyCard, cardNumber))
    }


    private fun launchIncomingTransfer(vendor: Vendor?) {
        if (vendor == null) return

        // Uses the same flag as the outgoing path, so whichever screen opens first takes the card
        // number.
        val cardNumber = if (!mainTransferViewModel.cardNumberOncePassed) {
            // определяем, был ли прочитан номер карты ранее
            mainTransferViewModel.cardNumberOncePassed = true
            val args = TransfersFragmentArgs.fromBundle(requireArguments())
            args.cardNumber
        } else ""

        if (isCurrentFragment())
            findNavController().navigate(TransfersFragmentDirections.actionTransfersFragmentToTransferToTajikistanFragment(vendor, cardNumber))
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /** LiveData */

    //////////////////////////////////////////////////////////////////////////////////////////////

    private fun observeLiveData() = with(mainTransferViewModel) {
        mainTransfer.observe(viewLifecycleOwner) {
            binding.vendors.isVisible = (it != null)
            // A null result hides the list; an empty vendor list clears the adapter.
            if (it == null) return@observe

            // Assigning the list replaces the adapter's contents.
            adapter.vendors = it.vendors
        }

        requestStatus.observe(viewLifecycleOwner) {
            // Any status other than IN_PROCESS hides the progress bar but leaves the error views
            // as the errorMessage observer set them.
            binding.progressBar.isVisible = (it == ReqStatus.IN_PROCESS)

            if (it == ReqStatus.IN_PROCESS) {
                binding.errorText.isVisible = false
                binding.refreshButton.isVisible = false
            }
        }

        errorMessage.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Reset to null so the message is shown once and not repeated when the observer
            // attaches again after the view is recreated.
            errorMessage.value = null

            // The refresh button shown here calls requestMainTransfer, and its IN_PROCESS status
            // hides the error views again.
            binding.vendors.isVisible = false

            binding.errorText.text = it
            binding.errorText.isVisible = true
            binding.refreshButton.isVisible = true
        }

        vendorToNavigate.observe(viewLifecycleOwner) {
            // Checked before the value is cleared, so when this fragment is not the current
            // destination the pending vendor is kept for a later delivery.
            if (it == null || !isCurrentFragment()) return@observe
            vendorToNavigate.value = null

            // Same direction rule as for a tap on the list.
            if (it.direction == 1) launchIncomingTransfer(it)
            else launchOutgoingTransfer(it)
        }
    }
}
