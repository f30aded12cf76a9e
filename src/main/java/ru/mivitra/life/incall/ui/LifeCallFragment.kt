/*
 * Drives the in-call screen for audio and video calls in an MVI loop. User actions become
 * CallScreenIntent values pushed into a PublishSubject that the view model consumes, and the view
 * model's state stream is rendered back onto the view binding. Lifecycle methods pair up: onStart
 * wires click listeners, subscribes to states and takes a proximity wake lock, while onStop
 * removes the listeners, clears the subscriptions and releases the lock. Each state is rendered as
 * an error, a speaker choice, a video call or an audio call; the video path creates SurfaceViews
 * for the remote feed and the local preview and sizes them to the video. Microphone,
 * audio-settings and camera permissions are requested one second after the view is created, and a
 * failed request declines the call.
 */
package ru.mivitra.life.incall.ui

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.rx.RxPermissions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.mivitra.calllib.call.CallInfo
import ru.mivitra.incall.common.mvi.MviView
import ru.mivitra.incall.navigation.CallScreenNavigator
import ru.mivitra.incall.presentation.CallScreenIntent
import ru.mivitra.incall.presentation.CallScreenViewModel
import ru.mivitra.incall.presentation.CallScreenViewState
import ru.mivitra.incall.ui.life.R
import ru.mivitra.incall.ui.life.databinding.LifeFragmentCallScreenBinding
import ru.mivitra.incall.ui.life.databinding.LifeLayoutAnswerControlsBinding
import ru.mivitra.incall.ui.life.databinding.LifeLayoutCallControlsBinding
import ru.mivitra.life.incall.callbacks.SurfaceCallbacksToScreenIntents
import ru.mivitra.life.incall.ui.widget.CallAnswerControls
import ru.mivitra.life.incall.ui.widget.InCallControls.CallControl
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.avatar.AvatarLoaderStrategy
import ru.mivitra.shared.android.utils.setOnClick

import timber.log.Timber

/**
 * Фрагмент - часть слоя UI; отвечает за отображение экрана, соответствующего текущему состоянию вызова,
 * обработку взаимодействий пользователя с интерфейсом (нажатием кнопок и т.д.)
 */
class LifeCallFragment : Fragment(), MviView<CallScreenIntent, CallScreenViewState> {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; the non-null getter
     * below throws if any render or click path touches it outside that window.
     */
    private var _binding: LifeFragmentCallScreenBinding? = null
    private val binding: LifeFragmentCallScreenBinding
        get() = _binding!!

    /**
     * Recreated on each audio render that carries an avatar, and dropped in onDestroy.
     */
    private var avatarLoader: AvatarLoader? = null

    /**
     * Bound on each use, to the current view.
     */
    private val callControlsBinding get() = LifeLayoutCallControlsBinding.bind(binding.callControls)
    /**
     * Rebinds the incoming-call controls view on every access, like the getter above, so it always
     * reflects the current binding.
     */
    private val answerControlsBinding get() = LifeLayoutAnswerControlsBinding.bind(binding.incomingCallControls)

    /**
     * Cleared in onStop so onStart can add to it again, and disposed only in onDestroy, after
     * which nothing more may be added.
     */
    private val disposables = CompositeDisposable()

    /**
     * Main-thread handler whose only job is to delay the permission request; its pending callback
     * is removed in onDestroyView.
     */
    private val permissionsHandler = Handler(Looper.getMainLooper())
    private var permissionsDisposable: Disposable? = null

    private val viewModel: CallScreenViewModel by viewModel()

    /**
     * Created lazily on first use in onStart, because requireContext needs the fragment to be
     * attached. It is null when the PowerManager service is unavailable, and acquire and release
     * then do nothing.
     */
    private val screenOffWakeLock: PowerManager.WakeLock? by lazy {
        ContextCompat
            .getSystemService(requireContext(), PowerManager::class.java)
            ?.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WAKELOCK_TAG
            )
    }

    /**
     * First intent sent once the intent stream is handed to the view model.
     */
    private var initialIntent: CallScreenIntent = CallScreenIntent.InitialIntent
    /**
     * Single source of every intent: click handlers, control listeners, the speaker dialog and the
     * surface callbacks all push into it.
     */
    private val callScreenIntents: PublishSubject<CallScreenIntent> = PublishSubject.create()

    /**
     * Нужно для определения того, что только что произошло возобновление фрагмента (после того как
     * его убрали во Background), окно видеопотока пустое.
     */
    private var fragmentJustResumed = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.tag(TAG_CALL).d("onCreateView()")

        _binding = LifeFragmentCallScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs once per view creation, so the intent stream and the initial intent are set up again
     * after the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.tag(TAG_CALL).d("onViewCreated()")

        // A PublishSubject delivers items only to observers subscribed when they are emitted, so
        // the stream goes to the view model before the initial intent is pushed.
        viewModel.processIntents(intents())
        callScreenIntents.onNext(initialIntent)

        // Keeps the screen on for the life of the fragment; the flag is cleared in onDestroy.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The request runs 1000 ms later on the main thread. Any error from it, including a
        // refused permission, becomes a Decline intent, so the call is rejected without those
        // permissions.
        permissionsHandler.postDelayed({
            permissionsDisposable = checkPermissions()
                .subscribeBy(
                    onError = {
                        callScreenIntents.onNext(CallScreenIntent.Decline)
                    }
                )
        }, 1000)

    }

    /**
     * Requests all three permissions at once and completes with no items when they are granted. On
     * refusal, the library's error is unwrapped, its result may open the app settings, and the
     * same error is then passed on to the subscriber.
     */
    private fun checkPermissions(): Completable {
        return RxPermissions(this)
            .request(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.CAMERA
            )
            .onErrorResumeNext(Function<Throwable, ObservableSource<out PermissionResult>> {
                (it as RxPermissions.Error).result.run {
                    // Settings are opened only when the result is not accepted; the error is
                    // rethrown either way.
                    if (!isAccepted) goToSettings()
                }
                // Re-emitting the error keeps the failure visible to the subscriber, which turns
                // it into Decline.
                Observable.error(it)
            }).ignoreElements()
    }

    /**
     * The order matters: listeners must exist before the first state arrives through bind, and the
     * wake lock is taken for as long as the screen is visible.
     */
    override fun onStart() {
        Timber.tag(TAG_CALL).d("onStart()")
        super.onStart()
        // Re-run on every start, which also restores accept, decline and hangup handlers that an
        // earlier tap replaced with no-ops.
        setupUI()
        bind()
        acquireWakeUpScreen()
        viewModel.onStart()
    }

    /**
     * Undoes onStart in reverse: the view model is told first, then the widget listeners are
     * detached, state subscriptions are cleared and the wake lock is released.
     */
    override fun onStop() {
        Timber.tag(TAG_CALL).d("onStop()")
        super.onStop()
        viewModel.onStop()
        binding.callControls.listenter = null
        binding.incomingCallControls.listener = null
        disposables.clear()
        releaseWakeUpScreen()
    }

    /**
     * Cancels the delayed permission request and any request in flight, so neither reaches a
     * destroyed view or pushes Decline after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        permissionsHandler.removeCallbacksAndMessages(null)
        permissionsDisposable?.dispose()
        permissionsDisposable = null
        _binding = null
    }

    /**
     * Final teardown: disposing the composite is terminal, unlike the clear in onStop.
     */
    override fun onDestroy() {
        Timber.tag(TAG_CALL).d("onDestroy()")
        super.onDestroy()
        avatarLoader = null
        viewModel.onDestroy()
        disposables.dispose()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun intents(): Observable<CallScreenIntent> = callScreenIntents

    /**
     * The order of checks matters: Error and ChooseSpeaker states are handled before isVideo is
     * read, so an error during a video call still goes to renderError.
     */
    override fun render(state: CallScreenViewState) {
        Timber.tag(TAG_CALL).d("render($state)")
        when {
            state is CallScreenViewState.Error -> renderError(state)
            state is CallScreenViewState.ChooseSpeaker -> renderChooseSpeaker(state.callInfo)
            state.callInfo.isVideo -> renderVideoCallState(state)
            else -> renderAudioCallState(state)
        }
    }

    /**
     * The lock is passed a timeout in milliseconds, here 60,000,000 ms, or about 16.7 hours, after
     * which it lapses even if onStop is never reached.
     */
    private fun acquireWakeUpScreen() {
        screenOffWakeLock?.acquire(WAKELOCK_SCREEN_TIMEOUT)
    }

    private fun releaseWakeUpScreen() {
        screenOffWakeLock?.release()
    }

    /**
     * Accept, decline and hangup each replace their own handlers with no-ops before sending an
     * intent, so a second tap cannot send a second Accept, Decline or Hangup until onStart runs
     * setupUI again.
     */
    private fun setupUI() {
        Timber.tag(TAG_CALL).d("setupUI()")
        // Both accept and decline are disabled here because only one answer may be sent per
        // incoming call.
        binding.videoCallAccept.setOnClick {
            binding.videoCallAccept.setOnClick { }
            binding.videoCallDecline.setOnClick { }
            callScreenIntents.onNext(CallScreenIntent.Accept)
        }
        binding.videoCallDecline.setOnClick {
            binding.videoCallAccept.setOnClick { }
            binding.videoCallDecline.setOnClick { }
            callScreenIntents.onNext(CallScreenIntent.Decline)
        }
        binding.videoCallHangup.setOnClick {
            binding.videoCallHangup.setOnClick { }
            callScreenIntents.onNext(CallScreenIntent.Hangup)
        }
        binding.videoSpeaker.setOnClick {
            callScreenIntents.onNext(CallScreenIntent.ChooseSpeaker)
        }
        binding.videoControlBt.setOnClick {
            callScreenIntents.onNext(CallScreenIntent.ChooseSpeaker)
        }
        binding.videoMute.setOnClick {
            callScreenIntents.onNext(CallScreenIntent.ToggleMute)
        }
        // These widget listeners are set to null in onStop, so no intents come from them while the
        // fragment is stopped.
        binding.callControls.listenter = { handleInCallControls(it) }
        binding.incomingCallControls.listener = { handleIncomingCallControls(it) }
        binding.incomingCallControls.visibility = View.GONE
    }

    /**
     * States are observed on the main thread because render writes to views; the subscription ends
     * with disposables.clear in onStop.
     */
    private fun bind() {
        Timber.tag(TAG_CALL).i("bind()")
        viewModel.states()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { render(it) }
            .addTo(disposables)
    }

    /**
     * Maps a control to its intent in a single when, so every CallControl value must have a
     * branch. This method also serves as the listener for the speaker-choice dialog.
     */
    private fun handleInCallControls(control: CallControl) {
        callScreenIntents.onNext(
            when (control) {
                CallControl.MICROPHONE -> CallScreenIntent.ToggleMute
                CallControl.SPEAKER -> CallScreenIntent.SwitchSpeaker
                CallControl.PHONE -> CallScreenIntent.SwitchPhone
                CallControl.BT -> CallScreenIntent.SwitchBt
                // Disabling the button before sending Hangup blocks repeated hangups from fast
                // taps; renderState may change the button again later.
                CallControl.HANGUP -> {
                    callControlsBinding.controlHangup.isEnabled = false
                    CallScreenIntent.Hangup
                }
                CallControl.CHOOSE_SPEAKER -> CallScreenIntent.ChooseSpeaker
            }

        )
    }

    /**
     * Shows a new dialog each time a ChooseSpeaker state is rendered. The flags mark which route
     * is active, for example isBluetooth false and isSpeaker true gives isSpeakerNotBluetooth
     * true, while Bluetooth active makes both phone and speaker flags false.
     */
    private fun renderChooseSpeaker(callInfo: CallInfo) {
        Timber.tag("chooseSpeaker").d("callinfo $callInfo")
        val isBluetoothActive = callInfo.isBluetooth
        val isBluetoothDeviceConnected = callInfo.run { bluetoothAvailable }
        val isPhoneNotSpeakerNotBluetooth = !callInfo.isBluetooth && !callInfo.isSpeaker
        val isSpeakerNotBluetooth = !callInfo.isBluetooth && callInfo.isSpeaker

        ChooseSpeakerBottomSheetDialog(
            isBluetoothActive, isBluetoothDeviceConnected, isPhoneNotSpeakerNotBluetooth,
            isSpeakerNotBluetooth
        )
            .apply {
                // With this target and listener, a route picked in the dialog is handled by
                // handleInCallControls like a tap on the in-call controls.
                setTargetFragment(this@LifeCallFragment, 0)
                listener = { handleInCallControls(it) }
            }
            .show(
                requireActivity().supportFragmentManager, "CHOOSE_SPEAKER_DIALOG"
            )
    }

    /**
     * Only ACCEPT maps to Accept; every other action is sent as Decline.
     */
    private fun handleIncomingCallControls(answerAction: CallAnswerControls.Action) {
        Timber.tag(TAG_CALL).d("handleIncomingCallControls($answerAction)")
        callScreenIntents.onNext(
            if (answerAction == CallAnswerControls.Action.ACCEPT) {
                CallScreenIntent.Accept
            } else {
                CallScreenIntent.Decline
            }
        )
    }

    /**
     * Ends the screen right after showing the error. The host activity must implement
     * CallScreenNavigator, or the cast fails.
     */
    private fun renderError(error: CallScreenViewState.Error) {
        Timber.tag(TAG_CALL).d("renderError($error)")
        Toast.makeText(context, "Unable to make a call", Toast.LENGTH_SHORT).show()
        binding.callControls.renderState(error)
        (activity as CallScreenNavigator).callEnded()
    }

    /**
     * Updates the callee card, the status text, the call timer and which control set is visible.
     * AnswerAsap and DISCONNECTED states take their own paths partway through.
     */
    private fun renderAudioCallState(state: CallScreenViewState) {
        Timber.tag(TAG_CALL).d("renderAudioCallState($state)")
        binding.videoCallLayout.visibility = View.GONE
        binding.audioCallLayout.visibility = View.VISIBLE

        // A ringing call that is set to connect at once leaves the screen unchanged until the next
        // state arrives.
        if (state.callInfo.connectAsap && state.callState == CallScreenViewState.CallState.RINGING) {
            return
        }

        binding
            .lifeCallCard
            .calleeName
            .text = state.callInfo.calleeInfo?.name

        // A new loader is built for the photo view on every render that has an avatar, then loads
        // that URI.
        state.callInfo.calleeInfo?.avatar?.run {
            binding
                .lifeCallCard
                .calleePhoto
                .run { initAvatarLoader(this) }
            avatarLoader?.setImageUri(this)?.load()
        }
        binding.lifeCallCard.calleeNumber.text = state.callInfo.callee

        // AnswerAsap shows the in-call controls at once and returns early, so the DISCONNECTED
        // check and the timer below are skipped for it.
        if (state is CallScreenViewState.AnswerAsap) {
            renderAnswerAsapState(state)
            binding.lifeCallCard.callStatus.text = getString(stateToResId(state))
            return
        }

        binding.lifeCallCard.callStatus.text = getString(stateToResId(state))
        // The status text is still set before the screen is ended, and the rest of this method
        // keeps running on the same binding.
        if (state.callState == CallScreenViewState.CallState.DISCONNECTED) {
            (activity as CallScreenNavigator).callEnded()
        }

        if (state.callState == CallScreenViewState.CallState.TALKING) {
            binding.lifeCallCard.chronometer.visibility = View.VISIBLE
            // The base is moved back by the wall-clock time since the call was confirmed. Example:
            // confirmed 30,000 ms ago gives base = elapsedRealtime() - 30000, so the timer starts
            // at 00:30 and survives re-renders.
            binding.lifeCallCard.chronometer.base = SystemClock.elapsedRealtime() -
                    (System.currentTimeMillis() - state.callInfo.confirmedTimestamp)
            binding.lifeCallCard.chronometer.start()
        }

        answerControlsBinding.callAccept.alpha = 1.0f
        answerControlsBinding.callAccept.isEnabled = true

        // Answer controls show only for a ringing or connecting call that is not set to connect at
        // once.
        val isIncomingCallMode =
            (state.callState == CallScreenViewState.CallState.RINGING || state.callState == CallScreenViewState.CallState.CONNECTING) &&
                    !state.callInfo.connectAsap
        // Examples: CALLING without connectAsap shows the in-call controls; RINGING with
        // connectAsap shows them too; IDLE or DISCONNECTED without connectAsap hides both sets.
        val showCallControls =
            (!isIncomingCallMode && (state.callState != CallScreenViewState.CallState.IDLE && state.callState != CallScreenViewState.CallState.DISCONNECTED)) ||
                    state.callInfo.connectAsap
        binding.incomingCallControls.visibility = if (isIncomingCallMode) View.VISIBLE else View.GONE
        binding.callControls.visibility = if (showCallControls) View.VISIBLE else View.GONE
        if (showCallControls) {
            binding.callControls.renderState(state)
        }
    }

    /**
     * Skips the answer step: the incoming controls are hidden and the in-call controls are shown
     * with this state.
     */
    private fun renderAnswerAsapState(state: CallScreenViewState.AnswerAsap) {
        binding.incomingCallControls.visibility = View.GONE
        binding.callControls.visibility = View.VISIBLE
        binding.callControls.renderState(state)
    }

    /**
     * Shows the image from the URI if it loads and the stub avatar otherwise, fading it in; Glide
     * is scoped to this fragment's lifecycle.
     */
    private fun initAvatarLoader(avatarView: AppCompatImageView) {
        avatarLoader = AvatarLoader(avatarView)
            .setStrategy(AvatarLoaderStrategy.IMAGE_URI_THEN_PLACEHOLDER)
            .setPlaceholderRes(R.drawable.stub_avatar)
            .setFadeEnabled(true)
            .setGlideRequestManager(Glide.with(this))
    }

    /**
     * Video calls show the avatar as a full background until talking starts, then replace it with
     * the video surfaces. Surfaces are resized only when the state asks for it or on the first
     * video render.
     */
    private fun renderVideoCallState(state: CallScreenViewState) {
        Timber.tag(TAG_CALL).d("renderVideoCallState($state)")
        binding.audioCallLayout.visibility = View.GONE
        binding.videoCallLayout.visibility = View.VISIBLE

        binding.videoCallCalleeNumber.text = state.callInfo.callee
        binding.videoCallCalleeName.text = state.callInfo.calleeInfo?.name
        state.callInfo.calleeInfo?.avatar?.let { uri ->
            Glide.with(this)
                .load(uri)
                .into(binding.videoCallBackground)
        }

        // Only RINGING counts as incoming here, unlike the audio path, which also treats
        // CONNECTING that way.
        val isIncoming = state.callState == CallScreenViewState.CallState.RINGING
        val showAnswerControls = isIncoming
        binding.videoAnswerControls.visibility = if (showAnswerControls) View.VISIBLE else View.GONE
        binding.videoMute.isSelected = state.callInfo.isMuted
        binding.videoSpeaker.isSelected = state.callInfo.isSpeaker

        val showCallControls = !isIncoming &&
                (state.callState != CallScreenViewState.CallState.IDLE && state.callState != CallScreenViewState.CallState.DISCONNECTED)
        binding.videoCallControls.visibility = if (showCallControls) View.VISIBLE else View.GONE
        binding.videoCallHangup.visibility = if (showCallControls) View.VISIBLE else View.GONE
        binding.videoSpeaker.isSelected = state.callInfo.isSpeaker
        // The speaker and Bluetooth buttons are never shown together: Bluetooth active shows only
        // the Bluetooth control.
        binding.videoSpeaker.visibility = if (state.callInfo.isBluetooth) View.GONE else View.VISIBLE
        binding.videoControlBt.isSelected = state.callInfo.isBluetooth
        binding.videoControlBt.visibility = if (state.callInfo.isBluetooth) View.VISIBLE else View.GONE

        val shouldShowVideo = state.callState == CallScreenViewState.CallState.TALKING

        if (state.callState == CallScreenViewState.CallState.DISCONNECTED) {
            (activity as CallScreenNavigator).callEnded()
        }

        // fragmentJustResumed starts true, so the first Ongoing video render resizes the surfaces
        // even when shouldResizeVideo is false.
        val shouldResizeVideo = state is CallScreenViewState.Ongoing && (state.shouldResizeVideo || fragmentJustResumed)
        Timber.tag("SIP_CALL").d("shouldResizeVideo=$shouldResizeVideo")
        // Cleared on every video render, so later renders resize only when the state asks.
        fragmentJustResumed = false

        // Resizing needs a known video size. With a null videoSize, no surfaces are created or
        // resized, but the background is hidden anyway.
        if (shouldShowVideo && shouldResizeVideo) {
            state.callInfo.videoSize?.run {
                addPreviewView(width, height)
                addFeedView(width, height)
            }
            binding.lifeCallCard.calleePhoto.visibility = View.GONE
            binding.videoCallBackground.visibility = View.GONE
            binding.videoCallBackgroundToningLayer.visibility = View.GONE

            // The camera switch gets its listener only once video is shown.
            binding.videoChangeCamera.setOnClick {
                callScreenIntents.onNext(CallScreenIntent.ToggleCamera)
            }
        } else if (shouldShowVideo.not()) {
            // Before talking, the avatar background and its toning layer cover the video area.
            binding.videoCallBackground.visibility = View.VISIBLE
            binding.videoCallBackgroundToningLayer.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the remote-video SurfaceView only once and finds it again by its fixed id afterwards,
     * so repeated resizes just replace its layout params.
     */
    private fun addFeedView(videoWidth: Int, videoHeight: Int) {
        Timber.tag(TAG_CALL).d("addFeedView(videoWidth=$videoWidth, videoHeight=$videoHeight)")
        // A new surface reports its lifecycle through intents tagged with FEED_VIEW_ID, so the
        // view model can tell it apart from the preview.
        val feedView = binding
            .feedContainer
            .findViewById<SurfaceView>(FEED_VIEW_ID)
            ?: SurfaceView(context).also { feedView ->
                Timber.tag(TAG_CALL).v("addFeedView(): creating FeedView")
                feedView.id = FEED_VIEW_ID
                feedView
                    .holder
                    .addCallback(SurfaceCallbacksToScreenIntents(callScreenIntents, FEED_VIEW_ID))
                binding.feedContainer.addView(feedView)
            }
        // Sized from the container's current dimensions, which is how the surface follows the
        // container.
        feedView.layoutParams = calculateLayoutParams(
            videoWidth,
            videoHeight,
            binding.feedContainer.width,
            binding.feedContainer.height
        )
    }

    /**
     * Same pattern as addFeedView, for the local camera preview, tagged with PREVIEW_VIEW_ID.
     */
    private fun addPreviewView(videoWidth: Int, videoHeight: Int) {
        Timber.tag(TAG_CALL).d("addPreviewView(videoWidth=$videoWidth, videoHeight=$videoHeight)")
        val previewView = binding
            .previewContainer
            .findViewById<SurfaceView>(PREVIEW_VIEW_ID)
            ?: SurfaceView(context).also { previewView ->
                Timber.tag(TAG_CALL).d("addPreviewView(): creating PreviewView")
                previewView.id = PREVIEW_VIEW_ID
                previewView
                    .holder
                    .addCallback(SurfaceCallbacksToScreenIntents(callScreenIntents, PREVIEW_VIEW_ID))
                // Places the preview surface above the feed SurfaceView, so both surfaces can be
                // seen.
                previewView.setZOrderMediaOverlay(true)
                binding.previewContainer.addView(previewView)
            }
        previewView.layoutParams = calculateLayoutParams(
            videoWidth,
            videoHeight,
            binding.previewContainer.width,
            binding.previewContainer.height
        )
    }

    /**
     * Scales the video so that it covers the bound on both axes and keeps its aspect ratio,
     * centered in a FrameLayout. Example: bound 1080 x 1920 (ratio 1.78) and video 640 x 480
     * (ratio 0.75) gives 1920 / 480 = 4, so the size is 2560 x 1920.
     */
    private fun calculateLayoutParams(
        videoWidth: Int,
        videoHeight: Int,
        boundWidth: Int,
        boundHeight: Int
    ): ViewGroup.LayoutParams {
        Timber.tag(TAG_CALL).v("Calculating layout params for video of size $videoWidth x $videoHeight")

        // Ratios are height over width; a bound ratio larger than the video's means the bound is
        // relatively taller.
        val isVerticalVideo = boundHeight > boundWidth
        val boundRatio = (boundHeight * 1f) / (boundWidth)
        val videoRatio = (videoHeight * 1f) / (videoWidth)
        val isUsingFullVerticalSpace = if (isVerticalVideo) boundRatio > videoRatio else boundRatio > videoRatio
        val layoutHeight: Int
        val layoutWidth: Int
        // When the bound is relatively taller, the height is matched and the width grows past the
        // bound; otherwise the width is matched and the height grows. Results are truncated by
        // toInt.
        if (isUsingFullVerticalSpace) {
            layoutHeight = boundHeight
            layoutWidth = (videoWidth * (boundHeight * 1f / videoHeight)).toInt()
        } else {
            layoutWidth = boundWidth
            layoutHeight = (videoHeight * (boundWidth * 1f / videoWidth)).toInt()
        }

        Timber.tag(TAG_CALL).v(
            "Calculated size. bound: $boundWidth x $boundHeight; " +
                    "video: $videoWidth x $videoHeight; " +
                    "window: $layoutWidth x $layoutHeight"
        )

        // With Gravity.CENTER, any overflow extends equally past both edges of the container.
        return FrameLayout.LayoutParams(layoutWidth, layoutHeight, Gravity.CENTER)
    }

    /**
     * Chooses the status string for each call state; IDLE and CONNECTING share one string, and GSM
     * calls get their own incoming and calling texts.
     */
    private fun stateToResId(state: CallScreenViewState): Int {
        return when (state.callState) {
            CallScreenViewState.CallState.IDLE -> R.string.call_call_state_connecting
            CallScreenViewState.CallState.RINGING -> if (state.callInfo.isGsm) R.string.call_call_state_incoming_gsm
            else R.string.call_call_state_incoming
            CallScreenViewState.CallState.CALLING -> if (state.callInfo.isGsm) R.string.call_call_state_calling_gsm
            else R.string.call_call_state_calling
            CallScreenViewState.CallState.TALKING -> R.string.call_call_state_confirmed
            CallScreenViewState.CallState.DISCONNECTED -> R.string.call_call_state_disconnected
            CallScreenViewState.CallState.CONNECTING -> R.string.call_call_state_connecting
        }
    }

    companion object {
        private const val TAG_CALL = "SIP/LifeCallFragment"

        /**
         * Fixed view ids used to find existing surfaces in their containers and to tag surface
         * callbacks.
         */
        const val FEED_VIEW_ID = 2147473647
        const val PREVIEW_VIEW_ID = 2147473642

        /**
         * Tag given to the proximity wake lock.
         */
        private const val WAKELOCK_TAG = "torronor:callscreen"
        /**
         * Timeout in milliseconds for the wake lock acquired in onStart.
         */
        private const val WAKELOCK_SCREEN_TIMEOUT = 60 * 1000L * 1000L

        /**
         * Takes no arguments; the fragment reads all call data from the view model's states.
         */
        @JvmStatic fun newInstance(): Fragment = LifeCallFragment()
    }
}
