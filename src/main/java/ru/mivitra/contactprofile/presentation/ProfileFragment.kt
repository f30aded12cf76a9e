/*
 * Base fragment shared by the contact and group profile screens. newInstance picks the subclass
 * from a ProfileScope and stores the scope's type ordinal and id as arguments. The lazy scope
 * reads those arguments back and rebuilds the scope, looking up a contact's msisdn through
 * ContactHelper. That scope is passed to the injected ProfileViewModel. onCreateView binds the
 * view that the MVI parent inflates, and onViewCreated sets up the toolbar, shows or hides the
 * settings groups per component config, and wires clicks to the view model and navigator. render
 * then mirrors state into the background preview and the notification switch, and binding is
 * usable only until onDestroyView clears it.
 */
package ru.mivitra.contactprofile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.ProfileScopeType
import ru.mivitra.contactprofile.R
import ru.mivitra.contactprofile.databinding.FragmentContactprofileBinding
import ru.mivitra.contactprofile.domain.helpers.ContactHelper
import ru.mivitra.contactprofile.presentation.contact.ContactProfileFragment
import ru.mivitra.contactprofile.presentation.group.GroupProfileFragment
import ru.mivitra.contactprofile.presentation.navigation.CommonProfileNavigator
import ru.mivitra.core.ContactProfileComponent
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.loadImage
import ru.mivitra.shared.android.utils.setOnClick

abstract class ProfileFragment<INTENT : Any, STATE : ProfileState, SUBSCRIPTION : Any>(initialIntent: INTENT) :
        MviFragment<INTENT, STATE, SUBSCRIPTION>(initialIntent) {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"

        /**
         * The when lists both ProfileScope subclasses, and each fills the same two argument keys
         * that scope decodes below.
         */
        fun newInstance(scope: ProfileScope): ProfileFragment<*, *, *> {
            val fragment = when (scope) {
                is ProfileScope.Contact -> ContactProfileFragment()
                is ProfileScope.Group -> GroupProfileFragment()
            }

            return fragment.withArguments {
                // Stored as an ordinal, so scope compares against ordinals, and reordering
                // ProfileScopeType would change what saved arguments decode to.
                putInt(KEY_TYPE, scope.type.ordinal)
                putLong(KEY_ID, scope.id)
            }
        }
    }

    override val layoutResource = R.layout.fragment_contactprofile

    /**
     * Built on first access, so arguments from newInstance must already be set; for example type
     * CONTACT with id 5 becomes Contact(5, msisdn of contact 5), and any other type throws.
     */
    protected val scope by lazy {
        val id = requireArguments().getLong(KEY_ID)
        val type = requireArguments().getInt(KEY_TYPE)
        when (type) {
            ProfileScopeType.CONTACT.ordinal -> {
                val msisdn = contactHelper.getContactMsisdnByContactId(id)
                ProfileScope.Contact(id, msisdn)
            }

            ProfileScopeType.GROUP.ordinal ->
                ProfileScope.Group(id)

            else -> throw IllegalStateException("Wrong type inserted into the fragment newInstance() method.")
        }
    }

    /**
     * The view model is resolved lazily with scope as its parameter, so its first use also builds
     * scope.
     */
    private val baseViewModel by inject<ProfileViewModel> { parametersOf(scope) }
    private val contactHelper by inject<ContactHelper>()
    protected val componentConfig by inject<ContactProfileComponent.Config>()

    /**
     * The activity is cast on every access and must implement CommonProfileNavigator, or a
     * ClassCastException is thrown.
     */
    private val navigator: CommonProfileNavigator
        get() = activity as CommonProfileNavigator

    private var _binding: FragmentContactprofileBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    protected val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Binds to the view the parent inflated from layoutResource; if that view is null, binding
        // below throws.
        _binding = view?.let { FragmentContactprofileBinding.bind(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).let {
            // The host must be an AppCompatActivity; the title is blanked and the up arrow is
            // shown.
            it.setSupportActionBar(binding.contactprofileLayoutToolbar)
            it.supportActionBar?.let {
                it.title = ""
                it.setDisplayHomeAsUpEnabled(true)
            }
        }

        binding.contactprofileLayoutGroupNotificationsettings.visibility = if (componentConfig.enableNotificationSettings) View.VISIBLE else View.GONE
        binding.contactprofileLayoutGroupChatbackground.visibility = if (!componentConfig.enableChatBackgroundSettings) View.GONE else View.VISIBLE

        // A tap on the row flips the switch itself and reports the new value; for example, a
        // checked switch becomes unchecked and sends onNotificationsSettingsChange(false).
        binding.contactprofileLayoutFunctionsNotificationssettings.setOnClickListener {
            if (binding.contactprofileLayoutFunctionsNotificationssettingsSwitch.isChecked) {
                binding.contactprofileLayoutFunctionsNotificationssettingsSwitch.isChecked = false
                baseViewModel.onNotificationsSettingsChange(false)
            } else {
                binding.contactprofileLayoutFunctionsNotificationssettingsSwitch.isChecked = true
                baseViewModel.onNotificationsSettingsChange(true)
            }
        }

        binding.contactprofileLayoutFunctionsChatbackground.setOnClick {
            navigator.openChatBackgroundSelectorScreen(scope)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    protected override fun render(state: STATE) {
        // The preview loads only when chat background settings are enabled, which matches the
        // visibility of that group set in onViewCreated.
        if (componentConfig.enableChatBackgroundSettings) {
            binding.contactprofileLayoutFunctionsChatbackgroundPreview.loadImage(state.chatBackground.toUri())
        }
        // Each render resets the switch from state, overriding the value the click handler set
        // directly.
        binding.contactprofileLayoutFunctionsNotificationssettingsSwitch.isChecked = state.isEnabledNotifications
    }

    override fun onDestroyView() {
        // Cleared before super so that binding does not outlive the view.
        _binding = null
        super.onDestroyView()
    }
}
