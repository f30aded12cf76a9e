/*
 * Shows a contact's avatar, name and phone number, and starts a call to that contact. The screen's
 * arguments come from navigation; the activity-scoped HomeViewModel supplies the isOur flag the
 * call needs. Pressing video call first goes through the microphone permission flow. That flow
 * either shows a dialog listing the permission or requests it. After a request, a bottom sheet
 * opens so the user can pick a LIFE or GSM call, which starts CallingActivity.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.aboutContactNew

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.databinding.FragmentAboutContactNewBinding
import ru.torronor.torronor.megafon.databinding.SheetCallTypeBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class AboutContactNewFragment : Fragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance other fragments
     * of that activity see.
     */
    private lateinit var homeViewModel: HomeViewModel
    private var _binding: FragmentAboutContactNewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private val args by navArgs<AboutContactNewFragmentArgs>()

    /**
     * Both are created anew for each view in setupBottomSheets and cleared in onDestroyView.
     */
    private var callTypeBottomSheetDialog: BottomSheetDialog? = null
    private var callTypeBottomSheetBinding: SheetCallTypeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        _binding = FragmentAboutContactNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUi()
        setOnClickListeners()
        setupBottomSheets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a sheet still on screen before its references are dropped together with the view
        // binding.
        callTypeBottomSheetDialog?.dismiss()
        callTypeBottomSheetDialog = null
        callTypeBottomSheetBinding = null
        _binding = null
    }

    private fun setOnClickListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.videoCall.setOnClickListener {
            // True when the user has already declined the microphone request, so the dialog
            // listing the permission is shown instead of asking again.
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showSettingsDialog()
            } else {
                requestPermissionsOnCall.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
        binding.message.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupBottomSheets() {
        callTypeBottomSheetDialog = BottomSheetDialog(requireContext())
        callTypeBottomSheetBinding = SheetCallTypeBinding.inflate(LayoutInflater.from(requireContext()))

        callTypeBottomSheetDialog?.apply {
            setContentView(callTypeBottomSheetBinding!!.root)
        }

        callTypeBottomSheetBinding!!.callToLife.setOnClickListener {
            launchCallActivity(CallingType.LIFE)
            callTypeBottomSheetDialog?.dismiss()
        }
        callTypeBottomSheetBinding!!.callToGsm.setOnClickListener {
            launchCallActivity(CallingType.GSM)
            callTypeBottomSheetDialog?.dismiss()
        }
    }

    private fun launchCallActivity(callType: CallingType) {
        // If mainData holds no value yet, no call starts and the caller still dismisses the sheet.
        val isOur = homeViewModel.mainData.value?.isOur ?: return
        // Rebuilds the arguments from the bundle, giving the same contact fields as the navArgs
        // delegate; nothing happens if the fragment has no context.
        arguments?.let {
            val args = AboutContactNewFragmentArgs.fromBundle(it)
            context?.let { context ->
                startActivity(
                    CallingActivity.newIntent(context, args.contactPhone, args.contactName, args.avatar, callType, isOur)
                )
            }
        }
    }
    /**
     * Registered as a property initializer, so it exists before the fragment starts, which the
     * Activity Result API requires.
     */
    private val requestPermissionsOnCall =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // Opens the call-type sheet created in setupBottomSheets once the permission request
            // returns.
            callTypeBottomSheetDialog?.show()
        }
    private fun showSettingsDialog() {
        val list = listOf(
            Permission(
                "Microphone",
                (getString(R.string.make_call_description)),
                R.drawable.icon_permission_microphone
            )
        )
        // Shown through childFragmentManager, so the dialog is managed together with this
        // fragment.
        val dialog = PermissionOpenDialog(list)
        dialog.show(childFragmentManager, "dialog")
    }


    private fun setUi(){
        // The avatar argument is appended to a fixed base path to form the image URL.
        Glide.with(requireContext())
            .load("https://messenger.example/"+args.avatar)
            .into(binding.image)

        binding.userName.text = args.contactName
        binding.number.text = args.contactPhone
        // When no separate name exists and the phone doubles as the name (e.g. both are "12345"),
        // the number line is hidden so it isn't shown twice.
        if(args.contactPhone == args.contactName) binding.number.visibility = View.GONE
    }
}
