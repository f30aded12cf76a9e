/*
 * Shows the phone's contacts in a searchable list and starts voice or video calls to them. Every
 * time the fragment starts, it asks for READ_CONTACTS. The answer is written into
 * ContactsViewModel, whose observer here either shows a settings prompt or calls
 * requestSystemContacts. Here allLocalContact is passed to getSortedByAlphabetContacts, and
 * contactsWithLetter is submitted to the adapter. A call icon stores the tapped contact as
 * selectedContact and asks for the microphone; the call-type sheet, or the video icon, later reads
 * that selection to open CallingActivity.
 */
package ru.torronor.torronor.megafon.calls.common.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.fragments.utils.chooseCallTypeBottomSheet
import ru.torronor.torronor.megafon.calls.common.fragments.utils.searchViewStyle
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.databinding.FragmentCallContactsBinding
import ru.torronor.torronor.megafon.databinding.SheetCallTypeBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts.ContactsListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class CallContactsFragment : Fragment() {
    private var _binding: FragmentCallContactsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only view-lifetime code may
     * touch it.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives each view; its click lambdas are cleared
     * in onDestroy.
     */
    private val listAdapter = ContactsListAdapter(true, false, true)

    /**
     * Rebuilt for each view in setupBottomSheets and dismissed and released in onDestroyView.
     */
    private var callTypeBottomSheetDialog: BottomSheetDialog? = null
    private var callTypeBottomSheetBinding: SheetCallTypeBinding? = null

    /**
     * Taken from the parent fragment's store in onCreate, so the selection, restore flag and
     * contact lists outlive this fragment's views.
     */
    private lateinit var contactsViewModel: ContactsViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var permissionHelper: PermissionHelper

    /**
     * Registered during construction, as the Activity Result API requires; the callback only runs
     * after onStart, by which time onCreate has set contactsViewModel.
     */
    private val requestPermissionToReadContacts =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            contactsViewModel.readContactsPermissionIsGranted.value = isGranted
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCallContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi attaches the adapter before observeLiveData can submit a list to it.
        setupUi()
        searchListener()
        setupListeners()
        observeLiveData()
        setupBottomSheets()
        // восстановление развёрнутого поиска после возврата на экран
        if (contactsViewModel.isFragmentRestored){
            binding.servicesTitle.visibility = View.GONE
            binding.searchView.maxWidth = binding.toolbar.width
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if this fragment is hosted directly by an activity.
        contactsViewModel = ViewModelProvider(requireParentFragment()).get(
            ContactsViewModel::class.java
        )

        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]

        permissionHelper = PermissionHelper(this)
    }

    override fun onResume() {
        super.onResume()
        // With the query listener already attached, clearing the text goes through
        // onQueryTextChange with an empty string and resubmits the full list.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        binding.searchView.isIconified = true
    }

    // запрос на разрешение в случае отсутствия
    override fun onStart() {
        super.onStart()
        // Launched on every start; when the permission is already held, the system reports granted
        // without a dialog, so the observer still reloads the contacts.
        requestPermissionToReadContacts.launch(Manifest.permission.READ_CONTACTS)
    }

    // очистка ссылок на вью
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        callTypeBottomSheetBinding = null
        // Dismissing before dropping the reference keeps the dialog from staying attached to a
        // window that belongs to a destroyed view.
        callTypeBottomSheetDialog?.dismiss()
        callTypeBottomSheetDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter lives as long as the fragment, and these lambdas capture it, so they are
        // dropped when the fragment is destroyed.
        listAdapter.onItemClick = null
        listAdapter.onIconCallClick = null
        listAdapter.onIconVideoCallClick = null
        contactsViewModel.isFragmentRestored = false
    }

    // обработка кликов
    private fun setupListeners() {
        // кнопка назад
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.buttonSettings.setOnClickListener {
            launchPermissionSettingsActivity()
        }

        // клик на элемент списка
        listAdapter.onItemClick = { item ->
            contactsViewModel.isFragmentRestored = true
            launchAboutContactFragment(item)
        }

        // клик по кнопке звонка
        listAdapter.onIconCallClick = { item ->
            contactsViewModel.isFragmentRestored = true
            contactsViewModel.selectedContact.value = item
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                // A true rationale means the microphone was denied before, so the user is sent
                // toward system settings instead of the plain request.
                showSettingsDialog()
            } else {
                // The launcher's callback opens the call-type sheet whether or not access was
                // granted; the sheet's own handler checks the microphone again.
                requestPermissionsOnCall.launch(Manifest.permission.RECORD_AUDIO)
            }
        }

        // клик по кнопке видеозвонка
        listAdapter.onIconVideoCallClick = { item ->
            contactsViewModel.isFragmentRestored = true
            contactsViewModel.selectedContact.value = item
            launchVideoCallActivity()
        }
    }

    /**
     * Skips the call-type sheet and relies on the selectedContact set by the click handler just
     * before this call.
     */
    private fun launchVideoCallActivity() {
        // As the sheet's video choice: the camera permission is asked for when missing.
        if (permissionHelper.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) launchCallActivity(CallingType.LIFE_VIDEO)
        else permissionHelper.requestPermission(Manifest.permission.CAMERA, getString(R.string.make_video_call_description))
    }

    // метод для запуска экрана с информацией о контакте для звонка
    private fun launchAboutContactFragment(contact: ContactWithLetter) {

        // Contacts without a phone number can't be opened.
        if (contact.phone.isNullOrEmpty()) return
        // The action is defined only from allContactsFragment; after a first tap has already
        // navigated away, a second navigate would throw, so it is skipped.
        if (findNavController().currentDestination?.id == R.id.allContactsFragment) {
            // A missing name is passed as an empty string and a missing messengerId as -1.
            findNavController().navigate(
                CallContactsFragmentDirections.actionAllContactsFragmentToAboutContactFragment(
                    contact.name ?: "",
                    contact.phone,
                    contact.image,
                    contact.isLife,
                    contact.messengerId ?: -1
                )
            )
        }
    }

    /**
     * Reads selectedContact, so callers must set it first; it quietly does nothing while mainData
     * has no isOur value or the contact has no phone.
     */
    private fun launchCallActivity(callingType: CallingType) {
        val foto = contactsViewModel.selectedContact.value?.image
        val phone = contactsViewModel.selectedContact.value?.phone
        val isOur = homeViewModel.mainData.value?.isOur
        if (isOur == null) return
        if (phone != null) {
            startActivity(
                CallingActivity.newIntent(
                    requireContext(),
                    phone,
                    contactsViewModel.selectedContact.value?.name,
                    foto,
                    callingType,
                    isOur
                )
            )
        }
    }

    // настройка нижней шторки
    private fun setupBottomSheets() {
        callTypeBottomSheetDialog = BottomSheetDialog(requireContext())
        // The first callback starts the call with the chosen type; the second one checks
        // permissions for a chosen type.
        callTypeBottomSheetBinding = chooseCallTypeBottomSheet(
            requireContext(),
            callTypeBottomSheetDialog,
            { callingType ->
                launchCallActivity(callingType)
            },
            { t ->
                if (t == CallingType.LIFE_VIDEO
                    && ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionHelper.requestPermission(
                        Manifest.permission.CAMERA,
                        getString(R.string.make_video_call_description)
                    )
                    // Leaves the lambda, so a missing microphone permission is not also requested
                    // in this pass.
                    return@chooseCallTypeBottomSheet
                }
                // Reached for voice calls, and for video once the camera is granted.
                if (!permissionHelper.isPermissionGranted(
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
            })
    }

    // настройка ui
    private fun setupUi() {
        // устанавливаем адаптер списка
        binding.contactsList.adapter = listAdapter
        binding.contactsList.hasFixedSize()
    }

    // настройка поиска
    private fun searchListener() {
        val searchView = binding.searchView
        searchViewStyle(searchView) // метод из utils с настройкой searchView

        // searchView разворачивается и сворачивается, сливаясь с toolbar
        binding.searchView.setOnSearchClickListener {
            binding.servicesTitle.visibility = View.GONE
            // Widening the expanded view to the toolbar width lets it cover the space the hidden
            // title used.
            binding.searchView.maxWidth = binding.toolbar.width
        }
        binding.searchView.setOnCloseListener {
            binding.servicesTitle.visibility = View.VISIBLE
            // Returning false lets SearchView run its default collapse after the title is shown
            // again.
            false
        }

        val queryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // фильтрация списка в зависимости от написанного в строке ввода
            override fun onQueryTextChange(newText: String?): Boolean {
                // The filter is a case-insensitive substring match on the latest
                // contactsWithLetter value, and contacts without a name are dropped; for example,
                // "an" keeps "Anna" and "Ivan". An empty query restores the whole list.
                if (!newText.isNullOrEmpty() && !newText.equals("")) {
                    listAdapter.submitList(
                        contactsViewModel.contactsWithLetter.value?.filter {
                            it.name?.contains(
                                newText,
                                ignoreCase = true
                            ) == true
                        }
                    )
                } else listAdapter.submitList(contactsViewModel.contactsWithLetter.value)
                // Returning false leaves SearchView's own handling in place.
                return false
            }
        }

        binding.searchView.setOnQueryTextListener(queryTextListener)
    }

    // запрос на разрешения на набор номера / совершение звонка
    private val requestPermissionsOnCall =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            callTypeBottomSheetDialog?.show()
        }

    // запуск экрана с системными настройками
    private fun launchPermissionSettingsActivity() {
        // Opens this app's page in system settings, where the user can grant the denied contacts
        // permission by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    // диалог для открытия с системных настроек
    private fun showSettingsDialog() {
        // A single entry, shown with the microphone icon and the call description text.
        val myPermissionList = listOf(
            Permission(
                "Запись в хранилище", getString(R.string.make_call_description),
                R.drawable.icon_permission_microphone
            )
        )
        val dialog = PermissionOpenDialog(myPermissionList)
        // Bound to viewLifecycleOwner, so the listener is removed with the view; registering it
        // again for the same key replaces the earlier one.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { key, bundle ->
            when (key) {
                "confirm_dialog_target" -> {
                    // Only "CANCEL" and "OK" are handled; any other answer leaves the stored
                    // result in place.
                    when (bundle.getString("answer_key")) {
                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }

                        "OK" -> {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri =
                                Uri.fromParts("package", requireActivity().packageName, null)
                            intent.data = uri
                            startActivity(intent)
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    // подписка на liveData
    private fun observeLiveData() {
        // обновление списка контактов с буквой
        contactsViewModel.contactsWithLetter.observe(viewLifecycleOwner) { list ->
            listAdapter.submitList(list)
        }

        // для получения контактов из телефона
        contactsViewModel.allLocalContact.observe(viewLifecycleOwner) { list ->
            contactsViewModel.getSortedByAlphabetContacts(list!!)
        }

        // Every status other than IN_PROCESS, including null, hides the progress bar.
        contactsViewModel.requestStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                }

                else -> {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
        contactsViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Resetting the status to null hides the progress bar through the observer above.
                contactsViewModel.requestStatus.value = null
            }
        }

        // The launcher sets this value on every start, so when access is granted the contacts are
        // requested again each time the screen becomes visible. When it is denied, the list is
        // swapped for the explanation text and the settings button.
        contactsViewModel.readContactsPermissionIsGranted.observe(viewLifecycleOwner) {
            binding.contactsList.visibility = if (it) View.VISIBLE else View.GONE
            binding.permissionTitle.visibility = if (!it) View.VISIBLE else View.GONE
            binding.buttonSettings.visibility = if (it) View.GONE else View.VISIBLE
            if (!it) {
                binding.permissionTitle.text = getString(R.string.contacts_show_settings_description)
            } else {
                contactsViewModel.requestSystemContacts()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the shared view models.
         */
        fun newInstance(): CallContactsFragment {
            return CallContactsFragment()
        }
    }
}
