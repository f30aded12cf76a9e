/*
 * Shows the profile and settings screen. It inflates the layout, shows only the setting rows in
 * the injected supported list, sends taps to navigation or to view-model calls, and draws each
 * ProfileViewState the view model emits. A switch tap asks the view model for the opposite of the
 * current state. The view model answers with Changing, Set or Error states, and render moves the
 * switch to the confirmed value or back to the previous one. The GSM routing switch also stays
 * locked for 30 seconds after each accepted tap. The tap time is kept in the companion, and a
 * main-thread Handler posts a runnable that undims the switch when the lock ends; onDetach removes
 * that runnable again.
 */
package ru.mivitra.profile.modules

import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.torronor.shared.android.view.utils.createSnackbar
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.profile.core.TorronorProfileComponent
import ru.mivitra.profile.life.R
import ru.mivitra.profile.mvvm.MvvmView
import ru.mivitra.profile.navigation.ProfileNavigator
import ru.mivitra.settings.modules.agreement.ui.AgreementFragment
import ru.mivitra.settings.modules.base.entity.SettingId
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.settings.modules.base.utils.MessageUtils
import ru.mivitra.settings.modules.blocking.ui.BlockingFragment
import ru.mivitra.settings.modules.sorting.ui.SortingFragment
import ru.mivitra.shared.android.router.Router
import ru.mivitra.shared.android.utils.setOnClick

import timber.log.Timber

/**
 * Implements MvvmView, so render is the single entry point through which view-model states reach
 * the views.
 */
class ProfileFragment : Fragment(),
    MvvmView<ProfileViewState> {

    /**
     * Koin's viewModel delegate creates it on first access and keeps it across configuration
     * changes of this fragment.
     */
    internal val viewModel: ProfileViewModel by viewModel()

    /**
     * Built by Koin with the host activity as a parameter. These lazy delegates resolve on first
     * use, which in this class happens in listeners and render, after the fragment is attached.
     */
    private val router: Router by inject { parametersOf(activity) }
    private val navigator: ProfileNavigator by inject { parametersOf(activity) }
    private val settingsNavigator: SettingsNavigator by inject { parametersOf(activity) }

    /**
     * initViews hides every row whose SettingId is not in this named list.
     */
    private val supportedSettingsList: List<SettingId> by inject(name = "SupportedSettingList")

    /**
     * Resolved eagerly when the fragment is constructed, unlike the lazy delegates above;
     * initViews reads allowRemoveAccount from it.
     */
    private val componentConfig: TorronorProfileComponent.Config = getKoin().get()

    /**
     * Bound to the main looper so unlockGsmSwitch runs on the UI thread, where views may be
     * touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        Timber.tag(TAG).d("onCreateView()")

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.mp_fragment_profile,
            container,
            false,
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Timber.tag(TAG).d("onActivityCreated()")

        // Runs after onCreateView, so the view-lookup properties that every init step uses can
        // find their views.
        initToolbar()

        initViews()

        initReducer()

        initListeners()
    }

    override fun onStart() {
        super.onStart()
        Timber.tag(TAG).d("onStart()")
        // Called on every start, not only the first one.
        viewModel.OnStart()
    }

    override fun onDetach() {
        // Drops a pending unlock so the runnable does not outlive the fragment's attachment.
        handler.removeCallbacks(unlockGsmSwitch)
        super.onDetach()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu, so this screen shows only the toolbar's up
        // button.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the system back key.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(true)
                show()
                setTitle(R.string.fin_setting)
                setDisplayShowHomeEnabled(true)
                setBackArrow(this)
            }

            // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
            // called.
            setHasOptionsMenu(true)
        }
    }

    private fun setBackArrow(actionBar: ActionBar) {
        val backArrow = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_arrow_back
        )
        // SRC_ATOP keeps the arrow's shape and paints it in fin_black; if the drawable is missing,
        // the tint is skipped.
        backArrow?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.fin_black),
            PorterDuff.Mode.SRC_ATOP
        )
        actionBar.setHomeAsUpIndicator(backArrow)
    }

    private fun initViews() {
        // Each SettingId is shown or hidden. For example, if the list holds only Sorting and
        // Blocking, settings_contacts and blocking_users stay visible and every other mapped row
        // becomes GONE.
        SettingId.getAll().forEach { settingId ->
            if (supportedSettingsList.contains(settingId)) {
                setVisibilitySettingItem(settingId, View.VISIBLE)
            } else {
                setVisibilitySettingItem(settingId, View.GONE)
            }
        }

        version_text_view.text =
            getString(R.string.app_current_version, viewModel.versionName)

        // The delete-account row appears only when the component config allows it.
        del_account.visibility =
            if (componentConfig.allowRemoveAccount) View.VISIBLE else View.GONE

        attach_chatbot_switch.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.megafon_graphik_lc_medium)

        redirect_call_gsm_switch.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.megafon_graphik_lc_medium)

        save_to_gallery_switch.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.megafon_graphik_lc_medium)
    }

    private fun setVisibilitySettingItem(
        settingId: SettingId,
        visibility: Int,
    ) {
        // Maps each SettingId to its row. Language, DarkTheme and Loading have no row on this
        // screen and are ignored.
        when (settingId) {
            SettingId.SettingsChat -> settings_chat?.visibility = visibility
            SettingId.Sorting -> settings_contacts?.visibility = visibility
            SettingId.RoutingGsm -> redirect_call_gsm?.visibility = visibility
            SettingId.AttachmentChatBot -> attach_chatbot?.visibility = visibility
            SettingId.SupportCall -> call_technical_support?.visibility = visibility
            SettingId.Agreement -> user_agreement?.visibility = visibility
            SettingId.Blocking -> blocking_users?.visibility = visibility

            SettingId.Language -> Unit
            SettingId.DarkTheme -> Unit
            SettingId.Loading -> Unit
            SettingId.SaveToGallery -> save_to_gallery?.visibility = visibility
        }
    }

    private fun initReducer() {
        val liveData = viewModel.mediatorStates
        // Skips registering when an observer already exists, so a repeated call does not draw each
        // state twice. The observer is tied to viewLifecycleOwner, so it is removed with the view
        // and a new view registers again. Each change renders the LiveData's current value read
        // with !!, so a null value must never be pushed into it.
        if (!liveData.hasObservers()) {
            liveData.observe(viewLifecycleOwner, Observer {
                render(liveData.value!!)
            })
        }
    }

    private fun initListeners() {
        personal_data.setOnClick { navigator.profilePersonalDataScreen() }
        settings_chat.setOnClick {
            router.showFragment(SettingsChatFragment())
        }

        // Asks, on release, for the inverse of the current state and returns false, so the switch
        // handles the touch itself.
        attach_chatbot_switch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.onChatBotAttachmentModeChange(!attach_chatbot_switch.isChecked)
            }
            false
        }

        settings_contacts.setOnClick { router.showFragment(SortingFragment()) }
        // Accepts a tap only after the lock has ended; otherwise it shows a snackbar and leaves
        // the switch unchanged.
        redirect_call_gsm_switch.setOnTouchListener { _, event ->

            // Only the release completes a tap. The press is kept here, so the release comes here
            // too while the switch is not clickable (renderChangingGsmRoutingState).
            if (event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener true
            }

            Timber.tag(TAG).d(
                "renderErrorChangeGsmRoutingState() redirect_call_gsm_switch"
            )

            if (!isGsmSwitchLocked) {

                // Starts the lock. With this time stored, isGsmSwitchLocked stays true for 30
                // seconds measured from this tap, not from the server's answer.
                gsmSwithTapTime = System.currentTimeMillis()
                viewModel.onGsmRoutingModeChange(!redirect_call_gsm_switch.isChecked)

            } else {

                MessageUtils.showSnackbarMessage(
                    root_view, R.string.fin_redirect_call_gsm_locked
                )
                return@setOnTouchListener true
            }
            // The switch, without the press, does not toggle itself; it shows the answer
            // (renderSetGsmRoutingState).
            return@setOnTouchListener false
        }

        finish_session.setOnClick {
            // Logout runs only on the positive button, and the negative button just closes the
            // dialog. Completion arrives later as LogOutState.
            showAlertDialog(
                R.string.mp_fragment_profile_logout_dialog_title,
                R.string.mp_fragment_profile_logout_dialog_message,
                R.string.mp_fragment_profile_logout_dialog_yes,
                R.string.mp_fragment_profile_logout_dialog_no,
                { _, _ ->
                    viewModel.logoutAccount()
                },
                { dialog, _ ->
                    dialog.dismiss()
                })
        }

        del_account.setOnClick {
            // Same confirmation pattern as logout; removeAccount runs only on the positive button.
            showAlertDialog(
                R.string.mp_fragment_profile_remove_dialog_title,
                R.string.mp_fragment_profile_remove_dialog_message,
                R.string.mp_fragment_profile_remove_dialog_yes,
                R.string.mp_fragment_profile_remove_dialog_no,
                { _, _ ->
                    viewModel.removeAccount()
                },
                { dialog, _ ->
                    dialog.dismiss()
                })
        }

        call_technical_support.setOnClick { settingsNavigator.settingsStartSupportCallScreen() }
        user_agreement.setOnClick { router.showFragment(AgreementFragment()) }
        blocking_users.setOnClick { router.showFragment(BlockingFragment()) }
        // Like the chatbot switch, it requests the inverse on release and lets the switch toggle
        // itself. render later sets the confirmed value or the previous one.
        save_to_gallery_switch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.onSaveToGalleryModeChange(!save_to_gallery_switch.isChecked)
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Each state goes to one drawing method. Switch states come in threes: Changing while a
     * request runs, Set with the confirmed value, and Error with the value to restore.
     */
    override fun render(state: ProfileViewState) {
        when (state) {
            is ProfileViewState.ErrorState -> renderErrorState(state)
            is ProfileViewState.ErrorMessageState -> renderErrorMessageState(state)
            is ProfileViewState.LogOutState -> renderLogOutState()
            is ProfileViewState.ErrorChangeGsmRoutingState -> renderErrorChangeGsmRoutingState(state)
            is ProfileViewState.ChangingGsmRoutingState -> renderChangingGsmRoutingState()
            is ProfileViewState.SetGsmRoutingState -> renderSetGsmRoutingState(state)
            is ProfileViewState.ChangingChatBotAttachmentState -> renderChangingChatBotAttachmentState()
            is ProfileViewState.SetChatBotAttachmentState -> renderSetChatBotAttachmentState(state)
            is ProfileViewState.ErrorChatBotAttachmentState -> renderErrorChatBotAttachmentState(
                state
            )
            is ProfileViewState.ChangingSaveToGalleryState -> renderChangingSaveToGalleryState()
            is ProfileViewState.SetSaveToGalleryState -> renderSetSaveToGalleryState(state)
            is ProfileViewState.ErrorChangeSaveToGalleryState -> renderErrorSaveToGalleryState(state)
        }
    }

    private fun renderErrorChangeGsmRoutingState(state: ProfileViewState.ErrorChangeGsmRoutingState) {

        Timber.tag(TAG).d(
            "renderErrorChangeGsmRoutingState()"
        )

        // The switch goes back to its value from before the tap.
        redirect_call_gsm_switch.isChecked = state.previousState
        routing_progress_bar?.visibility = View.GONE

        // Schedules the undimming for when the lock ends. For example, an error 12 s after the tap
        // gives gsmDelay = 30000 - 12000 = 18000 ms; past 30 s the delay is 0 and the runnable
        // runs on the next loop turn.
        handler.postDelayed(unlockGsmSwitch, gsmDelay)

        // Dims the switch while the lock lasts; unlockGsmSwitch restores full opacity.
        if (isGsmSwitchLocked) {
            redirect_call_gsm_switch?.alpha = 0.5F
        }

        MessageUtils.showSnackbarMessage(root_view, state.resIdText)
    }

    private fun renderChangingGsmRoutingState() {

        Timber.tag(TAG).d(
            "renderChangingGsmRoutingState()"
        )

        // Shows progress while the request runs. The switch stops being clickable, and as noted in
        // the touch listener, the listener still receives the release.
        routing_progress_bar.visibility = View.VISIBLE
        redirect_call_gsm_switch?.isClickable = false
    }

    private fun renderSetGsmRoutingState(state: ProfileViewState.SetGsmRoutingState) {

        Timber.tag(TAG).d(
            "renderSetGsmRoutingState()"
        )

        // Cancels an unlock already pending, so only the one posted below remains, timed from the
        // current clock.
        handler.removeCallbacks(unlockGsmSwitch)
        redirect_call_gsm_switch.isChecked = state.isEnable
        routing_progress_bar?.visibility = View.GONE

        handler.postDelayed(unlockGsmSwitch, gsmDelay)

        if (isGsmSwitchLocked) {
            redirect_call_gsm_switch?.alpha = 0.5F
        }
    }

    /**
     * Uses view? rather than the extension properties, which call requireView. If the view is gone
     * by the time this runs, it does nothing instead of throwing.
     */
    private val unlockGsmSwitch = Runnable {
        view?.findViewById<View>(R.id.routing_progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.redirect_call_gsm_switch)?.alpha = 1.0F
    }

    /**
     * Only logs. The chatbot switch keeps whatever position its own touch handling gave it until a
     * Set or Error state arrives.
     */
    private fun renderChangingChatBotAttachmentState() {
        Timber.tag(TAG).d(
            "renderChangingChatBotAttachmentState()"
        )
    }

    private fun renderSetChatBotAttachmentState(state: ProfileViewState.SetChatBotAttachmentState) {
        Timber.tag(TAG).d(
            "renderSetChatBotAttachmentState(${state.isEnable})"
        )
        bot_progress_bar.visibility = View.GONE
        attach_chatbot_switch.isChecked = state.isEnable
    }

    private fun renderErrorChatBotAttachmentState(state: ProfileViewState.ErrorChatBotAttachmentState) {
        Timber.tag(TAG).d(
            "renderErrorChatBotAttachmentState()"
        )
        bot_progress_bar.visibility = View.GONE
        // Puts the switch back to its value from before the tap.
        attach_chatbot_switch.isChecked = state.previousState
    }

    private fun renderChangingSaveToGalleryState() {
        Timber.tag(TAG).d("renderChangingSaveToGalleryState()")
        save_to_gallery_progress_bar.visibility = View.VISIBLE
    }

    private fun renderSetSaveToGalleryState(state: ProfileViewState.SetSaveToGalleryState) {
        Timber.tag(TAG).d("renderSetSaveToGalleryState(${state.isEnable})")
        save_to_gallery_progress_bar.visibility = View.GONE
        save_to_gallery_switch.isChecked = state.isEnable
    }

    private fun renderErrorSaveToGalleryState(state: ProfileViewState.ErrorChangeSaveToGalleryState) {
        save_to_gallery_progress_bar.visibility = View.GONE
        save_to_gallery_switch.isChecked = state.previousState
    }


    private fun renderErrorState(state: ProfileViewState.ErrorState) {
        // The error text here comes from a string resource. ErrorMessageState below carries free
        // text instead and shows nothing when that text is null.
        root_view.createSnackbar(state.resIdText).show()
    }

    private fun renderErrorMessageState(state: ProfileViewState.ErrorMessageState) {
        state.message?.let {
            root_view.createSnackbar(it).show()
        }
    }

    private fun renderLogOutState() {
        // The fragment only forwards the completed logout; what follows is up to the navigator.
        navigator.profileLogOutComplete()
    }

    companion object {

        const val TAG = "ProfileFragment"

        /**
         * Argument key under which newInstance stores the avatar Uri.
         */
        const val ARG_KEY_NEW_AVATAR_URI = "ru.torronor.profile.ARG_KEY_NEW_AVATAR_URI"
        const val ARG_KEY_UPDATE_AVATAR_URI = "ru.torronor.profile.ARG_KEY_UPDATE_AVATAR_URI"

        fun newInstance(uri: Uri? = null): ProfileFragment {
            return ProfileFragment().apply {
                // A null uri is still stored under the key, as a null value.
                arguments = bundleOf(ARG_KEY_NEW_AVATAR_URI to uri)
            }
        }

        // The GSM routing switch stays locked for this long after each tap
        private const val GSM_LOCK_ON_TAP_DURATION = 30 * 1000L
        /**
         * Held in the companion, so it is shared by every ProfileFragment in the process and
         * survives the fragment being recreated. A reopened screen stays locked until 30 s after
         * the last accepted tap. The initial 0 gives a large negative timeout, so there is no lock
         * at first.
         */
        private var gsmSwithTapTime = 0L

        /**
         * Milliseconds left of the lock, negative once the lock has passed. For example, 12000 ms
         * after the tap it is 30000 - 12000 = 18000.
         */
        private val gsmSwitchLockTimeout: Long
            get() = GSM_LOCK_ON_TAP_DURATION - (System.currentTimeMillis() - gsmSwithTapTime)

        /**
         * Clamps the remaining time to zero or more, so it can be passed to postDelayed.
         */
        private val gsmDelay: Long
            get() = if (gsmSwitchLockTimeout > 0) gsmSwitchLockTimeout else 0

        /**
         * True exactly while some lock time remains.
         */
        private val isGsmSwitchLocked: Boolean
            get() = gsmDelay > 0
    }
}

// The views of mp_fragment_profile, looked up by id under the names the layout gives them.
private val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
/**
 * Each read repeats the lookup and calls requireView, which throws IllegalStateException when no
 * view exists. These properties can only be used while the fragment's view exists.
 */
private val Fragment.root_view: View get() = requireView().findViewById(R.id.root_view)
private val Fragment.version_text_view: TextView get() = requireView().findViewById(R.id.version_text_view)
private val Fragment.personal_data: View get() = requireView().findViewById(R.id.personal_data)
private val Fragment.settings_chat: View get() = requireView().findViewById(R.id.settings_chat)
private val Fragment.settings_contacts: View get() = requireView().findViewById(R.id.settings_contacts)
private val Fragment.redirect_call_gsm: View get() = requireView().findViewById(R.id.redirect_call_gsm)
private val Fragment.redirect_call_gsm_switch: Switch get() = requireView().findViewById(R.id.redirect_call_gsm_switch)
private val Fragment.routing_progress_bar: ProgressBar get() = requireView().findViewById(R.id.routing_progress_bar)
private val Fragment.attach_chatbot: View get() = requireView().findViewById(R.id.attach_chatbot)
private val Fragment.attach_chatbot_switch: Switch get() = requireView().findViewById(R.id.attach_chatbot_switch)
private val Fragment.bot_progress_bar: ProgressBar get() = requireView().findViewById(R.id.bot_progress_bar)
private val Fragment.save_to_gallery: View get() = requireView().findViewById(R.id.save_to_gallery)
private val Fragment.save_to_gallery_switch: Switch get() = requireView().findViewById(R.id.save_to_gallery_switch)
private val Fragment.save_to_gallery_progress_bar: ProgressBar get() = requireView().findViewById(R.id.save_to_gallery_progress_bar)
private val Fragment.blocking_users: View get() = requireView().findViewById(R.id.blocking_users)
private val Fragment.call_technical_support: View get() = requireView().findViewById(R.id.call_technical_support)
private val Fragment.user_agreement: View get() = requireView().findViewById(R.id.user_agreement)
private val Fragment.finish_session: View get() = requireView().findViewById(R.id.finish_session)
private val Fragment.del_account: View get() = requireView().findViewById(R.id.del_account)
