/*
 * Runs the screen of a pjsua2 video call. It connects the current MyCall to two video surfaces:
 * the remote video SurfaceView and the local preview TextureView. When the fragment is created, it
 * sets itself as the call's callback through the host activity, which must be either
 * CallingActivity or IncomingCallActivity. It also listens for connectivity broadcasts so the
 * endpoint can handle IP changes. Status codes passed to callStatus set the connection flags in
 * videoCallParams, and those flags decide whether the buttons do anything. onStop turns off the
 * local camera and records that it did, and onResume uses that record to turn the camera back on.
 */
package ru.torronor.torronor.megafon.calls.utils.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.pjsip.pjsua2.IpChangeParam
import org.pjsip.pjsua2.VideoPreview
import org.pjsip.pjsua2.VideoWindow

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.MyCall
import ru.torronor.torronor.megafon.calls.enums.MicrophoneMode
import ru.torronor.torronor.megafon.calls.income_call.IncomingCallActivity
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.calls.utils.CallVideoCallback
import ru.torronor.torronor.megafon.calls.utils.VideoPreviewHandler
import ru.torronor.torronor.megafon.calls.utils.VideoSurfaceHandler
import ru.torronor.torronor.megafon.calls.utils.animation.decreasePreview
import ru.torronor.torronor.megafon.calls.utils.animation.swapWindows
import ru.torronor.torronor.megafon.calls.utils.animation.VideoCallWindowDragAndDrop
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.calls.utils.launchPjsua2
import ru.torronor.torronor.megafon.calls.utils.model.FmtChangedEvent
import ru.torronor.torronor.megafon.calls.utils.model.VideoCallParams
import ru.torronor.torronor.megafon.calls.utils.resizeVideoWindow
import ru.torronor.torronor.megafon.calls.utils.setCameraMirrorType
import ru.torronor.torronor.megafon.calls.utils.setImageColor
import ru.torronor.torronor.megafon.calls.utils.setShowPreviewImage
import ru.torronor.torronor.megafon.calls.utils.startVideoStream
import ru.torronor.torronor.megafon.calls.utils.switchCamera
import ru.torronor.torronor.megafon.calls.utils.transitionColor
import ru.torronor.torronor.megafon.calls.utils.video_quality.ChangeVideoQuality
import ru.torronor.torronor.megafon.databinding.FragmentVideoCallBinding
import ru.torronor.torronor.megafon.utills.vibrateDevice

open class BaseVideoCallFragment : Fragment(), CallVideoCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! in its getter.
     */
    private var _binding: FragmentVideoCallBinding? = null
    protected val binding get() = _binding!!

    /**
     * Shared flag holder, read and written by the click handlers, the lifecycle methods, the
     * observers and callStatus.
     */
    protected val videoCallParams = VideoCallParams()
    /**
     * Taken from the system resources, so the values describe the whole screen, not the fragment's
     * window.
     */
    protected val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
    /**
     * True while the local preview sits in the small card; each click on the card that passes its
     * connected check flips this flag.
     */
    private var isPreviewSmall = true
    /**
     * Holds the camera facing that onStop saved before forcing the front camera, so that onResume
     * can switch back to it.
     */
    private var isCameraFront = true
    /**
     * Set by cameraCallback for about one second after a camera becomes available; while it is
     * set, the switch-camera button is ignored.
     */
    internal var isCameraSwitchInProgress = false
    /**
     * Set only by onStop when it turned the camera off itself; onResume turns the camera back on
     * only when this is true.
     */
    private var isCameraStoppedOnStop = false
    private var videoQualityJob: Job? = null

    private val videoCallWindowDragAndDrop = VideoCallWindowDragAndDrop()

    /**
     * Built on first use, which happens inside callStatus(5) after the view exists, so
     * binding.root is available; the three lambdas are passed to the drag helper as given.
     */
    private val touchListener by lazy {
        videoCallWindowDragAndDrop.touchListener(
            binding.root,
            { 90 },
            { 40 },
            { displayMetrics.heightPixels - displayMetrics.dpToPx(90) }
        )
    }

    /**
     * Used as the TextureView listener, and startPreview uses it to draw the local VideoPreview's
     * window.
     */
    private val previewHandler by lazy {
        VideoPreviewHandler(binding.previewCapture)
    }

    /**
     * When built, it takes the remote SurfaceView's holder and starts a coroutine that attaches
     * the current call's vidWin; return@launch ends that coroutine when there is no call or no
     * window yet.
     */
    private val incomeHandler by lazy {
        VideoSurfaceHandler().apply {
            holder = binding.incomingVideo.holder
            try {
                lifecycleScope.launch {
                    setVideoWindow(getCurrentCall()?.vidWin ?: return@launch)
                }
            } catch (_: Exception) {
            }
        }
    }

    private val videoQuality = ChangeVideoQuality()

    private var receiver = ChangeNetworkBroadcastReceiver()

    /**
     * Remote microphone and video state, fed by incomeMessage and shown by the observers; both
     * start as working.
     */
    private val isIncomeMicrophoneWork = MutableLiveData(true)
    private val isIncomeVideoWork = MutableLiveData(true)

    /**
     * Both branches set this fragment as the call callback once the host's service exists, so call
     * events reach the notify methods.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callActivity({
            // In the incoming-call activity, the flag is reset to false after it is handled, so
            // each service creation is handled once.
            it.isServiceCreated.observe(requireActivity()) { b ->
                if (b) {
                    getCurrentCall()?.let { call ->
                        call.callback = this
                    }
                    it.isServiceCreated.value = false
                }
            }
        }, {
            it.onServiceCreated = {
                getCurrentCall()?.let { call ->
                    call.callback = this
                }
            }
        })

        // Paired with the unregisterReceiver in onDestroy; connectivity broadcasts go to
        // isNetworkChange.
        requireContext().registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a null handler, the callbacks arrive on the calling thread's looper, here the main
        // thread; the callback is removed in callStatus(6) or in onDestroyView.
        App.application.cameraManager.registerAvailabilityCallback(cameraCallback, null)
        binding.previewCapture.surfaceTextureListener = previewHandler
        binding.incomingVideo.holder.addCallback(incomeHandler)

        listener()
        observers()
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so while the view is inactive only the latest
     * value is delivered once it becomes active again; each one also mirrors the value into
     * videoCallParams.
     */
    private fun observers() {
        isIncomeMicrophoneWork.observe(viewLifecycleOwner) {
            if (it) {
                binding.incomingMicrophoneOff.visibility = View.GONE
                videoCallParams.isIncomeMicrophoneWork = true
            } else {
                binding.incomingMicrophoneOff.visibility = View.VISIBLE
                videoCallParams.isIncomeMicrophoneWork = false
            }
        }
        isIncomeVideoWork.observe(viewLifecycleOwner) {
            if (it) {
                binding.incomingCameraOffLayout.visibility = View.GONE
                videoCallParams.isIncomeVideoWork = true
            } else {
                binding.incomingCameraOffLayout.visibility = View.VISIBLE
                videoCallParams.isIncomeVideoWork = false
            }
        }
    }

    private fun listener() {
        // Swapping the windows only works once the call is connected; the preview is restarted so
        // it draws into the surface at its new size.
        binding.smallWindowCardView.setOnClickListener {
            if (videoCallParams.isCallConnected) {
                isPreviewSmall = !isPreviewSmall
                binding.swapWindows(isPreviewSmall)
                getCurrentCall()?.vidPrev?.let { it1 -> startPreview(it1) }
            }
        }

        binding.buttonSwitchCamera.setOnClickListener {
            // The camera switch runs on the named IO thread. isFrontCamera is flipped only when
            // switchCamera reports success. The rotation animation runs straight away, whatever
            // the switch result.
            if (videoCallParams.isCallConnected && videoCallParams.isCameraShow && !isCameraSwitchInProgress) {
                lifecycleScope.launchPjsua2(
                    Dispatchers.IO,
                    "PJSUA2_ACTION_THREAD"
                ) {
                    getCurrentCall()?.let { call ->
                        if (call.switchCamera(!videoCallParams.isFrontCamera)) videoCallParams.isFrontCamera =
                            !videoCallParams.isFrontCamera
                    }
                }
                // Turns the icon one full circle around its centre in 300 ms; fillAfter keeps the
                // final frame.
                val animation: Animation = RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    fillAfter = true
                    interpolator = DecelerateInterpolator()
                    duration = 300
                }
                binding.switchCameraIcon.startAnimation(animation)
            }
        }


        binding.buttonShowPreview.setOnClickListener {
            if (videoCallParams.isCallConnected) {
                // The flag is toggled first, because actionPreviewTransmit sends its new value.
                // The view update runs only if startVideoStream returns true, otherwise the flag
                // is toggled back.
                videoCallParams.isCameraShow = !videoCallParams.isCameraShow
                var isTransmitChanged = false
                // onSuccess runs synchronously inside actionPreviewTransmit, so isTransmitChanged
                // is already set before the rollback check below reads it.
                actionPreviewTransmit {
                    isTransmitChanged = true
                    if (videoCallParams.isCameraShow) {
                        getCurrentCall()?.vidPrev?.let { it1 ->
                            startPreview(it1)
                        }
                        binding.previewCapture.visibility = View.VISIBLE
                        binding.previewSwitchOffLayout.visibility =
                            View.GONE
                    } else {
                        binding.previewCapture.visibility = View.GONE
                        binding.previewSwitchOffLayout.visibility =
                            View.VISIBLE
                    }
                    binding.buttonShowPreview.transitionColor(
                        !videoCallParams.isCameraShow
                    )
                    binding.buttonShowPreviewImage.setImageColor(
                        requireContext(),
                        if (videoCallParams.isCameraShow) R.color.white else R.color.black
                    )
                }
                if (!isTransmitChanged) videoCallParams.isCameraShow = !videoCallParams.isCameraShow
            }
        }

        // The activity is closed even when hangupCall throws.
        binding.buttonHangup.setOnClickListener {
            try {
                hangupCall()
                requireActivity().finish()
            } catch (_: Exception) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Runs on the main thread through lifecycleScope and does nothing until the call is connected.
     * The TextureView's surface is assigned to the handler only once, while the handler's holder
     * is still null. Any exception is swallowed.
     */
    fun startPreview(vid_prev: VideoPreview) {
        lifecycleScope.launch {
            try {
                if (videoCallParams.isCallConnected) {
                    if (previewHandler.holder == null)
                        previewHandler.holder = binding.previewCapture.surfaceTexture
                    previewHandler.setVideoWindow(vid_prev.getVideoWindow())
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Casts the host to IncomingCallActivity whenever it is not a CallingActivity, so any other
     * host throws ClassCastException; returns null while the host has no service.
     */
    protected fun getCurrentCall(): MyCall? {
        return if (requireActivity() is CallingActivity) (requireActivity() as CallingActivity).service?.getCurrentCall() else (requireActivity() as IncomingCallActivity).getService()?.getCurrentCall()
    }

    private fun hangupCall() {
        callActivity({ it.hangupCall() }) { it.hangupCall() }
    }

    /**
     * Sends the current isCameraShow to the call. Only a true result updates the icon and runs
     * onSuccess; when the call is missing or the stream change fails, nothing happens and the
     * caller must undo its flag change.
     */
    private fun actionPreviewTransmit(onSuccess: () -> Unit = {}) {
        if (getCurrentCall()?.startVideoStream(videoCallParams.isCameraShow) == true) {
            binding.buttonShowPreviewImage.setShowPreviewImage(
                videoCallParams.isCameraShow
            )
            onSuccess()
        }
    }


    override fun onStart() {
        super.onStart()

        // Keeps the screen on while the fragment is started; onStop clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        try {
            lifecycleScope.launch {
                // Restores what onStop turned off. This runs only if onStop turned our camera
                // off, while the call is active and the remote video works, so a camera the user
                // switched off stays off.
                if (isCameraStoppedOnStop && getCurrentCall()?.isActive == true && !videoCallParams.isCameraShow && getCurrentCall()?.isRemoteVideoWork() == true) {
                    videoCallParams.isCameraShow = true
                    var isStarted = false
                    actionPreviewTransmit {
                        isStarted = true
                        isCameraStoppedOnStop = false
                        getCurrentCall()?.startVideoPreview()
                        getCurrentCall()?.vidPrev?.let { it1 ->
                            startPreview(
                                it1
                            )
                        }
                    }
                    // Undoes the optimistic isCameraShow = true when the stream could not be
                    // restarted.
                    if (!isStarted) videoCallParams.isCameraShow = false
                    // Restores the facing saved in onStop. For example, with the back camera saved
                    // as isCameraFront = false, switchCamera(false) succeeds and isFrontCamera
                    // becomes false again.
                    if (getCurrentCall()?.switchCamera(
                            isCameraFront
                        ) == true
                    ) videoCallParams.isFrontCamera = isCameraFront
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        try {
            // Acts only while the call is active, our camera is shown and the remote video works;
            // in any other case the camera is left as it is.
            if (getCurrentCall()?.isActive == true && videoCallParams.isCameraShow && getCurrentCall()?.isRemoteVideoWork() == true) {
                // The flag is cleared before actionPreviewTransmit, which sends its value, so the
                // stream is stopped. isCameraStoppedOnStop marks this camera-off as one that
                // onResume should undo.
                videoCallParams.isCameraShow = false
                isCameraStoppedOnStop = true
                actionPreviewTransmit()
                // Forces the front camera. If this succeeds, the previous facing is kept in
                // isCameraFront; for example, a user on the back camera gives isCameraFront =
                // false and isFrontCamera = true.
                if (getCurrentCall()?.switchCamera(
                        true
                    ) == true
                ) {
                    isCameraFront = videoCallParams.isFrontCamera
                    videoCallParams.isFrontCamera = true
                }
                getCurrentCall()?.stopVideoPreview()
            }
        } catch (e: Exception) {
            Log.e("TAG", "onStop: ${e.message}")
        }
    }

    /**
     * A null mode shows the mic-off icon but leaves its colour unchanged.
     */
    fun setMicrophoneMode(microphoneMode: MicrophoneMode?) {
        when (microphoneMode) {
            MicrophoneMode.ON -> {
                binding.buttonMicrophoneImage.setImageResource(R.drawable.baseline_mic_24)
                binding.buttonMicrophoneImage.setImageColor(
                    requireContext(),
                    R.color.white
                )
            }

            MicrophoneMode.OFF -> {
                binding.buttonMicrophoneImage.setImageResource(R.drawable.baseline_mic_off_24)
                binding.buttonMicrophoneImage.setImageColor(
                    requireContext(),
                    R.color.black
                )
            }

            else -> binding.buttonMicrophoneImage.setImageResource(R.drawable.baseline_mic_off_24)
        }
    }

    /**
     * Strings other than the four known messages are ignored. The LiveData values are set with
     * setValue, so this must be called on the main thread.
     */
    fun incomeMessage(message: String?) {
        message?.let { message ->
            when (message) {
                "PJSUA_CALL_VID_STRM_START_TRANSMIT" -> {
                    isIncomeVideoWork.value = true
                }

                "MICROPHONE_ON" -> {
                    isIncomeMicrophoneWork.value = true
                }

                "PJSUA_CALL_VID_STRM_STOP_TRANSMIT" -> {
                    isIncomeVideoWork.value = false
                }

                "MICROPHONE_OFF" -> {
                    isIncomeMicrophoneWork.value = false
                }
            }
        }
    }

    /**
     * Only codes 4, 5 and 6 have a branch; any other code does nothing.
     */
    fun callStatus(statusCode: Int, onStartTimer: () -> Unit) {
        when (statusCode) {
            // Marks the call connected, vibrates, starts the caller's timer and attaches whichever
            // of the local preview and the remote window already exist; either one being present
            // sets isVideoCallConnected.
            5 -> {
                binding.incomingVideo.visibility = View.VISIBLE
                videoCallParams.isCallConnected = true
                val vidWin = getCurrentCall()?.vidWin
                val vidPrev = getCurrentCall()?.vidPrev
                vibrateDevice(requireContext())
                onStartTimer()
                vidPrev?.let {
                    Log.e("TAG", "setupObserver: vidPrev != null")
                    videoCallParams.isVideoCallConnected = true
                    startPreview(it)
                }
                vidWin?.let {
                    Log.e("TAG", "setupObserver: vidWin != null")
                    videoCallParams.isVideoCallConnected = true
                    incomeHandler.setVideoWindow(it)
                }
                // The card is made visible first; once the shrink animation finishes, the card
                // becomes draggable and the preview is sized from the card's measured width and
                // height.
                lifecycleScope.launch {
                    binding.smallWindowCardView.visibility = View.VISIBLE
                    binding.smallWindowCardView.decreasePreview {
                        binding.smallWindowCardView.setOnTouchListener(touchListener)
                        val size = displayMetrics.resizeVideoWindow(
                            viewWidth = binding.smallWindowCardView.width,
                            viewHeight = binding.smallWindowCardView.height
                        )
                        val params = binding.previewCapture.layoutParams
                        params.width = size.first
                        params.height = size.second
                    }
                }
            }


            // Uses _binding with safe calls, so a status that arrives after the view is destroyed
            // does not throw here.
            4 -> {
                videoCallParams.isCallConnected = false
                _binding?.timer?.text = getString(R.string.status_calling)
            }

            // Detaches both video windows and stops listening for camera availability when the
            // call ends.
            6 -> {
                _binding?.timer?.text = getString(R.string.call_status_end)
                incomeHandler.resetVideoWindow()
                previewHandler.resetVideoWindow()
                App.application.cameraManager.unregisterAvailabilityCallback(cameraCallback)
                videoCallParams.isCallConnected = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The camera callback is removed here as well, so it is gone even when status 6 never
        // arrived.
        App.application.cameraManager.unregisterAvailabilityCallback(cameraCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registerReceiver in onCreate.
        requireContext().unregisterReceiver(receiver)
    }

    override fun notifyVideoPreview(videoPreview: VideoPreview) {
        // Reattaches the TextureView listener if it was cleared before drawing the preview.
        if (binding.previewCapture.surfaceTextureListener == null) binding.previewCapture.surfaceTextureListener =
            previewHandler
        startPreview(videoPreview)
    }

    /**
     * The callback is removed before it is added again, so the holder never has incomeHandler
     * registered twice. The remote view is sized for the card when the local preview is large, and
     * for the full screen otherwise.
     */
    override fun notifyVideoWindow(videoWindow: VideoWindow) {
        lifecycleScope.launch {
            videoCallParams.isVideoCallConnected = true
            binding.incomingVideo.holder.apply {
                removeCallback(incomeHandler)
                addCallback(incomeHandler)
            }
            incomeHandler.setVideoWindow(videoWindow)
            binding.incomingVideo.setWindowSize(!isPreviewSmall)
        }
    }

    /**
     * Forwards the remote video state to the automatic quality adjustment.
     */
    override fun notifyIncomeVideoState(call: MyCall, isVideoWork: Boolean) {
        autoChangeQuality(call, isVideoWork)
    }

    /**
     * When the local preview is large, the remote video lives in the card, so the new frame size
     * is fitted to the card's size; otherwise the null bounds leave resizeVideoWindow to use its
     * full-screen sizing.
     */
    override fun notifyOnVideoSizeChanged(event: FmtChangedEvent) {
        displayMetrics.resizeVideoWindow(
            event.width.toInt(), event.height.toInt(),
            if (!isPreviewSmall) binding.smallWindowCardView.width else null,
            if (!isPreviewSmall) binding.smallWindowCardView.height else null,
        ).let {
            binding.incomingVideo.layoutParams.apply {
                width = it.first
                height = it.second
            }
        }
    }

    /**
     * Passes a default IpChangeParam to the pjsua2 endpoint; any failure is only printed.
     */
    override fun notifyChangeNetwork() {
        try {
            val pi: IpChangeParam = IpChangeParam()
            App.pjEndpoint.handleIpChange(pi)
        } catch (ex: java.lang.Exception) {
            System.out.println(ex)
        }
    }

    /**
     * When the call has no format event yet, a 720 × 1280 frame is assumed; isSmall fits the frame
     * into the card's current size.
     */
    private fun View.setWindowSize(isSmall: Boolean) {
        val size = if (isSmall) {
            val fullWidth = binding.smallWindowCardView.width
            val fullHeight = binding.smallWindowCardView.height
            displayMetrics.resizeVideoWindow(
                getCurrentCall()?.fmtChangedEvent?.width?.toInt() ?: 720,
                getCurrentCall()?.fmtChangedEvent?.height?.toInt() ?: 1280,
                fullWidth,
                fullHeight
            )

        } else displayMetrics.resizeVideoWindow(
            getCurrentCall()?.fmtChangedEvent?.width?.toInt() ?: 720,
            getCurrentCall()?.fmtChangedEvent?.height?.toInt() ?: 1280,
        )
        layoutParams.width = size.first
        layoutParams.height = size.second
    }

    // Hides the preview while the camera is being switched, then restores it with the new mirroring
    private val cameraCallback = object : CameraManager.AvailabilityCallback() {
        // Runs for any camera that becomes available while the call is connected. The preview is
        // hidden for 500 ms, re-mirrored for the current facing, and shown again after another 500
        // ms. The final cancel only ends this coroutine's own job.
        override fun onCameraAvailable(cameraId: String) {
            super.onCameraAvailable(cameraId)
            if (videoCallParams.isCallConnected) {
                lifecycleScope.launch {
                    binding.previewCapture.visibility = View.GONE
                    isCameraSwitchInProgress = true
                    delay(500)
                    binding.previewCapture.setCameraMirrorType(videoCallParams.isFrontCamera)
                    delay(500)
                    binding.previewCapture.visibility = View.VISIBLE
                    isCameraSwitchInProgress = false
                    coroutineContext.cancel()
                }
            }
        }
    }

    /**
     * conn_name holds the extraInfo of the last network that was seen; an empty string means
     * nothing has been recorded yet.
     */
    private inner class ChangeNetworkBroadcastReceiver : BroadcastReceiver() {
        private var conn_name: String = ""

        override fun onReceive(context: Context, intent: Intent) {
            if (isNetworkChange(context)) notifyChangeNetwork()
        }

        /**
         * The first broadcast, with conn_name still empty, only records the network and returns
         * false. Later broadcasts while connected return true when extraInfo is non-null and
         * differs ignoring case: for example, "netA" followed by "netB" gives true. A null
         * extraInfo resets conn_name to empty. With conn_name set and no active network, nothing
         * changes.
         */
        private fun isNetworkChange(context: Context): Boolean {
            var isChange = false
            val systemService =
                context.getSystemService(Context.CONNECTIVITY_SERVICE)
            val cm: ConnectivityManager = systemService as ConnectivityManager
            val cmNetInfo: NetworkInfo? = cm.activeNetworkInfo
            if (cmNetInfo != null && cmNetInfo.isConnectedOrConnecting && !conn_name.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                val new_conn_name: String? = cmNetInfo.extraInfo
                isChange = new_conn_name != null && !new_conn_name.equals(conn_name, ignoreCase = true)
                conn_name = new_conn_name ?: ""
            } else if (conn_name.equals("", ignoreCase = true)) {
                conn_name = cmNetInfo?.extraInfo ?: ""
            }
            Log.e("TAG", "isNetworkChange: $isChange")
            return isChange
        }
    }

    /**
     * Picks the lambda for the host type; a host that is not a CallingActivity is cast to
     * IncomingCallActivity.
     */
    private fun callActivity(
        onIncomingCallActivity: (IncomingCallActivity) -> Unit,
        onOutgoingCallActivity: (CallingActivity) -> Unit
    ) {
        if (requireActivity() is CallingActivity) onOutgoingCallActivity(requireActivity() as CallingActivity)
        else onIncomingCallActivity(requireActivity() as IncomingCallActivity)
    }

    /**
     * Always cancels the current quality job first, so at most one runs. A new job is created only
     * while the remote video works and the call is active. start() only has an effect if
     * launchPjsua2 returned a job that was not yet started.
     */
    private fun autoChangeQuality(call: MyCall, isVideoWork: Boolean) {
        videoQualityJob?.cancel()
        videoQualityJob = null
        if (isVideoWork && call.isActive) {
            videoQualityJob = autoChangeQualityJob(call)
            videoQualityJob?.start()
        }
    }

    /**
     * The quality loop runs on a named IO thread within lifecycleScope, so it is cancelled when
     * the fragment is destroyed.
     */
    private fun autoChangeQualityJob(call: MyCall) =
        lifecycleScope.launchPjsua2(Dispatchers.IO, "PJSUA2_CHANGE_QUALITY_VIDEO_CALL_THREAD") {
            videoQuality.autoChangeQualityVideo(call)
        }
}
