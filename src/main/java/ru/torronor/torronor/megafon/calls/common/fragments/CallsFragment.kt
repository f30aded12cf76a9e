/*
 * Shows the user's call history as a swipeable list filtered to the phone kept in encrypted prefs,
 * and lets the user start a call, open a contact's details or delete a call. Tapping or swiping a
 * row stores its CallHistory in the view model's selectedCall. The call-type bottom sheet and the
 * delete dialog later act on that shared field, so it must be set before either of them is shown.
 * onViewCreated wires the listeners, builds the sheet, list and dialog, then starts observing, and
 * onDestroyView dismisses and releases everything tied to the view. Data flows from raw calls to
 * the view model's date grouping, and then to the adapter and the empty-state views.
 */
package ru.torronor.torronor.megafon.calls.common.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.adapters.CallsListAdapter
import ru.torronor.torronor.megafon.calls.common.fragments.utils.chooseCallTypeBottomSheet
import ru.torronor.torronor.megafon.calls.common.viewmodels.CallsViewModel
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentCallsBinding
import ru.torronor.torronor.megafon.databinding.SheetCallTypeBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.CallsAndMessengerFragmentDirections
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class CallsFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the fragment does not
     * keep a destroyed view alive.
     */
    private var _binding: FragmentCallsBinding? = null
    /**
     * Throws instead of returning null, so any use of the binding after onDestroyView fails at
     * once rather than silently.
     */
    private val binding: FragmentCallsBinding
        get() = _binding ?: throw RuntimeException("FragmentCallsInnerBinding not found")

    private lateinit var callsViewModel: CallsViewModel
    private lateinit var homeViewModel: HomeViewModel

    /**
     * Created with the fragment rather than the view, so one adapter instance outlives view
     * re-creation; setupListeners assigns its callbacks again on each new view.
     */
    private val callsListAdapterNew = CallsListAdapter()

    private var confirmDeleteCallAlertDialog: AlertDialog? = null

    private var callTypeBottomSheetBinding: SheetCallTypeBinding? = null
    private var callTypeBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Built as a field initializer, so it exists from fragment construction, before the fragment
     * is attached.
     */
    private val permissionHelper = PermissionHelper(this)

    private lateinit var encryptedPrefs: EncryptedPrefs

    companion object {

        /**
         * The observer trims history only when it holds more than 80 calls: at 81 it calls
         * deleteCalls(55), and at exactly 80 it does nothing.
         */
        private const val MAX_SIZE_OF_CALLS_HISTORY = 80
        private const val TOP_LIMIT_OF_DELETE = 55

        fun newInstance(): CallsFragment {
            return CallsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, while HomeViewModel is taken from the activity so its mainData
        // is shared with other screens.
        callsViewModel = ViewModelProvider(this)[CallsViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Needs the attached activity's application, so it is set here rather than in a field
        // initializer.
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCallsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners reach the bottom sheet and dialog only through nullable fields at click
        // time, so it does not matter that those objects are created by later steps in this
        // method.
        setupListeners()
        setupBottomSheets()
        setupCallsList()
        createAlertDialogs()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs hold a window tied to the old view's context, so they are dismissed and dropped
        // together with the binding.
        _binding = null
        confirmDeleteCallAlertDialog?.dismiss()
        confirmDeleteCallAlertDialog = null
        callTypeBottomSheetBinding = null
        callTypeBottomSheetDialog?.dismiss()
        callTypeBottomSheetDialog = null
    }

    private fun setupListeners() {
        Log.e("TAG", "setupListeners: ",)
        binding.apply {
            numPadFab.setOnClickListener {
                Log.e("TAG", "setupListeners: numPadFab")
                launchNumPadFragment()
            }

            chooseContactButton.setOnClickListener {
                launchAllContactsFragment()
            }

        }

        // The tapped call is remembered for the bottom sheet's callback. The sheet opens only if
        // microphone permission is already held; otherwise the permission is requested with a
        // rationale, and the user has to tap again once it is granted.
        callsListAdapterNew.onItemClick = {
            callsViewModel.selectedCall = it.callHistory
            val permission = Manifest.permission.RECORD_AUDIO
            val isPermissionGranted =
                ContextCompat.checkSelfPermission(requireContext(), permission) ==
                        PackageManager.PERMISSION_GRANTED
            if (isPermissionGranted) {
                callTypeBottomSheetDialog?.show()
            } else {
                val rationale = getString(R.string.make_call_description)
                permissionHelper.requestPermission(permission, rationale)
            }
        }

        // Day header rows carry no callHistory, so info clicks on them are ignored.
        callsListAdapterNew.onInfoIconClick = {
            it.callHistory?.let { callHistory ->
                launchAboutContactFragment(callHistory)
            }
        }

        // After a swipe the row is left displaced; notifyItemChanged redraws it in place. The call
        // is removed only if the user confirms in the dialog, which deletes whatever selectedCall
        // holds at that moment.
        callsListAdapterNew.onItemDelete = { callsListItem, position ->
            callsViewModel.selectedCall = callsListItem.callHistory
            callsListAdapterNew.notifyItemChanged(position)
            confirmDeleteCallAlertDialog?.show()
        }
    }

    private fun setupBottomSheets() {
        callTypeBottomSheetDialog = BottomSheetDialog(requireContext())
        // The first lambda receives the chosen call type and starts the call; the second receives
        // a type and handles the permissions that type needs.
        callTypeBottomSheetBinding = chooseCallTypeBottomSheet(
            requireContext(),
            callTypeBottomSheetDialog,
            { callType ->
                launchCallActivity(callType)
            },
            {
                // A live video call needs the camera, so a missing camera permission is requested
                // with its own rationale.
                if (it == CallingType.LIFE_VIDEO &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    val permission = Manifest.permission.CAMERA
                    val rationale = getString(R.string.make_video_call_description)
                    permissionHelper.requestPermission(permission, rationale)
                } else{
                    if(permissionHelper.isPermissionGranted(requireContext(),Manifest.permission.RECORD_AUDIO)){
                        Log.e("TAG", "setupBottomSheets: permission.AUDIO", )
                        val permission = Manifest.permission.RECORD_AUDIO
                        val rationale = getString(R.string.make_call_description)
                        permissionHelper.requestPermission(permission, rationale)
                    }

                }
            }
        )
    }

    private fun setupCallsList() {
        binding.callsList.adapter = callsListAdapterNew
        binding.callsList.hasFixedSize()
        // The swipe callback is given the same adapter, which is how a swipe reaches onItemDelete.
        ItemTouchHelper(
            CallsListAdapter.SwipeToDeleteCallback(
                requireContext(),
                callsListAdapterNew
            )
        ).attachToRecyclerView(binding.callsList)
    }

    private fun createAlertDialogs() {

        // One listener serves both buttons; only BUTTON_POSITIVE deletes, so choosing cancel just
        // closes the dialog.
        val confirmDeleteListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                callsViewModel.deleteSwipedCall()
            }
        }

        confirmDeleteCallAlertDialog = createSimpleAlertDialog(
            context = requireContext(),
            title = getString(R.string.confirm_keyword),
            message = getString(R.string.confirm_delete_call_history),
            positiveButtonTitle = getString(R.string.yes_keyword),
            negativeButtonTitle = getString(R.string.cancel_keyword),
            positiveButtonListener = confirmDeleteListener,
            negativeButtonListener = confirmDeleteListener,
        )
    }

    private fun launchAboutContactFragment(callHistory: CallHistory) {
        // The local contact lookup runs on the IO dispatcher, and navigation switches back to Main
        // because the navigation controller must be used on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val localContact = callsViewModel.getLocalContact(
                callHistory.abonentPhone
            )
            withContext(Dispatchers.Main) {
                requireParentFragment().findNavController().currentDestination?.let {
                    // The action is defined from callsAndMessengerFragment, so the code navigates
                    // only while the parent's graph is still on that destination. A second tap
                    // after navigating away does nothing.
                    if (it.id == R.id.callsAndMessengerFragment) {
                        requireParentFragment().findNavController().navigate(
                            CallsAndMessengerFragmentDirections
                                .actionCallsAndMessengerFragmentToAboutContactFragment(
                                    callHistory.abonentName,
                                    callHistory.abonentPhone,
                                    callHistory.avatarUri,
                                    localContact != null && localContact.isLife,
                                    localContact?.messengerId ?: 0,
                                )
                        )
                    }
                }
            }
        }
    }


    private fun launchCallActivity(callType: CallingType) {

        // A call starts only when the home data has loaded, a call is selected and the fragment is
        // attached; if any of these is missing, the chosen type is silently dropped.
        val isOur = (homeViewModel.mainData.value)?.isOur
        val selectedCall = callsViewModel.selectedCall
        if(isOur != null && selectedCall != null && context != null) {
            startActivity(
                CallingActivity.newIntent(
                    context = context!!,
                    phone = selectedCall.abonentPhone,
                    name = selectedCall.abonentName,
                    photo = selectedCall.avatarUri,
                    callType = callType,
                    isOurAbonent = isOur
                )
            )
        }
    }

    private fun launchNumPadFragment() {
        requireParentFragment().findNavController().currentDestination.let {
            if (it?.id == R.id.callsAndMessengerFragment) {
                findNavController().navigate(CallsAndMessengerFragmentDirections.actionCallsAndMessengerFragmentToNumPadFragment())
            }
        }
    }

    private fun launchAllContactsFragment() {
        findNavController().currentDestination.let {
            if (it?.id == R.id.callsAndMessengerFragment) {
                findNavController().navigate(CallsAndMessengerFragmentDirections.actionCallsAndMessengerFragmentToAllContactsFragment())
            }
        }
    }

    private fun observeLiveData() {

        // Each new list of calls is regrouped by date into callsByDate, which the second observer
        // renders, and the history is also trimmed when it is too long.
        callsViewModel.calls.observe(viewLifecycleOwner) { calls ->
            callsViewModel.getCallsByDate(calls)
            if (calls.size > MAX_SIZE_OF_CALLS_HISTORY) {
                callsViewModel.deleteCalls(TOP_LIMIT_OF_DELETE)
            }
        }

        callsViewModel.callsByDate.observe(viewLifecycleOwner) { callsByDate ->

            callsByDate.forEach { item ->
                // Calls saved without a user phone are assigned to the current user's phone
                if (item.callHistory?.userPhone == "") {
                    callsViewModel.fixCallItem(item.callHistory.id, encryptedPrefs.phone ?: "")
                }
            }

            // Only calls whose userPhone equals the stored phone are shown; the day headers (rows
            // without a callHistory) stay.
            val myCallHistory = callsByDate.filter { item ->
                item.callHistory == null || item.callHistory.userPhone ==
                        encryptedPrefs.phone
            }

            // The adapter gets the filtered list, so calls stored for another phone remain in the
            // data but are not shown.
            callsListAdapterNew.submitList(myCallHistory)

            Log.e("TAG", "observeLiveData: "+callsByDate,)

            binding.apply {
                // All three empty-state views share one condition. Day headers always pass the
                // filter, so the empty state shows only when the filtered list has no rows at all.
                noContactsText.visibility = if (myCallHistory.isEmpty()) View.VISIBLE else View.GONE
                errorSubtitle.visibility = if (myCallHistory.isEmpty()) View.VISIBLE else View.GONE
                chooseContactButton.visibility = if (myCallHistory.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }


}
