/*
 * Base fragment for role-based profile screens: it inflates the shared profile layout, sets up the
 * toolbar and wires the notifications row and the chat-background row. The scope is carried in
 * fragment arguments written by newInstance and read back lazily. It is then handed to the
 * injected view model and to the host activity's navigator. Toggling notifications flips the
 * switch at once and asks the view model to persist the value, while render keeps the switch in
 * step with state.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.ProfileScopeType
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.helpers.RbContactHelper
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.RbGroupProfileFragment
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.RbCommonProfileNavigator
import ru.mivitra.rbgroupchatprofile.core.RbContactProfileComponent
import ru.mivitra.rolebasedgroupchat.databinding.FragmentRbcontactprofileBinding
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.setOnClick

abstract class RbProfileFragment<Intent : Any, State : ProfileState, Subscription : Any>(initialIntent: Intent) :
    MviFragment<Intent, State, Subscription>(initialIntent) {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"

        /**
         * Only group scopes are supported, and any other scope throws. The type is stored as its
         * enum ordinal, so reordering ProfileScopeType changes how saved arguments decode.
         */
        fun newInstance(scope: ProfileScope): RbProfileFragment<*, *, *> =
            when (scope) {
                is ProfileScope.Group -> RbGroupProfileFragment().withArguments {
                    putInt(KEY_TYPE, scope.type.ordinal)
                    putLong(KEY_ID, scope.id)
                }
                else -> throw IllegalArgumentException("RbContactProfileFragment() is not exist")
            }
    }

    private var _binding: FragmentRbcontactprofileBinding? = null
    /**
     * Koin resolves this lazily on first use, which forces the lazy scope, so the fragment
     * arguments must already be set.
     */
    private val baseViewModel: RbProfileViewModel by inject { parametersOf(scope) }
    private val contactHelper: RbContactHelper by inject()

    protected val componentConfig: RbContactProfileComponent.Config by inject()

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    protected open val binding: FragmentRbcontactprofileBinding get() = _binding!!
    /**
     * The host activity must implement RbCommonProfileNavigator, or this cast throws
     * ClassCastException.
     */
    private val navigator: RbCommonProfileNavigator get() = activity as RbCommonProfileNavigator

    // Rebuilt from the id and type arguments put by newInstance()
    protected val scope: ProfileScope by lazy {
        val id = requireArguments().getLong(KEY_ID)
        when (requireArguments().getInt(KEY_TYPE)) {
            // Contact scopes also need the msisdn, which the helper looks up by contact id.
            ProfileScopeType.CONTACT.ordinal -> {
                ProfileScope.Contact(
                    id,
                    contactHelper.getContactMsisdnByContactId(id)
                )
            }
            ProfileScopeType.GROUP.ordinal -> ProfileScope.Group(id)
            else -> error("Wrong type inserted into the fragment newInstance() method.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRbcontactprofileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.contactprofileLayoutToolbar)
            supportActionBar?.apply {
                title = ""
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
        }
        binding.contactprofileLayoutGroupNotificationsettings.isVisible = componentConfig.enableNotificationSettings
        binding.contactprofileLayoutFunctionsNotificationssettings.setOnClickListener {
            // Flips the switch immediately rather than waiting for state, then persists the new
            // value; a later render sets the switch from state again.
            if (binding.contactprofileLayoutFunctionsNotificationssettingsSwitch.isChecked) {
                binding.contactprofileLayoutFunctionsNotificationssettingsSwitch.isChecked = false
                baseViewModel.onNotificationsSettingsChange(false)
            } else {
                binding.contactprofileLayoutFunctionsNotificationssettingsSwitch.isChecked = true
                baseViewModel.onNotificationsSettingsChange(true)
            }
        }
        binding.contactprofileLayoutChatbackground.setOnClick { navigator.openRbChatBackgroundSelectorScreen(scope) }
    }

    override fun render(state: State) {
        binding.contactprofileLayoutFunctionsNotificationssettingsSwitch.isChecked = state.isEnabledNotifications
    }

    override fun onDestroyView() {
        // Cleared here so the fragment does not hold on to views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }
}
