/*
 * Shows the outgoing-call screen: a header with the caller's phone or name and an optional photo,
 * above a container that holds either the call-control fragment or the DTMF keypad fragment.
 * Caller data comes from the activity-scoped CallingViewModel through LiveData observers that
 * rewrite the header views. The binding exists only between onCreateView and onDestroyView, so
 * every view access must happen inside that window.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCallingBinding

class CallingFragment : Fragment() {
    private var _binding: FragmentCallingBinding? = null
    /**
     * The !! makes any access before onCreateView or after onDestroyView throw, rather than
     * touching a stale view.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this fragment shares the same view model instance with other
     * fragments hosted by that activity.
     */
    private val callingViewModel by activityViewModels<CallingViewModel>()
    private var callModeViewModel: CallModeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callModeViewModel = ViewModelProvider(requireActivity())[CallModeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCallingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchManageCallKeyboard()
        observeLiveData()
        setupListeners()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        _binding = null
    }

    /**
     * replace() removes whatever child is in the container, so calling this or
     * launchManageDTMFKeyboardFragment switches between the two keyboards.
     */
    fun launchManageCallKeyboard() {
        childFragmentManager.beginTransaction()
            .replace(R.id.call_fragment_container, ManageOutgoingCallFragment.newInstance())
            .commit()
    }

    fun launchManageDTMFKeyboardFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.call_fragment_container, ManageDTMFKeyboardFragment.newInstance())
            .commit()
    }

    private fun setupUi() {
        val args = CallingFragmentArgs.fromBundle(requireArguments())

        binding.phone.text = args.phone
        binding.image.visibility = if (args.photo != null) View.VISIBLE else View.GONE

        if (args.photo != null) {
            binding.topBar.setBackgroundColor(Color.parseColor("#99000000"))
            Glide.with(requireContext()).load(args.photo).into(binding.image)
        } else {
            binding.topBar.setBackgroundColor(Color.parseColor("#000000"))
        }
    }

    private fun observeLiveData() {
        // Using viewLifecycleOwner stops these callbacks once the view is destroyed and the
        // binding is null.
        callingViewModel.callerPhoneOrName.observe(viewLifecycleOwner) { phoneOrName ->
            binding.phone.text = phoneOrName
        }

        callingViewModel.callerImageUri.observe(viewLifecycleOwner) { imageUri ->
            binding.image.visibility = if (imageUri != null) View.VISIBLE else View.GONE
            // With a photo, the top bar turns translucent black over the image; with a null URI,
            // the image is hidden and the bar is solid black.
            if (imageUri != null) {
                binding.topBar.setBackgroundColor(Color.parseColor("#99000000"))
                Glide.with(requireContext()).load(imageUri).into(binding.image)
            } else {
                binding.topBar.setBackgroundColor(Color.parseColor("#000000"))
            }
        }
    }

    private fun setupListeners() {

    }

}
