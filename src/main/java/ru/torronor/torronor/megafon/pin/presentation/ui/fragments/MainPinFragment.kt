/*
 * Hosts one of three PIN child fragments, chosen by the pinType navigation argument, and passes
 * the isPopFragment flag through to it. The child is added only on first creation, because the
 * child fragment manager restores it by itself after recreation.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentMainPinBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.pin.presentation.enums.PointEnter

class MainPinFragment : Fragment() {

    private val args by navArgs<MainPinFragmentArgs>()

    private var _binding: FragmentMainPinBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pinType = args.pinType
        val isPopFragment = args.isPopFragment

        // After recreation the restored child is already present, and replacing it here would
        // discard its state.
        if (savedInstanceState == null) {
            setupFragment(pinType, isPopFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupFragment(pinType: PinType, isPopFragment: Boolean) {
        // The validate and set screens both use the WALLET entry point. The check screen takes
        // only the pop flag.
        val fragment = when (pinType) {
            PinType.VALIDATE_PIN -> {
                ValidatePinFragment.newInstance(PointEnter.WALLET, isPopFragment)
            }
            PinType.SET_PIN -> {
                SetPinFragment.newInstance(PointEnter.WALLET, isPopFragment)
            }
            PinType.CHECK_PIN -> {
                CheckPinFragment.newInstance(isPopFragment)
            }
            else -> {
                // Any PinType without its own branch stops here with an exception instead of
                // showing an empty container.
                throw RuntimeException("Pin type required")
            }
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
