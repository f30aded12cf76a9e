/*
 * Hosts a PIN flow as a container screen, swapping one child step at a time into
 * fragment_container and reporting the outcome to the screen that opened it. On first creation it
 * shows InitialCheckFragment, and the public launch methods replace whatever child is current.
 * Both return methods read requestKey and openedFrom from the navigation arguments, put
 * SUCCESS_RESULT or FAILED_RESULT under BUNDLE_KEY, and then pop the navigation back stack.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPinResultBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

class PinResultFragment : Fragment() {

    private var _binding: FragmentPinResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPinResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child manager restores the current child itself, so launching here
        // only when there is no saved state keeps the flow from restarting at the first step.
        if (savedInstanceState == null) {
            launchInitialCheckFragment()
        }
        // Leaving through the back button counts as a failed result.
        binding.backButton.setOnClickListener {
            returnFailedResult()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding reference is dropped here.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor =
            ContextCompat.getColor(
                requireContext(),
                R.color.screenBackgroundColor
            )
    }

    override fun onPause() {
        super.onPause()
        // Setting the color back to 0 keeps the screen tint only while this fragment is resumed.
        activity?.window?.statusBarColor = 0
    }

    fun returnFailedResult() {
        val parsedArgs = PinResultFragmentArgs.fromBundle(requireArguments())
        // The result is set before navigating away, so a listener registered under requestKey gets
        // it once its screen is started again.
        setFragmentResult(parsedArgs.requestKey, bundleOf(BUNDLE_KEY to FAILED_RESULT))
        Log.e("TAG", "returnFailedResult: ")
        // On failure, the stack is popped back to the home or history destination, which is kept
        // because inclusive is false. Any other openedFrom only sends the result.
        when (parsedArgs.openedFrom) {
            OpenedFrom.HOME -> {
                findNavController().popBackStack(R.id.homeFragment, false)
            }

            OpenedFrom.HISTORY -> {
                findNavController().popBackStack(R.id.historyFragment, false)
            }

            else -> {}
        }
    }

    fun returnSuccessResult() {
        val parsedArgs = PinResultFragmentArgs.fromBundle(requireArguments())
        setFragmentResult(parsedArgs.requestKey, bundleOf(BUNDLE_KEY to SUCCESS_RESULT))
        Log.e("TAG", "returnSuccessResult: ")
        // On success, only the top entry is popped, not the stack down to a named destination.
        when (parsedArgs.openedFrom) {
            OpenedFrom.HOME -> {
                val navController = findNavController()
                navController.popBackStack()
            }

            OpenedFrom.HISTORY -> {
                findNavController().popBackStack()
            }

            else -> {}
        }
    }

    fun launchOfferingFragment() {
        // The child is replaced and not added to a back stack, so only one step exists at a time.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, OfferingFragment.newInstance())
            .commit()
    }

    fun launchPinFragment(pinType: PinType) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                when (pinType) {
                    PinType.VALIDATE_PIN -> PinFragment.newInstance(PinType.VALIDATE_PIN)
                    PinType.SET_PIN -> PinFragment.newInstance(PinType.SET_PIN)
                    PinType.CHECK_PIN -> PinFragment.newInstance(PinType.CHECK_PIN)
                    else -> {
                        // Any other PinType throws before the transaction is committed.
                        throw RuntimeException("Pin type required")
                    }
                }
            )
            .commit()
    }

    fun launchCheckForDataFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, CheckForDataFragment.newInstance())
            .commit()
    }

    fun launchInitialCheckFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, InitialCheckFragment.newInstance())
            .commit()
    }

    companion object {

        /**
         * Receivers tell the outcome apart by comparing the string stored under BUNDLE_KEY.
         */
        const val SUCCESS_RESULT = "success_result"
        const val FAILED_RESULT = "failed_result"

        const val BUNDLE_KEY = "bundle_key"

    }

}
