/*
 * Shows the notification settings for one scope (general, a group or a contact) and lets the user
 * change each one through a choice dialog. The scope is rebuilt from the arguments written by
 * newInstance and handed to the view model as a Koin parameter, and render copies each state's
 * payload into the list adapter. Tapping an item opens a dialog whose options depend on the
 * setting's value type, and choosing one posts a ChangeSetting intent. The custom-sound option
 * instead opens a ringtone picker, and its result comes back through onActivityResult before it is
 * posted. The view binding is valid only between onCreateView and onDestroyView.
 */
package ru.mivitra.notificationssettings.presentation

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration

import io.reactivex.disposables.CompositeDisposable

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.components.coredata.entity.SettingsScopeType
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.R
import ru.mivitra.notificationssettings.databinding.FragmentNotificationsBinding
import ru.mivitra.notificationssettings.databinding.SettingsToolbarBinding
import ru.mivitra.notificationssettings.di.NotificationsSettingsComponent
import ru.mivitra.notificationssettings.domain.helpers.ContactHelper
import ru.mivitra.notificationssettings.domain.helpers.NotificationsSettingsHelper
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.SettingValueType
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import ru.mivitra.notificationssettings.domain.model.value.SettingValueSoundSelect
import ru.mivitra.notificationssettings.presentation.mvi.NotificationsSettingsIntent
import ru.mivitra.notificationssettings.presentation.mvi.NotificationsSettingsState
import ru.mivitra.notificationssettings.presentation.recycler.NotificationsSettingsAdapter
import ru.mivitra.notificationssettings.utils.openRingtonePicker
import ru.mivitra.notificationssettings.utils.toValue
import ru.mivitra.torronor.shared.android.view.utils.ListDialog
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.init

class NotificationsSettingsFragment : MviFragment<NotificationsSettingsIntent, NotificationsSettingsState, Nothing>(NotificationsSettingsIntent.LoadNotificationsSettings) {
    override val layoutResource: Int? = R.layout.fragment_notifications_settings
    private val disposable = CompositeDisposable()

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding get() = _binding!!
    private val adapter by lazy {
        // Every row click, whatever the setting, is routed to the same handler, which opens the
        // change dialog for that setting's name.
        NotificationsSettingsAdapter(::onSettingClick)
    }

    private val listDialogManager: ListDialog by lazy { ListDialog(requireContext()) }

    private val contactHelper: ContactHelper by inject()
    private val notificationsSettingsHelper: NotificationsSettingsHelper by inject()
    private val availableSoundOptions: NotificationsSettingsComponent.AvailableSoundOptions by inject()

    // Settings scope restored from the fragment arguments written by newInstance
    private val scope: SettingsScope  by lazy {
        // The id is lazy, so it is read from the arguments only by the Contact and Group branches
        // that use it.
        val id: Long by lazy { requireArguments().getLong(KEY_ID) }
        val type: Int = requireArguments().getInt(KEY_TYPE)
        // The stored type is an ordinal, so this mapping holds only while newInstance and this
        // block see the same SettingsScopeType order; any ordinal that is neither CONTACT nor
        // GROUP falls back to General.
        when (type) {
            SettingsScopeType.CONTACT.ordinal -> {
                // A contact scope also carries the number looked up by ContactHelper, so building
                // this scope for a contact costs a lookup.
                val number = contactHelper.getContactMsisdnByContactId(id)
                SettingsScope.Contact(id, number)
            }
            SettingsScopeType.GROUP.ordinal -> SettingsScope.Group(id)
            else -> SettingsScope.General
        }
    }

    override fun render(state: NotificationsSettingsState) {
        // The whole list is replaced from the payload on every state.
        adapter.items = state.payload
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun provideViewModel(): NotificationsSettingsViewModel {
        return getViewModel {
            // Passing the scope here evaluates the lazy scope, so the fragment arguments must
            // already be set when the view model is first requested.
            parametersOf(scope)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is found by binding the toolbar layout against the fragment's root view.
        initToolbar(SettingsToolbarBinding.bind(binding.root).toolbar)
        binding.notificationssettingsRecycler
            .init(this.adapter)
        binding.notificationssettingsRecycler
            .addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter first stops the destroyed RecyclerView from keeping a reference to
        // the adapter, which outlives the view as a lazy field; this must run before the binding
        // is cleared.
        binding.notificationssettingsRecycler.adapter = null
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are not handled here and go to the superclass.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Only a result that carries a picked ringtone URI is turned into a setting change.
        val pickedUri = data?.extras?.get(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        if (pickedUri != null) {
            val settingName: SettingName
            // The request code tells which setting the picker was opened for, e.g. 101 becomes
            // MESSAGE_SOUND; unknown codes go to the superclass.
            when (requestCode) {
                RC_RINGTONE_MESSAGE_REQUEST -> {
                    settingName = SettingName.MESSAGE_SOUND
                }

                RC_RINGTONE_CALL_REQUEST -> {
                    settingName = SettingName.CALL_SOUND
                }

                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                    return
                }
            }
            val soundUri = pickedUri.toString()
            // The URI string is stored as a custom sound for the current scope.
            val value = SettingValueSoundSelect.CustomSound(soundUri)
            val settingsItem = NotificationsSettingItem(settingName, value, scope)
            postIntent(NotificationsSettingsIntent.ChangeSetting(settingsItem))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initToolbar(toolbar: Toolbar? = null) {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            // The !! assumes a support action bar exists once the toolbar has been set.
            supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setTitle(R.string.fragment_settings_notofication_title)
                this@NotificationsSettingsFragment.setHasOptionsMenu(true)
            }
        }
    }

    private fun onSettingClick(setting: NotificationsSettingItem) {
        showChangeSettingDialog(setting.name)
    }

    private fun showChangeSettingDialog(settingName: SettingName) {
        // Each entry pairs a label with the action to run when that label is chosen, and entries
        // keep the order in which they are added.
        val options = mutableListOf<Pair<String, () -> Unit>>()

        when (settingName.valueType) {
            // Switchable settings always get the same three choices: default, off and on.
            SettingValueType.SWITCHABLE -> {
                (requireContext().getString(R.string.notifications_value_default) to { onSwitchableSettingSelected(settingName, SettingTypeSwitchable.DEFAULT) }).also {
                    options.add(it)
                }
                (requireContext().getString(R.string.notifications_value_off) to { onSwitchableSettingSelected(settingName, SettingTypeSwitchable.OFF) }).also {
                    options.add(it)
                }
                (requireContext().getString(R.string.notifications_value_on) to { onSwitchableSettingSelected(settingName, SettingTypeSwitchable.ON) }).also {
                    options.add(it)
                }
            }
            SettingValueType.SOUND_SELECT -> {
                // Sound settings list only the options the injected AvailableSoundOptions
                // contains, in the order torronor, system, off, custom; for example, {DEFAULT,
                // SELECT_SOUND} gives two entries, system and then custom.
                if (SettingTypeSoundSelect.TORRONOR in availableSoundOptions.options) {
                    (requireContext().getString(R.string.notifications_value_torronor) to { onSoundSelectSettingSelected(settingName, SettingTypeSoundSelect.TORRONOR) }).also {
                        options.add(it)
                    }
                }
                if (SettingTypeSoundSelect.DEFAULT in availableSoundOptions.options) {
                    (requireContext().getString(R.string.notifications_value_system) to { onSoundSelectSettingSelected(settingName, SettingTypeSoundSelect.DEFAULT) }).also {
                        options.add(it)
                    }
                }
                if (SettingTypeSoundSelect.OFF in availableSoundOptions.options) {
                    (requireContext().getString(R.string.notifications_value_off) to { onSoundSelectSettingSelected(settingName, SettingTypeSoundSelect.OFF) }).also {
                        options.add(it)
                    }
                }
                if (SettingTypeSoundSelect.SELECT_SOUND in availableSoundOptions.options) {
                    (requireContext().getString(R.string.notifications_value_customsound) to { onSoundSelectSettingSelected(settingName, SettingTypeSoundSelect.SELECT_SOUND) }).also {
                        options.add(it)
                    }
                }
            }
        }

        // If the value type matches neither branch, or no sound option is available, the list
        // handed to the dialog is empty.
        listDialogManager.show(options)
    }

    private fun onSwitchableSettingSelected(name: SettingName, value: SettingTypeSwitchable) {
        val settingsItem = NotificationsSettingItem(name, value, scope)
        postIntent(NotificationsSettingsIntent.ChangeSetting(settingsItem))
    }

    private fun onSoundSelectSettingSelected(name: SettingName, value: SettingTypeSoundSelect) {
        // Choosing a custom sound posts nothing yet: the picker starts with the ringtone currently
        // set for this scope and setting, and the choice arrives later in onActivityResult under
        // the matching request code.
        if (value == SettingTypeSoundSelect.SELECT_SOUND) {
            val initSound = notificationsSettingsHelper.getCurrentRingtoneBySettingName(requireContext(), scope, name)
            openRingtonePicker(getSoundSelectionRequestCode(name), initSound, name == SettingName.MESSAGE_SOUND)
        } else {
            // Other sound choices are converted by toValue and posted at once.
            val settingsItem = NotificationsSettingItem(name, value.toValue(), scope)
            postIntent(NotificationsSettingsIntent.ChangeSetting(settingsItem))
        }
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"
        private const val RC_RINGTONE_MESSAGE_REQUEST = 101
        private const val RC_RINGTONE_CALL_REQUEST = 102

        /**
         * Stores the scope's id and the ordinal of its type, which the lazy scope property reads
         * back.
         */
        fun newInstance(moduleTypeValue: SettingsScope): NotificationsSettingsFragment = NotificationsSettingsFragment().withArguments {
            putLong(KEY_ID, moduleTypeValue.id)
            putInt(KEY_TYPE, moduleTypeValue.type.ordinal)
        }

        /**
         * Must return the codes that onActivityResult checks; any setting other than the message
         * and call sounds throws, so the picker can only be opened for those two.
         */
        private fun getSoundSelectionRequestCode(name: SettingName): Int {
            when (name) {
                SettingName.MESSAGE_SOUND -> return RC_RINGTONE_MESSAGE_REQUEST
                SettingName.CALL_SOUND -> return RC_RINGTONE_CALL_REQUEST
                else -> throw IllegalArgumentException("Setting should be SoundSelect type.")
            }
        }
    }
}
