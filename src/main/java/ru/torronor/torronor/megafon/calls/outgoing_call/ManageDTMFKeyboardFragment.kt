/*
 * Shows a DTMF keypad during a call and routes each key press two ways. The symbol is appended to
 * the string held by ManageDtmfViewModel, and that string is shown in the value view through
 * LiveData. The symbol is also passed to the host CallingActivity to send as a tone. The end
 * button hangs up through that activity, and the hide button asks the parent CallingFragment to
 * switch back to its call keyboard. The binding exists only between onCreateView and
 * onDestroyView, so listeners and the observer are attached in onViewCreated.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.databinding.FragmentManageDtmfKeyboardBinding

class ManageDTMFKeyboardFragment : Fragment() {

    private lateinit var manageDtmfViewModel: ManageDtmfViewModel
    private var _binding: FragmentManageDtmfKeyboardBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = ManageDTMFKeyboardFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, so the typed string
        // survives view recreation but is cleared when the fragment itself is destroyed.
        manageDtmfViewModel = ViewModelProvider(this).get(ManageDtmfViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentManageDtmfKeyboardBinding.inflate(
                inflater,
                container,
                false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls read binding, so they must run after onCreateView has set _binding, which is
        // why they live here and not in onCreate.
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; any later read of binding throws until
        // onCreateView runs again.
        _binding = null
    }

    private fun setupListeners() {
        // Each digit key updates the displayed string first, then sends the same symbol to the
        // activity as a tone.
        binding.one.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("1")
            manageDTMF("1")
        }

        binding.two.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("2")
            manageDTMF("2")
        }

        binding.three.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("3")
            manageDTMF("3")
        }

        binding.four.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("4")
            manageDTMF("4")
        }

        binding.five.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("5")
            manageDTMF("5")
        }

        binding.six.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("6")
            manageDTMF("6")
        }

        binding.seven.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("7")
            manageDTMF("7")
        }

        binding.eight.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("8")
            manageDTMF("8")
        }

        binding.nine.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("9")
            manageDTMF("9")
        }

        binding.zeroPlus.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("0")
            manageDTMF("0")
        }

        // A long press on the zero key appends "+" to the display only and sends no tone;
        // returning true consumes the press so the click listener does not also add "0".
        binding.zeroPlus.setOnLongClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("+")
            return@setOnLongClickListener true
        }

        binding.asterix.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("*")
            manageDTMF("*")
        }

        binding.hashTag.setOnClickListener {
            manageDtmfViewModel.addDigitToDtmfValue("#")
            manageDTMF("#")
        }

        binding.endButton.setOnClickListener {
            hangupCall()
        }

        binding.hideKeyboard.setOnClickListener {
            launchManageCallKeyboardFragment()
        }
    }

    private fun hangupCall() {
        // Only a CallingActivity host is handled; any other host makes this a no-op, and
        // requireActivity throws if the fragment is detached.
        when(requireActivity()) {
            is CallingActivity -> {
                val activity = requireActivity() as CallingActivity
                activity.hangupCall()
            }
        }
    }

    private fun manageDTMF(dtmfKey: String) {
        when(requireActivity()) {
            is CallingActivity -> {
                val activity = requireActivity() as CallingActivity
                activity.manageDTMF(dtmfKey)
            }
        }
    }

    private fun launchManageCallKeyboardFragment() {
        // requireParentFragment throws when this fragment is not nested, and a parent other than
        // CallingFragment is ignored.
        when(requireParentFragment()) {
            is CallingFragment -> {
                val fragment = requireParentFragment() as CallingFragment
                fragment.launchManageCallKeyboard()
            }
        }
    }

    private fun observeLiveData() {
        // dtmf value update
        manageDtmfViewModel.dtmfValue.observe(viewLifecycleOwner, {
            binding.value.text = it
        })
    }

}
