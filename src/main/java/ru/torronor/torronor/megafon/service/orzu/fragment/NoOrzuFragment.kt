/*
 * Shows the screen for a wallet user without Orzu credit, which offers either an activation step
 * or a map of offices depending on wallet data kept in a WalletViewModel shared with the host
 * activity. onViewCreated subscribes to that data and wires the buttons, while onStart and onStop
 * record and check the last-use time so the PIN screen opens once the wallet counts as logged out.
 * Button taps open a map activity, the activation screen or a story. Each navigation from the
 * buttons first checks that the current destination is still this fragment.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentNoOrzuBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.map.MapActivity
import ru.torronor.torronor.megafon.utills.map.MapHuaweiActivity
import ru.torronor.torronor.megafon.utills.map.MapPoint
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class NoOrzuFragment : Fragment() {

    private var _binding: FragmentNoOrzuBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the login flag and last-use time are shared with other
        // fragments of that activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNoOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeLiveData()
        setupUi()
    }

    override fun onStart() {
        super.onStart()
        // -1 means no use has been recorded yet, so the first start only stores the current time.
        // On later starts, a gap that isInTimeInterval rejects clears the login flag.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet,
                DateTimeUtils.getCurrentDate()
            )
        ) {
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        // Opens the PIN screen whenever the flag is false, whether it was cleared just now or
        // earlier.
        if (!walletViewModel.isCurrentWalletLoggedIn)
            launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        // Stamping the time on stop makes the check in onStart measure how long the screen was not
        // started.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        _binding = null
    }

    private fun setupUi() {
        with(binding) {
            includedToolbar.title.text = getString(R.string.orzu_credit_keyword)

            // The shadow colour setters need API 28, so older devices get no elevation at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cardView.cardElevation = 20F
                cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
                cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
            } else {
                cardView.cardElevation = 0F
            }

            includedToolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            buttonShowOffices.setOnClickListener {
                launchMapActivityWithOffices()
            }
            buttonActivateOrzu.setOnClickListener {
                launchActivateOrzu()
            }
            storiesOrzu.setOnClickListener {
                launchStoryFragment()
            }
        }
    }

    private fun launchMapActivityWithOffices() {
        // Nothing happens when the wallet data or its office list is null.
        walletViewModel.walletMainData.value?.orzuOffices?.let { offices ->
            // Only offices with known coordinates can be shown on the map
            val mappedOffices = ArrayList(
                offices.filter {
                    it.latitude != null && it.longitude != null
                }.map {
                    MapPoint(
                        it.latitude!!.toDouble(),
                        it.longitude!!.toDouble(),
                        it.address.toString(),
                        it.dayOff.toString(),
                        it.workTime.toString(),
                        it.isHumo
                    )
                }
            ).toTypedArray()
            // For example, three offices with one missing a latitude give two map points. If every
            // office lacks coordinates, the array is empty and a dialog is shown instead.
            if (mappedOffices.isNotEmpty()) {
                // Google services are tried first and Huawei services second. If neither is
                // available, nothing opens and no message appears.
                if (HmsGmsUtil.isGmsAvailable(requireContext())) {
                    startActivity(
                        MapActivity.newIntent(
                            requireContext(),
                            mappedOffices,
                            true
                        )
                    )
                } else if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                    startActivity(
                        MapHuaweiActivity.newIntent(
                            requireContext(),
                            mappedOffices,
                            true
                        )
                    )
                }
            } else {
                showMessageDialog(getString(R.string.no_data_about_location_for_all_offices),
                    childFragmentManager)
            }
        }
    }

    private fun launchActivateOrzu() {
        findNavController().currentDestination?.let {
            // Navigating only from this destination keeps the action from running against a
            // different current destination.
            if (it.id == R.id.noOrzuFragment) {
                findNavController().navigate(
                    NoOrzuFragmentDirections.actionNoOrzuFragmentToActivateOrzuFragment()
                )
            }
        }
    }

    private fun launchStoryFragment() {
        // The code tries to navigate for each story of type 2. After the first navigate, the
        // current destination is no longer this fragment, so the check skips any later matches.
        walletViewModel.walletMainData.value?.walletStories?.forEach {
            if (it.storyType == 2) {
                findNavController().currentDestination?.let { destination ->
                    if (destination.id == R.id.noOrzuFragment) {
                        findNavController().navigate(
                            NoOrzuFragmentDirections.actionNoOrzuFragmentToStoriesFragment(
                                chosenStory = 0,
                                stories = arrayOf(it)
                            )
                        )
                    }
                }
            }
        }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            NoOrzuFragmentDirections.actionNoOrzuFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun observeLiveData() {
        // Tied to the view lifecycle, so updates stop before the binding is cleared in
        // onDestroyView.
        walletViewModel.walletMainData.observe(viewLifecycleOwner) { data ->
            data?.let {

                // Exactly one of the two buttons is visible, and the title and description texts
                // follow the same flag.
                if (data.orzuWaitActivation) {
                    binding.buttonShowOffices.visibility = View.GONE
                    binding.buttonActivateOrzu.visibility = View.VISIBLE
                    binding.titleText.text = getString(R.string.title_activate_orzu)
                    binding.descriptionText.text = getString(R.string.description_activate_orzu)
                } else {
                    binding.buttonShowOffices.visibility = View.VISIBLE
                    binding.buttonActivateOrzu.visibility = View.GONE
                    binding.titleText.text = getString(R.string.title_no_orzu)
                    binding.descriptionText.text = getString(R.string.description_no_orzu)
                }
            }
        }
    }
}
