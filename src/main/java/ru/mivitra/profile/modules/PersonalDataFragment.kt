/*
 * Shows the user's name, phone number and avatar, and lets them rename themselves or pick, shoot
 * or view a photo. onActivityCreated builds the receiver, starts observing view-model states
 * (render picks a handler per state type), then sets up the toolbar, avatar loader and click
 * handlers. Each onStart registers the broadcast receiver, loads the avatar and reloads account
 * info; onStop unregisters it. A new avatar is uploaded by UpdateAvatarService, and its result
 * comes back as a broadcast that renders the new image or an error.
 */
package ru.mivitra.profile.modules

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.avatar.AvatarLoaderStrategy
import ru.mivitra.torronor.shared.android.view.utils.createSnackbar
import ru.mivitra.profile.core.TorronorProfileComponent
import ru.mivitra.profile.data.TypeActionPhoto
import ru.mivitra.profile.data.UpdateAvatarMonitor
import ru.mivitra.profile.dialogs.PhotoDialog
import ru.mivitra.profile.life.R
import ru.mivitra.profile.listeners.PhotoActionListener
import ru.mivitra.profile.mvvm.MvvmView
import ru.mivitra.profile.navigation.PersonalDataNavigator
import ru.mivitra.profile.services.UpdateAvatarService
import ru.mivitra.profile.view.ChangeNameDialog
import ru.mivitra.shared.android.utils.setOnClick

import timber.log.Timber

/**
 * Acts as the target fragment of PhotoDialog, which reports the chosen photo action through
 * onSelectActionPhoto.
 */
class PersonalDataFragment : Fragment(), MvvmView<PersonalDataViewState>,
    PhotoActionListener {

    companion object {
        /**
         * Holds a newly picked avatar Uri; loadAvatar reads it once, then removes it from the
         * arguments.
         */
        const val ARG_KEY_NEW_AVATAR_URI = "ru.torronor.profile.ARG_KEY_NEW_AVATAR_URI"
        /**
         * Used both as the extra that passes the Uri to UpdateAvatarService and as the extra the
         * receiver reads the updated Uri from.
         */
        const val ARG_KEY_UPDATE_AVATAR_URI = "ru.torronor.profile.ARG_KEY_UPDATE_AVATAR_URI"

        private const val TAG = "PersonalData/F"

        /**
         * A null Uri means no upload is started when the fragment first loads its avatar.
         */
        fun newInstance(newAvatarUri: Uri?) = PersonalDataFragment().apply {
            arguments = bundleOf(
                ARG_KEY_NEW_AVATAR_URI to newAvatarUri
            )
        }
    }

    /**
     * Re-read from the arguments on every access, so it turns null once loadAvatar removes the
     * key.
     */
    private val newAvatarUri: Uri? get() = arguments?.getParcelable(ARG_KEY_NEW_AVATAR_URI)

    /**
     * Created in initBroadcastReceivers, which must run before onStart registers it.
     */
    private lateinit var updateAvatarReceiver: UpdateAvatarReceiver

    private val viewModel: PersonalDataViewModel by viewModel()

    /**
     * Set in initAvatarLoader and cleared in onDestroyView; while it is null,
     * renderUpdateAvatarState loads nothing.
     */
    private var avatarLoader: AvatarLoader? = null

    /**
     * The last avatar Uri rendered; openAvatarScreen needs it to be non-null.
     */
    private var currentAvatar: Uri? = null

    /**
     * Resolved lazily with the host activity as a parameter, so the first use must come after the
     * fragment is attached.
     */
    private val navigator: PersonalDataNavigator by inject { parametersOf(activity) }
    /**
     * Resolved when the fragment is constructed; its allowSetAvatar and allowChangeName flags
     * drive initViews.
     */
    private val componentConfig: TorronorProfileComponent.Config = get()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_personal_data, container, false)
    }

    /**
     * initViews runs after initListeners, so the click handlers it sets replace the ones
     * initListeners set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.tag(TAG).v("onActivityCreated()")
        initBroadcastReceivers()
        initReducer()
        initToolBar()
        initAvatarLoader()
        initListeners()
        initViews()
    }

    /**
     * Runs on every start, so coming back from the picker or camera screens reloads both the
     * avatar and the account info.
     */
    override fun onStart() {
        Timber.tag(TAG).v("onStart()")
        super.onStart()
        registerBroadcastReceivers()
        loadAvatar()
        viewModel.loadAccountInfo()
    }

    private fun initViews() {
        Timber.tag(TAG).v("initViews()")

        // With avatar setting disallowed, the action label opens the photo viewer directly instead
        // of showing PhotoDialog.
        if (!componentConfig.allowSetAvatar) {
            requireView().findViewById<TextView>(R.id.action_tv).setOnClick { openAvatarScreen() }
            requireView().findViewById<TextView>(R.id.action_tv).text =
                resources.getString(R.string.fin_open_photo)
        }

        if (!componentConfig.allowChangeName) {
            // The empty handler replaces the change-name listener, so tapping the name does
            // nothing.
            requireView().findViewById<RelativeLayout>(R.id.name_item).setOnClick { }
        }
    }

    override fun onStop() {
        Timber.tag(TAG).v("onStop()")
        // Called before super.onStop, mirroring the registration in onStart.
        unregisterBroadcastReceivers()
        super.onStop()
    }

    override fun onDestroyView() {
        Timber.tag(TAG).v("onDestroyView()")
        avatarLoader = null
        super.onDestroyView()
    }

    private fun initListeners() {
        // Setting the target fragment lets the dialog call back onSelectActionPhoto on this
        // fragment.
        requireView().findViewById<TextView>(R.id.action_tv).setOnClick {
            val dialog = PhotoDialog()
            dialog.setTargetFragment(this, 0)
            dialog.show(requireActivity().supportFragmentManager, "PhotoDialog")
        }

        requireView().findViewById<RelativeLayout>(R.id.name_item).setOnClick {
            showChangeNameDialog()
        }
    }

    private fun showChangeNameDialog() {
        // The name currently on screen pre-fills the dialog.
        val name = requireView().findViewById<TextView>(R.id.name_tv).text.toString()
        val dialog = ChangeNameDialog()
        dialog.create(name, requireActivity(), requireContext(),
            object : ChangeNameDialog.Listener {
                override fun onPositiveButtonClick(newName: String) {
                    // The result comes back through render as an UpdateNameState.
                    viewModel.changeName(newName)
                }
            })
        dialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow is handled as a back press on the host activity.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Observes only when the LiveData has no observers, so a repeat call does not add a second
     * one. The observer ignores the value it is passed, reads the current value instead, and skips
     * null.
     */
    private fun initReducer() {
        viewModel.mediatorStates.let {
            if (!it.hasObservers()) {
                it.observe(viewLifecycleOwner) { _ ->
                    it.value?.let { state -> render(state) }
                }
            }
        }
    }

    /**
     * The cast throws if the host is not an AppCompatActivity, and the !! needs the action bar
     * that setSupportActionBar installs. setHasOptionsMenu lets onOptionsItemSelected receive the
     * home click.
     */
    private fun initToolBar() {
        (activity as AppCompatActivity).run {
            setSupportActionBar(requireView().findViewById(R.id.toolbar))
            supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(true)
                show()

                setTitle(R.string.fin_personal_data)

                setDisplayShowHomeEnabled(true)

                setBackArrow(this)
            }
        }
        setHasOptionsMenu(true)
    }

    /**
     * SRC_ATOP paints the colour only over the drawable's visible pixels. If the drawable is
     * missing, a null indicator is passed.
     */
    private fun setBackArrow(actionBar: ActionBar) {
        val upArrow = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_arrow_back
        )

        upArrow?.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.fin_black),
            PorterDuff.Mode.SRC_ATOP
        )

        actionBar.setHomeAsUpIndicator(upArrow)
    }

    /**
     * The Glide request manager is bound to this fragment, so image requests follow its lifecycle.
     */
    private fun initAvatarLoader() {
        avatarLoader = AvatarLoader(requireView().findViewById(R.id.avatar_iv))
            .setStrategy(AvatarLoaderStrategy.IMAGE_URI_THEN_PLACEHOLDER)
            .setPlaceholderRes(R.drawable.ic_personal_photo)
            .setFadeEnabled(true)
            .setGlideRequestManager(Glide.with(this))
    }

    /**
     * There are three cases. If a new Uri was passed, the spinner shows, the upload service starts
     * and the key is dropped. Otherwise the spinner shows while UpdateAvatarMonitor reports an
     * update in progress. Otherwise the view model loads the avatar. For example, after the first
     * onStart starts an upload, a later onStart falls into the second case.
     */
    private fun loadAvatar() {
        Timber.tag(TAG).v("loadAvatar()")

        when {
            newAvatarUri != null -> {
                renderLoadingState()

                activity?.startService(Intent(context, UpdateAvatarService::class.java)
                    .putExtra(ARG_KEY_UPDATE_AVATAR_URI, newAvatarUri))
                // Removing the key makes the upload start only once, even though onStart runs
                // again.
                arguments?.remove(ARG_KEY_NEW_AVATAR_URI)
            }
            UpdateAvatarMonitor.isUpdating() -> renderLoadingState()
            else -> viewModel.loadAvatar()
        }
    }

    /**
     * Only the error, error-message, avatar-error and avatar-update states hide this spinner
     * again; the data and name states leave it as it is.
     */
    private fun renderLoadingState() {
        Timber.tag(TAG).v("renderUpdateAvatarState()")
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    /**
     * The when covers every listed subtype of PersonalDataViewState.
     */
    override fun render(state: PersonalDataViewState) {
        Timber.tag(TAG).v("render($state)")

        when (state) {
            is PersonalDataViewState.ErrorState -> renderErrorState(state)
            is PersonalDataViewState.DataState -> renderDataState(state)
            is PersonalDataViewState.UpdateAvatarState -> renderUpdateAvatarState(state)
            is PersonalDataViewState.LoadingState -> renderLoadingState()
            is PersonalDataViewState.UpdateNameState -> renderUpdateNameState(state)
            is PersonalDataViewState.ErrorMessageState -> renderErrorMessageState(state)
            is PersonalDataViewState.ErrorStateAvatar -> renderErrorAvatarState(state)
        }
    }

    private fun renderErrorState(state: PersonalDataViewState.ErrorState) {
        Timber.tag(TAG).v("renderErrorState()")
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

        // Shows a snackbar whose text comes from the state's string resource.
        requireView().findViewById<ConstraintLayout>(R.id.root_view).createSnackbar(
            state.resIdText
        ).show()
    }

    /**
     * An avatar failure hides the spinner without showing any message.
     */
    private fun renderErrorAvatarState(state: PersonalDataViewState.ErrorStateAvatar) {
        Timber.tag(TAG).v("renderErrorState()")
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }
    private fun renderDataState(state: PersonalDataViewState.DataState) {
        Timber.tag(TAG).v("renderDataState()")

        requireView().findViewById<TextView>(R.id.name_tv).let {
            it.text = state.name
        }

        // The stored number has no plus sign; for example, 12345 is shown as "+12345".
        val number =  "+${state.number}"
        requireView().findViewById<TextView>(R.id.phone_tv).let {
            it.text = number
        }
    }

    private fun renderUpdateNameState(state: PersonalDataViewState.UpdateNameState) {
        Timber.tag(TAG).v("renderUpdateNameState()")

        requireView().findViewById<TextView>(R.id.name_tv).let {
            it.text = state.name
        }

        // Confirms the rename with a fixed success snackbar.
        requireView().findViewById<ConstraintLayout>(R.id.root_view).createSnackbar(
            R.string.mp_fragment_profile_message_done
        ).show()
    }

    private fun renderErrorMessageState(state: PersonalDataViewState.ErrorMessageState) {
        Timber.tag(TAG).v("renderErrorMessageState()")
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        // A null message still hides the spinner but shows no snackbar.
        state.message?.let {
            requireView().findViewById<ConstraintLayout>(R.id.root_view).createSnackbar(
                it
            ).show()
        }
    }

    /**
     * Once an avatar exists, the label switches to the change-photo text. The Uri is kept so that
     * openAvatarScreen can open it.
     */
    private fun renderUpdateAvatarState(state: PersonalDataViewState.UpdateAvatarState) {
        Timber.tag(TAG).v("renderUpdateAvatarState(): state.uri=${state.uri}")
        requireView().findViewById<TextView>(R.id.action_tv).text =
            resources.getString(R.string.fin_change_photo)
        currentAvatar = state.uri

        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        avatarLoader?.setImageUri(state.uri.toString())?.load()
    }

    /**
     * OPEN shows the current photo, LOAD and MAKE go to the navigator's select-avatar and camera
     * screens, and any other value is ignored.
     */
    override fun onSelectActionPhoto(action: TypeActionPhoto) {
        when (action) {
            TypeActionPhoto.OPEN -> openAvatarScreen()
            TypeActionPhoto.LOAD -> navigator.personalDataSelectAvatarScreen()
            TypeActionPhoto.MAKE -> navigator.personalDataSelectCameraScreen()
            else -> {
            }
        }
    }

    private fun openAvatarScreen() {
        // Until an avatar has been rendered there is nothing to open, so an error toast is shown
        // instead.
        currentAvatar?.let {
            navigator.personalDataOpenAvatarScreen(it)
        } ?: Toast.makeText(requireActivity(), R.string.fin_error_uri, Toast.LENGTH_LONG).show()
    }

    private fun initBroadcastReceivers() {
        updateAvatarReceiver = UpdateAvatarReceiver()
    }

    private fun registerBroadcastReceivers() {
        registerUpdateAvatarReceiver()
    }

    private fun unregisterBroadcastReceivers() {
        unregisterUpdateAvatarReceiver()
    }

    private fun registerUpdateAvatarReceiver() {
        // This action string must match the check in isNotValidBroadcast. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from being delivered.
        val filter = IntentFilter("ru.torronor.profile.ACTION_AVATAR_UPDATED")
        activity?.let {
            ContextCompat.registerReceiver(
                it,
                updateAvatarReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Mirrors the registration and does nothing when the fragment has no activity.
     */
    private fun unregisterUpdateAvatarReceiver() =
        activity?.unregisterReceiver(updateAvatarReceiver)

    inner class UpdateAvatarReceiver : BroadcastReceiver() {

        // Delivered only between onStart and onStop, while the view exists, so the render methods
        // can call requireView. A broadcast without a Uri shows the generic error snackbar.
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.tag(TAG).v("UpdateAvatarReceiver -> onReceive()")
            intent?.run {
                if (isNotValidBroadcast(this)) return
                val avatarUri =
                    getParcelableExtra<Uri>(ARG_KEY_UPDATE_AVATAR_URI)

                avatarUri?.let {
                    renderUpdateAvatarState(PersonalDataViewState.UpdateAvatarState(it))
                } ?: renderErrorState(PersonalDataViewState.ErrorState(R.string.error))
            }
        }

        // Rejects any intent whose action is not the avatar-updated action it was registered for.
        private fun isNotValidBroadcast(intent: Intent) =
            intent.action != "ru.torronor.profile.ACTION_AVATAR_UPDATED"
    }
}
