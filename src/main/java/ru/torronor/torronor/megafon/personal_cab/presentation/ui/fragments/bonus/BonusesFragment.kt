/*
 * Shows the user's bonus balance, a list of often-connected bonus packs and a bottom sheet of
 * expiring bonuses, all driven by one fragment-scoped BonusMainViewModel. The view model is
 * created and first asked for data in onCreate. Each new view then inflates the layout, builds the
 * expiring-bonus sheet, wires click listeners and observes three LiveData streams: the balance,
 * the request status and the error message. Every navigation from this screen first checks that
 * bonusesFragment is still the current destination. This keeps repeated taps from navigating
 * twice.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentBonusesBinding
import ru.torronor.torronor.megafon.databinding.SheetExpiredBonusesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.FaqBonus
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.ItemBonus
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.ExpiredBonusesAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.ItemBonusAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.BonusMainViewModel
import ru.torronor.torronor.megafon.utills.alerts.showAlertDialogWithOutAction
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class BonusesFragment : Fragment() {
    private var _binding: FragmentBonusesBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView, so listeners and
     * observers must only run while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var bonusViewModel: BonusMainViewModel
    /**
     * Both adapters belong to the fragment rather than to the view, so they keep their last
     * submitted list when the view is rebuilt.
     */
    private val itemBonusAdapter: ItemBonusAdapter = ItemBonusAdapter()
    private val expiredBonusesAdapter: ExpiredBonusesAdapter = ExpiredBonusesAdapter()
    /**
     * The dialog and its binding are rebuilt by setupBottomSheets on every onViewCreated and
     * cleared in onDestroyView.
     */
    private var expiredBonusesBottomSheetDialog: BottomSheetDialog? = null
    private var sheetExpiredBonusesBinding: SheetExpiredBonusesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the balance survives configuration changes. On recreation
        // the value is already set and this first request is skipped.
        bonusViewModel = ViewModelProvider(this)[BonusMainViewModel::class.java]
        if (bonusViewModel.bonusValue.value == null)
            bonusViewModel.requestBonus("ChangeBonusFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBonusesBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Asks again each time a view is created, so the balance is reloaded when the user returns
        // from a screen it navigated to.
        bonusViewModel.requestBonus("BonusesFragment")
        binding.title.text = getString(R.string.bonuses_keyword)
        binding.oftenExchangedBonusList.adapter = itemBonusAdapter
        binding.oftenExchangedBonusList.hasFixedSize()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismissed before the references are dropped, so an open sheet does not outlive the view
        // that owns its listeners.
        expiredBonusesBottomSheetDialog?.dismiss()
        expiredBonusesBottomSheetDialog = null
        sheetExpiredBonusesBinding = null
    }


    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            val currentDestination = findNavController().currentDestination
            if (currentDestination?.id == R.id.bonusesFragment) {
                findNavController().popBackStack()
            }
        }

        binding.viewAllButton.setOnClickListener {
            launchExchangeBonusFragment()
        }

        binding.historyButton.setOnClickListener {
            launchHistoryBonusFragment()
        }

        binding.faqButton.setOnClickListener {
            // Does nothing until a balance with FAQ data has loaded.
            val faqBonus = bonusViewModel.bonusValue.value?.faq
            if (faqBonus != null) {
                launchFaqFragment(faqBonus)
            }
        }

        binding.refresh.setOnRefreshListener {
            bonusViewModel.requestBonus("BonusesFragment")
        }

        itemBonusAdapter.onItemClick = {
            showBottomSheet(it)
        }

        binding.cardExpiredBonus.setOnClickListener {
            val user = bonusViewModel.bonusValue.value
            // hasExpiredBonus is nullable, and only an explicit true opens the sheet.
            if (user != null && user.hasExpiredBonus == true)
                expiredBonusesBottomSheetDialog?.show()
        }
    }

    private fun setupBottomSheets() {
        expiredBonusesBottomSheetDialog = BottomSheetDialog(requireContext())
        val sheetBinding = SheetExpiredBonusesBinding.inflate(LayoutInflater.from(requireContext()))
        expiredBonusesBottomSheetDialog?.setContentView(sheetBinding.root)
        sheetBinding.imgInfo.setOnClickListener {
            // Reads the balance at tap time rather than at setup, so the info dialog shows the
            // latest loaded data.
            val bonusBalance = bonusViewModel.bonusValue.value
            showAlertDialogWithOutAction(
                bonusBalance?.expiredBonuses?.info?.title.toString(),
                bonusBalance?.expiredBonuses?.info?.description.toString(),
                getString(R.string.understand_keyword),
                childFragmentManager
            )
        }
        // Настройка recyclerView внутри BottomSheetDialog
        sheetBinding.recyclerView.adapter = expiredBonusesAdapter
        sheetBinding.recyclerView.hasFixedSize()
        // Navigates first and then dismisses the sheet. The navigation guard checks the fragment's
        // destination, which the dialog does not change.
        sheetBinding.exchangePointsButton.setOnClickListener {
            launchExchangeBonusFragment()
            expiredBonusesBottomSheetDialog?.dismiss()
        }
        sheetExpiredBonusesBinding = sheetBinding
    }

    private fun showBottomSheet(itemBonus: ItemBonus) {
        // Only UI_MODE_NIGHT_NO picks the light icon. Night mode yes or an undefined night mode
        // both pick the dark icon.
        val iconUrl =
            if ((requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                "https://api-service.example/${itemBonus.icons?.lightMode}"
            } else {
                "https://api-service.example/${itemBonus.icons?.darkMode}"
            }



        val currentBackStackEntry = findNavController().currentBackStackEntry
        // Navigates only while this fragment is on top, so a quick second tap on an
        // item cannot open the bonus sheet twice.
        if (currentBackStackEntry?.destination?.id == R.id.bonusesFragment) {
            // A missing packId is sent as 0, and null name or text fields are sent as the string
            // "null" through toString.
            findNavController().navigate(
                BonusesFragmentDirections.actionBonusesFragmentToTurnOnBonusBottomSheetDialog(
                    iconUrl,
                    itemBonus.name.toString(),
                    itemBonus.durationText.toString(),
                    itemBonus.description.toString(),
                    itemBonus.packId ?: 0,
                    itemBonus.isGift
                )
            )
        }
    }

    private fun launchExchangeBonusFragment() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.bonusesFragment) {
            findNavController().navigate(BonusesFragmentDirections.actionBonusesFragmentToChangeBonusFragment())
        }
    }

    private fun launchHistoryBonusFragment() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.bonusesFragment) {
            findNavController().navigate(BonusesFragmentDirections.actionBonusesFragmentToBonusHistoryFragment())
        }
    }

    private fun launchFaqFragment(faqBonus: FaqBonus) {
        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.bonusesFragment) {
            findNavController().navigate(
                BonusesFragmentDirections.actionBonusesFragmentToBonusInfoFragment(
                    faqBonus
                )
            )
        }
    }

    private fun observeLiveData() {
        bonusViewModel.bonusValue.observe(viewLifecycleOwner) { responseBonus ->
            if (responseBonus != null) {
                binding.textBonusAmount.text = responseBonus.bonusAmount
                binding.textUnit.text = responseBonus.unit
                binding.textExpiredBonuses.text = responseBonus.expiredBonusesText
                // Joins amount and unit with a space; for example, amount "15" and unit "points"
                // give "15 points".
                binding.textExpiredBonusesAmount.text =
                    responseBonus.expiredBonusesAmount + " " + responseBonus.unit
                itemBonusAdapter.submitList(responseBonus.oftenConnectedPacks)
                // Compares the text, so only the exact string "0" hides the amount.
                binding.textExpiredBonusesAmount.visibility =
                    if (responseBonus.expiredBonusesAmount != "0") View.VISIBLE else View.GONE
                binding.imgArrow.visibility =
                    if (responseBonus.hasExpiredBonus == true) View.VISIBLE else View.GONE

                // Copies each expired bonus with the balance's unit so the sheet rows can show it.
                // A null bonus list submits null, which empties the sheet.
                val expired = responseBonus.expiredBonuses?.bonuses?.map { expired ->
                    expired.copy(bonusUnit = responseBonus.unit)
                }

                expiredBonusesAdapter.submitList(expired)
                // The view-all button stays visible only while a balance is loaded. A null balance
                // or an error hides it.
                binding.viewAllButton.visibility = View.VISIBLE
            } else {
                binding.viewAllButton.visibility = View.GONE
            }
        }
        bonusViewModel.bonusReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                // Only these two statuses touch the refresh spinner. Any other status leaves it as
                // it is.
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                else -> {}
            }
        }
        bonusViewModel.bonusErrorMessage.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                showMessageDialog(
                    response,
                    childFragmentManager
                )
                // Resets the message after showing it, so re-observing after view recreation does
                // not show the dialog again. The later null emission is skipped by the check
                // above.
                bonusViewModel.bonusErrorMessage.postValue(null)
                binding.viewAllButton.visibility = View.GONE
            }
        }
    }
}
