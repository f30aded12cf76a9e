/*
 * Hosts one of three PIN result screens in its child fragment_container, chosen by a PinType name
 * passed in the arguments. newInstance stores the enum name as a string, and onViewCreated reads
 * it to add the matching child, but only on first creation. The public launch methods let child
 * screens ask the parent PinResultFragment for navigation.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentResultPinBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

class PinFragment: Fragment() {

    private var _binding: FragmentResultPinBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On restore, the child fragment manager brings back the existing child itself, so
        // replacing it again would add a fresh instance.
        if (savedInstanceState == null) {
            // requireArguments throws if no arguments were set; a missing key gives null, and then
            // no child is added.
            requireArguments().getString(PIN_TYPE)?.let { type ->
                setupFragment(type)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Forwards to the parent PinResultFragment; this does nothing if the parent is another type.
     */
    fun launchCheckForDataFragment() {
        (requireParentFragment() as? PinResultFragment)?.launchCheckForDataFragment()
    }

    fun launchInitialCheckFragment() {
        (requireParentFragment() as? PinResultFragment)?.launchInitialCheckFragment()
    }

    private fun setupFragment(pinType: String) {
        // Matches the names written by newInstance, e.g. PinType.SET_PIN becomes "SET_PIN" and
        // opens ResultSetPinFragment; any other name reaches the throwing else branch.
        when(pinType) {
            "SET_PIN" -> {
                val fragment = ResultSetPinFragment.newInstance()
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit()
            }
            "CHECK_PIN" -> {
                val fragment = ResultCheckPinFragment.newInstance()
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit()
            }
            "VALIDATE_PIN" -> {
                val fragment = ResultValidatePinFragment.newInstance()
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit()
            }
            else -> {
                throw RuntimeException("Pin type required")
            }
        }
    }

    companion object {

        private const val PIN_TYPE = "pin_type"

        fun newInstance(pinType: PinType): PinFragment {
            val bundle = Bundle().apply {
                // Stored as the enum name string, which setupFragment compares as text.
                putString(PIN_TYPE, pinType.name)
            }
            val fragment = PinFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
