/*
 * Shows the tariffs the user can switch to, taken from a TariffViewModel shared through the parent
 * fragment: a list of ordinary tariffs and, when one exists, a single constructor tariff. Tapping
 * an item navigates away from the parent tariff screen. Tapping an item's chip stores that tariff
 * in this fragment's own view model and opens a confirmation bottom sheet, whose button asks the
 * shared model to change the tariff. The request's status, result, error and alert LiveData then
 * drive the sheet's progress bar and one-shot dialogs. Each one-shot value is reset to null once
 * it has been handled.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAccessibleTariffsBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffConstructor
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.AccessibleTariffListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.ConstructorTariffListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.AccessibleTariffsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffViewModel
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AccessibleTariffsFragment : Fragment() {

    private var _binding: FragmentAccessibleTariffsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Lazy adapters are created once per fragment instance, so they outlive each view and get
     * their callbacks reassigned in setupList.
     */
    private val accessibleTariffListAdapter by lazy { AccessibleTariffListAdapter() }
    private val constructorTariffListAdapter by lazy { ConstructorTariffListAdapter() }
    private lateinit var tariffViewModel: TariffViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var accessibleTariffViewModel: AccessibleTariffsViewModel
    private lateinit var vibrator: Vibrator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment so that sibling fragments see the same tariff data;
        // requireParentFragment throws IllegalStateException if this fragment is not hosted as a
        // child.
        tariffViewModel = ViewModelProvider(requireParentFragment())[TariffViewModel::class.java]
        // Activity-scoped model that carries the isConstructor flag read in observeLiveData.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        accessibleTariffViewModel = ViewModelProvider(this)[AccessibleTariffsViewModel::class.java]
        // VibratorManager exists from API 31 on; older devices get the Vibrator directly from
        // VIBRATOR_SERVICE.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Runs after the view models exist; the guard inside keeps a recreated fragment from
        // fetching again.
        requestDataIfEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccessibleTariffsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupList()
        setupBottomSheets()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        accessibleTariffListAdapter.onItemClick = (null)
        accessibleTariffListAdapter.onChipClick = (null)
        // Dismissed before the reference is dropped so the dialog's window does not outlive the
        // view that created it.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        _binding = null
    }

    private fun requestDataIfEmpty() {
        // A non-null value means the shared model already holds the list, for example after a
        // configuration change, so no new request is made.
        if (tariffViewModel.accessibleTariffs.value == null) tariffViewModel.requestAccessibleTariffs()
    }

    private fun setupList() {
        binding.tariffList.adapter = accessibleTariffListAdapter
        binding.tariffList.setHasFixedSize(true)
        binding.tariffConstructorList.adapter = constructorTariffListAdapter
        binding.tariffConstructorList.setHasFixedSize(true)
        // The constructor opens with a DefaultVol whose five fields are all null.
        constructorTariffListAdapter.onItemClick = { tariffConstructor ->
            launchTariffConstructorFragment(tariffConstructor, DefaultVol(null, null, null, null, null))
        }
        accessibleTariffListAdapter.onItemClick = { accessibleTariff -> launchAboutTariffFragment(accessibleTariff) }
        // The tariff is kept in the view model because the sheet button's handler, changeTariff,
        // reads it later instead of receiving it as an argument.
        accessibleTariffListAdapter.onChipClick = { accessibleTariff ->
            accessibleTariffViewModel.selectedTariff.value = accessibleTariff
            showConfirmTurnOnTariffBottomSheet(accessibleTariff)
        }
    }

    /**
     * One dialog is built per view and reused; only its title changes on each show.
     */
    private fun setupBottomSheets() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val binding = SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(binding.root)
        binding.button.setOnClickListener { changeTariff() }
        bottomSheetBinding = binding
    }

    private fun showConfirmTurnOnTariffBottomSheet(tariff: Tariff) {
        // The title is the request_to_change_tariff string, a space, the tariff name and a
        // question mark.
        bottomSheetBinding?.title?.text = "${getString(R.string.request_to_change_tariff)} ${tariff.name}?"
        bottomSheetDialog?.show()
    }

    private fun changeTariff() {
        // Does nothing if no chip has been tapped yet; only the tariff's rtplId goes to the
        // request.
        accessibleTariffViewModel.selectedTariff.value?.let { tariffViewModel.changeUserTariff(it.rtplId) }
    }

    private fun launchAboutTariffFragment(accessibleTariff: Tariff) {
        // After the first navigate the current destination is no longer tariffFragment, so a quick
        // second tap is ignored instead of starting a second navigation.
        if (findNavController().currentDestination?.id == R.id.tariffFragment) {
            findNavController().navigate(TariffFragmentDirections.actionTariffFragmentToAboutTariffFragment(accessibleTariff))
        }
    }

    private fun launchTariffConstructorFragment(tariffConstructor: TariffConstructor, defaultVol: DefaultVol) {
        if (findNavController().currentDestination?.id == R.id.tariffFragment) {
            findNavController().navigate(TariffFragmentDirections.actionTariffFragmentToConstructorFragment(tariffConstructor, defaultVol))
        }
    }

    /**
     * Any running vibration is cancelled first, then a 200 ms one-shot starts; before API 26 the
     * older vibrate(long) overload is used.
     */
    fun makeVibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.cancel()
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.cancel()
            vibrator.vibrate(200)
        }
    }

    private fun observeLiveData() {
        // Observers are bound to viewLifecycleOwner, so they are removed in onDestroyView and
        // registered afresh in the next onViewCreated without piling up.
        tariffViewModel.accessibleTariffs.observe(viewLifecycleOwner) { response ->
            if (response != null) accessibleTariffListAdapter.list = (response)
        }
        tariffViewModel.tariffsConstructor.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                binding.tariffConstructorList.visibility = View.VISIBLE
                // The single constructor tariff is wrapped in a one-element list for the adapter.
                constructorTariffListAdapter.list = (listOf(response))

                // The one-time flag is cleared before navigating, so a redelivered value after the
                // view is recreated does not navigate again.
                if (homeViewModel.isConstructor) {
                    homeViewModel.isConstructor = false
                    launchTariffConstructorFragment(response, DefaultVol(null, null, null, null, null))
                }
            } else binding.tariffConstructorList.visibility = View.GONE
        }
        tariffViewModel.changeTariffResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // Reset before the dialog is shown, so that LiveData redelivering on view
                // recreation does not show it twice; the null it then emits fails the check above.
                tariffViewModel.changeTariffResponse.value = null
                showSuccessBottomSheet(childFragmentManager, response.message) {
                    bottomSheetDialog?.dismiss()
                    makeVibrate()
                }
            }
        }
        // Other statuses and null fall to the empty branch and leave the progress bar and button
        // as they are.
        tariffViewModel.changeTariffReqStatus.observe(viewLifecycleOwner) { response ->
            when (response) {
                ReqStatus.IN_PROCESS -> {
                    bottomSheetBinding?.progressBar?.visibility = View.VISIBLE
                    bottomSheetBinding?.button?.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    bottomSheetBinding?.progressBar?.visibility = View.GONE
                    bottomSheetBinding?.button?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        tariffViewModel.changeTariffError.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // Cleared the same way as the success response so that the error dialog is shown
                // only once.
                tariffViewModel.changeTariffError.value = null
                showFailedBottomSheet(childFragmentManager, response) {
                    bottomSheetDialog?.dismiss()
                    makeVibrate()
                }
            }
        }
        tariffViewModel.accessibleTariffsAlert.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                tariffViewModel.accessibleTariffsAlert.value = null
                showMessageDialog(response, childFragmentManager)
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its data comes from the shared view
         * models.
         */
        fun newInstance() = AccessibleTariffsFragment()
    }
}
