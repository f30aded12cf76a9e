/*
 * Shows the screen for a user without an active Orzu credit and switches its content to match the
 * wallet data held by the shared view model. onViewCreated subscribes to walletMainData before
 * wiring the click listeners. The observer then toggles between an "activate" state and a "show
 * offices" state. The offices button checks the fine location permission, builds map points from
 * offices that have coordinates, and opens the Google or Huawei map activity. Activation and story
 * taps navigate only while the current destination is still this fragment.
 */
package ru.torronor.torronor.megafon.service.orzu_activating.fragments

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentNoOrzuBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.map.MapActivity
import ru.torronor.torronor.megafon.utills.map.MapHuaweiActivity
import ru.torronor.torronor.megafon.utills.map.MapPoint
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.data.models.remote.main.WalletRoot

/**
 * Hands the base class a lambda that builds the direction to the main PIN fragment in CHECK_PIN
 * mode.
 */
class NoOrzuFragment : BaseWalletFragment<FragmentNoOrzuBinding>(
    { NoOrzuFragmentDirections.actionGlobalMainPinFragment(PinType.CHECK_PIN, true) }
) {
    private val permissionHelper = PermissionHelper(this)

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

    private fun setupUi() = with(binding) {
        includedToolbar.title.text = getString(R.string.orzu_credit_keyword)

        // API 28 is the first level with outline shadow colors. On older devices elevation is set
        // to zero, so no default shadow is drawn.
        if (Build.VERSION.SDK_INT >= 28) {
            cardView.cardElevation = 20f
            cardView.outlineAmbientShadowColor = Color.parseColor("#4D000000")
            cardView.outlineSpotShadowColor = Color.parseColor("#4D000000")
        } else {
            cardView.cardElevation = 0f
        }

        includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        buttonShowOffices.setOnClickListener {
            val context = binding.root.context
            // If permission is missing, this only shows the request with its explanation. The
            // listener does not open the map afterwards.
            if (permissionHelper.isPermissionGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
                launchMapActivityWithOffices()
            } else {
                val description = getString(R.string.location_settings_description_keyword)
                permissionHelper.requestPermission("android.permission.ACCESS_FINE_LOCATION", description)
            }
        }

        buttonActivateOrzu.setOnClickListener {
            launchActivateOrzu()
        }

        storiesOrzu.setOnClickListener {
            launchStoryFragment()
        }
    }

    // Does nothing when walletMainData or its orzuOffices is null.
    private fun launchMapActivityWithOffices() = walletViewModel.walletMainData.value?.orzuOffices?.let {
        // Offices lacking either coordinate are dropped, so the !! below cannot throw. For
        // example, three offices where one has no longitude give two points. Null text fields
        // become the string "null" through toString.
        val offices = it.filter { office -> office.latitude != null && office.longitude != null }
        val mapPoints: Array<MapPoint> = offices.map { office ->
            MapPoint(
                office.latitude!!.toDouble(),
                office.longitude!!.toDouble(),
                office.address.toString(),
                office.dayOff.toString(),
                office.workTime.toString(),
                office.isHumo
            )
        }.toTypedArray()

        // With points but neither GMS nor HMS available, no map opens and no message is shown.
        if (mapPoints.isNotEmpty()) {
            if (HmsGmsUtil.isGmsAvailable(requireContext())) {
                startActivity(MapActivity.newIntent(requireContext(), mapPoints, true))
            } else if (HmsGmsUtil.isHmsAvailable(requireContext())) {
                startActivity(MapHuaweiActivity.newIntent(requireContext(), mapPoints, true))
            }
        } else {
            showMessageDialog(
                getString(R.string.no_data_about_location_for_all_offices),
                childFragmentManager
            )
        }
    }

    // The action is defined from noOrzuFragment. Checking the current destination keeps a second
    // quick tap, made after navigation has already started, from calling navigate where the action
    // does not exist.
    private fun launchActivateOrzu() = findNavController().currentDestination?.takeIf { destination ->
        destination.id == R.id.noOrzuFragment
    }?.let {
        findNavController().navigate(
            NoOrzuFragmentDirections.actionNoOrzuFragmentToOrzuActivatingFragment()
        )
    }

    // Every story with type 2 is visited. Once the first navigation changes the current
    // destination, later matches fail the check, so only the first one opens, as a one-element
    // array starting at index 0.
    private fun launchStoryFragment() = walletViewModel.walletMainData.value?.walletStories?.forEach { story ->
        if (story.storyType == 2) {
            findNavController().currentDestination?.takeIf { destination ->
                destination.id == R.id.noOrzuFragment
            }?.let {
                findNavController().navigate(
                    NoOrzuFragmentDirections.actionNoOrzuFragmentToStoriesFragment(0, arrayOf(story))
                )
            }
        }
    }

    private fun observeLiveData() {
        // The observer is tied to the view lifecycle. A null root leaves the views as they are.
        walletViewModel.walletMainData.observe(viewLifecycleOwner) { root: WalletRoot? ->
            if (root != null) {
                // A credit awaiting activation swaps the offices button for the activate button
                // and changes the texts.
                if (root.orzuWaitActivation) {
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
