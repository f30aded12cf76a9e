/*
 * Shows the wallet's saved cards in a list and lets the user refresh it, add a card, or delete one
 * through a bottom sheet and a confirmation dialog. Card data, login state and last-use time come
 * from a WalletViewModel scoped to the activity, so other screens using the same activity can
 * share it. Deletion state lives in a MyCardsViewModel scoped to this fragment. On start the
 * fragment checks the time since the wallet was last used and opens the PIN screen if the wallet
 * is not logged in. A finished delete triggers a new wallet load, and the walletMainData observer
 * then redraws the list.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentMyCardsBinding
import ru.torronor.torronor.megafon.databinding.SheetDeleteCardBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.CardsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MyCardsViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class MyCardsFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: FragmentMyCardsBinding? = null
    private val binding get() = _binding!!
    /**
     * Built anew in setupBottomSheets each time the view is created; its delete button acts on
     * myCardsViewModel.selectedCard.
     */
    private var bottomSheet: BottomSheetDialog? = null
    private var bindingSheet: SheetDeleteCardBinding? = null
    private val cardsAdapter = CardsAdapter()
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var myCardsViewModel: MyCardsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope keeps wallet data and login state across fragments of the same activity.
        // The load runs only when nothing is cached yet, so re-creating this fragment does not
        // refetch.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        myCardsViewModel = ViewModelProvider(this)[MyCardsViewModel::class.java]
        if (walletViewModel.walletMainData.value == null) {
            walletViewModel.requireWalletMain()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.included.title.text = requireContext().getString(R.string.my_cards)

        setupListeners()
        setupBottomSheets()
        setupCardsList()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1 marks that no use time has been recorded yet. The first start just stores the current
        // time; later starts compare the stored time with now, and a result outside the interval
        // logs the wallet out.
        if (walletViewModel.lastUsedTimeWallet == (-1).toLong()) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()))
                walletViewModel.isCurrentWalletLoggedIn = false
        }

        // The flag may also be false because it was set elsewhere, not only by the interval check
        // above.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment(PinType.CHECK_PIN)
        }
    }

    override fun onStop() {
        super.onStop()
        // Recording the stop time lets the next onStart measure how long the user was away from
        // this screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        with(binding) {
            included.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            refresh.setOnRefreshListener {
                walletViewModel.requireWalletMain()
            }
            fabAdd.setOnClickListener {
                launchAddCardFragment()
            }
            // The tapped card is stored before the sheet opens so that deleteCard later knows
            // which card to remove.
            cardsAdapter.onItemClick = {
                myCardsViewModel.selectedCard = it
                bottomSheet?.show()
            }
        }
    }

    private fun setupBottomSheets() {
        bottomSheet = BottomSheetDialog(requireContext())

        bindingSheet = SheetDeleteCardBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheet?.setContentView(bindingSheet?.root!!)

        bindingSheet?.deleteCard?.setOnClickListener {
            showConfirmDialog()
            bottomSheet?.dismiss()
        }
    }

    private fun setupCardsList() {
        binding.cardsList.apply {
            adapter = cardsAdapter
            hasFixedSize()
        }
    }

    private fun launchAddCardFragment() {
        findNavController().apply {
            // Navigates only while this fragment is the current destination, so a second quick tap
            // after navigation has started does nothing.
            if (this.currentDestination?.id == R.id.myCardsFragment) {
                navigate(
                    MyCardsFragmentDirections.actionMyCardsFragmentToAddCardFragment(0)
                )
            }
        }
    }

    private fun showConfirmDialog() {
        val bodyText = requireContext().getString(R.string.confirm_delete_card)
        val title = requireContext().getString(R.string.card_deleting)
        val fragmentTarget = "confirm_dialog_target"

        ConfirmDialog.newInstance(bodyText, title)
            .also { confirmDialog ->
                this.childFragmentManager.apply {
                    // The listener is registered on the child fragment manager under the same key
                    // the dialog answers to, and it is bound to the view lifecycle. An "OK" answer
                    // deletes the card, and "CANCEL" only clears the result. Any other value is
                    // ignored and not cleared.
                    setFragmentResultListener(fragmentTarget, this@MyCardsFragment.viewLifecycleOwner) { key, bundle ->
                        if (key == fragmentTarget) {
                            when (bundle.getString("answer_key")) {
                                "OK" -> {
                                    deleteCard()
                                    // Clearing the stored result stops the same answer from being
                                    // delivered again.
                                    this.clearFragmentResult(fragmentTarget)
                                }
                                "CANCEL" -> {
                                    this.clearFragmentResult(fragmentTarget)
                                }
                            }
                        }
                    }
                }
                confirmDialog.show(this.childFragmentManager, "dialog")
            }
    }

    private fun deleteCard() {
        myCardsViewModel.selectedCard?.apply {
            // The delete runs on the IO dispatcher, and the view model is given only the card's
            // card_hash.
            lifecycleScope.launch(Dispatchers.IO) {
                myCardsViewModel.deleteCard(this@apply.card_hash)
            }
        }
    }

    /**
     * Only CHECK_PIN and VALIDATE_PIN navigate; any other PinType does nothing.
     */
    fun launchMainPinFragment(pinType: PinType) {
        when (pinType) {
            PinType.CHECK_PIN -> {
                findNavController().navigate(
                    MyCardsFragmentDirections.actionMyCardsFragmentToMainPinFragment(
                        PinType.CHECK_PIN,
                        true
                    )
                )
            }
            PinType.VALIDATE_PIN -> findNavController().navigate(
                MyCardsFragmentDirections.actionMyCardsFragmentToMainPinFragment(
                    PinType.VALIDATE_PIN,
                    true
                )
            )
            else -> {}
        }
    }

    private fun observeLiveData() {
        walletViewModel.apply {
            walletMainData.observe(viewLifecycleOwner) {
                // A null response or a null card list shows the empty placeholder and clears the
                // list. A non-null but empty list hides the placeholder.
                val cards = it?.cards
                if (cards != null) {
                    cardsAdapter.submitList(cards)
                    binding.notCard.visibility = View.GONE
                } else {
                    binding.notCard.visibility = View.VISIBLE
                    cardsAdapter.submitList(emptyList())
                }
            }

            walletMainReqStatus.observe(viewLifecycleOwner) {
                when (it) {
                    // Any other status leaves the refresh spinner as it is.
                    ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                    ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                    else -> {}
                }
            }

            walletMainErrorMessage.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(it, childFragmentManager)
                    // Resetting to null stops the dialog from showing again when LiveData
                    // redelivers its last value to a new view.
                    walletViewModel.walletMainErrorMessage.postValue(null)
                }
            }

            isRequiredToValidatePin.observe(viewLifecycleOwner) { isRequired ->
                if (isRequired) {
                    // The flag is reset before navigating so that returning to this screen does
                    // not open the PIN screen again.
                    isRequiredToValidatePin.value = false
                    launchMainPinFragment(PinType.VALIDATE_PIN)
                }
            }
        }

        myCardsViewModel.apply {
            deleteCardReqStatus.observe(viewLifecycleOwner) {
                if (it != null) {
                    when (it) {
                        MyCardsViewModel.RequestStatus.FINISHED -> {
                            walletViewModel.requireWalletMain()
                            // Resetting to PENDING stops a redelivered FINISHED value from
                            // reloading the wallet a second time.
                            deleteCardReqStatus.value = MyCardsViewModel.RequestStatus.PENDING
                        }
                        else -> {}
                    }
                }
            }

            deleteCardErrorMessage.observe(viewLifecycleOwner) {
                if (it != null) {
                    showMessageDialog(it, childFragmentManager)
                    // Cleared after showing so the same delete error is not shown again when the
                    // observer reattaches.
                    deleteCardErrorMessage.value = null
                }
            }
        }
    }
}
