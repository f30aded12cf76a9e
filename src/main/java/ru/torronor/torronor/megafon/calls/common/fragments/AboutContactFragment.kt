/*
 * Shows one contact's screen: a header row with the contact's name, phone and image, then that
 * contact's call history, with actions to open a chat or start a voice or video call. The contact
 * comes from navigation args. The shared call list in CallsViewModel is filtered down to this
 * contact and passed to getCallsByDate. Each grouped result gets the header put in front and goes
 * to the adapter. Adapter clicks lead to the chat, permission checks, or the call-type bottom
 * sheet. A child fragment result under ABOUT_CONTACT_FRAGMENT with answer "OK" opens the app's
 * system settings page.
 */
package ru.torronor.torronor.megafon.calls.common.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.adapters.AboutContactAdapter
import ru.torronor.torronor.megafon.calls.common.fragments.utils.chooseCallTypeBottomSheet
import ru.torronor.torronor.megafon.calls.common.viewmodels.CallsViewModel
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallHistoryRV
import ru.torronor.torronor.megafon.calls.data.models.HeaderRV
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.databinding.FragmentAboutContactBinding
import ru.torronor.torronor.megafon.databinding.SheetCallTypeBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class AboutContactFragment : Fragment() {

    private var _binding: FragmentAboutContactBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws,
     * because _binding is cleared on destroy.
     */
    private val binding get() = _binding!!
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var callsViewModel: CallsViewModel
    private val args: AboutContactFragmentArgs by navArgs()
    /**
     * Both sheet fields are created in setupBottomSheets and released in onDestroyView, so they
     * follow the view's lifetime, not the fragment's.
     */
    private var callTypeBottomSheetDialog: BottomSheetDialog? = null
    private var callTypeBottomSheetBinding: SheetCallTypeBinding? = null

    private lateinit var aboutContactAdapter: AboutContactAdapter
    private val permissionHelper = PermissionHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so main data loaded by another fragment of the same activity is
        // reused here.
        homeViewModel = ViewModelProvider(requireActivity()).get(
            HomeViewModel::class.java)
        // Main data is loaded only if it is still missing; launchCallActivity reads mainData.value
        // and does nothing while it is null.
        if(homeViewModel.mainData.value == null){
            homeViewModel.requestMainData("")
        }
        callsViewModel = ViewModelProvider(requireActivity())[CallsViewModel::class.java]
        val messengerId = args.messegerId
        // The adapter is built once per fragment instance and attached again to each new view in
        // setupUi, so it outlives the RecyclerView.
        aboutContactAdapter = AboutContactAdapter(messengerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAboutContactBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()

        // Tied to viewLifecycleOwner, so the listener stops with the view; only an "OK" answer
        // acts, and "CANCEL", any other string or a missing value does nothing.
        childFragmentManager.setFragmentResultListener(ABOUT_CONTACT_FRAGMENT, viewLifecycleOwner) { key, bundle ->
            if (key == ABOUT_CONTACT_FRAGMENT) {
                val answer = bundle.getString("answer_key")
                when (answer) {
                    "OK" -> { launchSettingsActivity() }
                    "CANCEL" -> return@setFragmentResultListener
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clearing the stored result as well keeps an answer left pending from being delivered to
        // the next view.
        childFragmentManager.clearFragmentResultListener(ABOUT_CONTACT_FRAGMENT)
        childFragmentManager.clearFragmentResult(ABOUT_CONTACT_FRAGMENT)
        callTypeBottomSheetBinding = null
        // A sheet still showing is dismissed before its reference is dropped, since its host view
        // is gone.
        callTypeBottomSheetDialog?.dismiss()
        callTypeBottomSheetDialog = null
    }

    override fun onResume() {
        super.onResume()
        // The host activity is detected by its class name in toString(). While this screen is
        // visible inside ChatActivity, the navigation bar takes the screen background colour, and
        // onStop puts back the messenger background colour.
        if (requireActivity().toString().contains("ChatActivity")) {
            activity?.window?.navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.screenBackgroundColor)
        }
    }

    override fun onStop() {
        super.onStop()
        if (requireActivity().toString().contains("ChatActivity")) {
            // onStop runs before onDestroyView, so binding is still set here.
            activity?.window?.navigationBarColor = ContextCompat.getColor(binding.root.context, R.color.basic_messenger_bg)
        }
    }

    private fun setupUi(){
        binding.rvCalls.adapter = aboutContactAdapter
        // With no item animator, lists submitted again redraw without change animations.
        binding.rvCalls.itemAnimator = null
    }

    private fun setupBottomSheets() {
        callTypeBottomSheetDialog = BottomSheetDialog(requireContext())
        callTypeBottomSheetBinding = chooseCallTypeBottomSheet(
            requireContext(), callTypeBottomSheetDialog, {launchCallActivity(it)}
        ) {
            // Camera is asked for only when a LIFE_VIDEO choice lacks it; otherwise the microphone
            // is asked for if it is missing, and nothing is requested when the needed permission
            // is held.
            if (it == CallingType.LIFE_VIDEO && ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionHelper.requestPermission(
                    Manifest.permission.CAMERA,
                    getString(R.string.make_video_call_description)
                )
            } else if (!permissionHelper.isPermissionGranted(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                Log.e("TAG", "setupBottomSheets: permission.AUDIO")
                permissionHelper.requestPermission(
                    Manifest.permission.RECORD_AUDIO,
                    getString(R.string.make_call_description)
                )
            }
        }
    }

    private fun setupListeners(){
        binding.includedToolbar.title.text = resources.getString(R.string.about_contact)

        binding.includedToolbar.backButton.setOnClickListener { closeFragment() }

        aboutContactAdapter.onClickListener = {
            when (it){
                is AboutContactAdapter.Companion.OnChatClick -> launchChatActivity(it.item)
                is AboutContactAdapter.Companion.OnCallClick -> {
                    // The microphone is required for every call. Without a wallet the call goes
                    // straight out as GSM; with one, the sheet lets the user pick the type.
                    if (permissionHelper.isPermissionGranted(binding.root.context, Manifest.permission.RECORD_AUDIO)) {
                        if (!args.hasWallet) launchCallActivity(CallingType.GSM)
                        else callTypeBottomSheetDialog?.show()
                    }
                    else permissionHelper.requestPermission(Manifest.permission.RECORD_AUDIO,
                        getString(R.string.make_call_description)
                    )
                }
                is AboutContactAdapter.Companion.OnVideoClick -> launchVideoCallActivity()
            }
        }
    }

    private fun closeFragment(){
        val currentId = findNavController().currentDestination?.id
        // Pops only when one of the two about-contact destinations is current, so a click after
        // navigation has moved on pops nothing.
        if (currentId == R.id.aboutContactFragment || currentId == R.id.aboutContactFragmentChat) findNavController().popBackStack()
    }

    private fun launchChatActivity(user: HeaderRV) {
        Log.e("TAG", "launchChatActivity: args.messegerId = ${args.messegerId}")
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("chat_activity", args.messegerId)
        // These are the literal text "null", not null values.
        intent.putExtra("avatar_url", "null")
        intent.putExtra("full_name", user.name)
        intent.putExtra("group_name", "null")
        intent.putExtra("number_user", user.phone)
        intent.putExtra("group_description", user.name)
        intent.putExtra("status_number_user", false)
        intent.putExtra("has_wallet", args.hasWallet)
        // Opened from a chat: go back to it if possible, otherwise restart ChatActivity for this contact
        if (requireActivity() is ChatActivity) {
            // When the previous entry is the chat screen, returning to it is enough; the prepared
            // intent is then left unused.
            if (findNavController().previousBackStackEntry?.destination?.id
                == R.id.chatFragment) {
                findNavController().popBackStack()
                return
            }
            // The current ChatActivity is finished and a new one is started with this contact's
            // extras.
            requireActivity().finish()
            requireActivity().startActivity(intent)
        } else startActivity(intent)
    }
    private fun launchVideoCallActivity(){
        // As the call button and the sheet's video choice: microphone, then camera, then the call.
        if (!permissionHelper.isPermissionGranted(requireContext(), Manifest.permission.RECORD_AUDIO))
            permissionHelper.requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.make_call_description))
        else if (!permissionHelper.isPermissionGranted(requireContext(), Manifest.permission.CAMERA))
            permissionHelper.requestPermission(Manifest.permission.CAMERA, getString(R.string.make_video_call_description))
        else launchCallActivity(CallingType.LIFE_VIDEO)
    }

    private fun launchCallActivity(callingType: CallingType){
        // With main data not loaded yet, the call is dropped silently; isOur is passed on as
        // hasCallbackAbility.
        val hasCallbackAbility = homeViewModel.mainData.value?.isOur ?: return
        arguments?.let {
            // This local args is parsed again from the arguments bundle and hides the navArgs
            // field inside this block.
            val args = AboutContactFragmentArgs.fromBundle(it)
            context?.let { context ->
                startActivity(
                    CallingActivity.newIntent(
                        context,
                        args.contactPhone,
                        args.contactName,
                        args.contactImage,
                        callingType,
                        hasCallbackAbility
                    )
                )
            }
        }
    }

    private fun launchSettingsActivity() {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this app's package name opens this app's own details page in
        // system settings.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun observeLiveData(){
        callsViewModel.calls.observe(viewLifecycleOwner) { calls ->

            val callHistories = ArrayList<CallHistory>()

            calls.forEach {
                // An entry matches if contactName contains its abonentName (or its phone when the
                // name is null), or contactPhone contains its phone. For example, contact "Anna
                // Petrova" matches an entry named "Anna". A null contactName gives null == true,
                // which is false, so only the phone test applies.
                if (args.contactName?.contains(it.abonentName ?: it.abonentPhone) == true
                    || args.contactPhone.contains(it.abonentPhone)) {
                    callHistories.add(it)
                }
            }
            // The grouped result comes back through the callsByDate observer below, not as a
            // return value.
            callsViewModel.getCallsByDate(callHistories)
        }

        callsViewModel.callsByDate.observe(viewLifecycleOwner) {
            // A new list is built on every emission, with the header always first, even when the
            // contact has no calls.
            val list: ArrayList<CallHistoryRV> = ArrayList()
            list.add(
                HeaderRV(
                isHeader = true,
                name = args.contactName,
                phone = args.contactPhone,
                image = args.contactImage,
                args.hasWallet
            )
            )
            list.addAll(it)
            aboutContactAdapter.submitList(list)
        }
    }

    companion object {
        const val ABOUT_CONTACT_FRAGMENT = "about_contact_fragment"
    }
}
