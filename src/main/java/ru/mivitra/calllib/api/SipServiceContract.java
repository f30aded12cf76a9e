package ru.mivitra.calllib.api;

/**
 * Contract for service, which used to control SIP stack.
 */
public interface SipServiceContract {
    /** Name of channel, used by service notifications. */
    String DEPRECATED_NOTIFICATION_CHANNEL_NAME = "Call";
    /** ID of channel, used by service notifications. */
    String DEPRECATED_NOTIFICATION_CHANNEL_ID = "SipCallChannel";
    /** ID used to create persistent service notification. */
    int SERVICE_NOTIFICATION_ID = 15600;
    /**
     * Timeout between call destruction and service stop commands.
     */
    long SERVICE_STOP_DELAY = 2000L;

    /**
     * Tag for call-related logs.
     */
    String LOG_TAG_CALL = "SIP_CALL.callEvents";
    /**
     * Tag for service events related to service-state (creation/destruction)
     */
    String LOG_TAG_LIB_LIFECYCLE = "SIP_CALL.libEvents";
    /**
     * Tag for service events, which don't related to lib lifecycle.
     */
    String LOG_TAG_SERVICE_EVENTS = "SIP_CALL.serviceEvents";
    /** Other logs, which cannot be attributed to the above categories.*/
    String LOG_TAG_MISC = "SIP_CALL.miscEvents";
    /**
     * Extra key, which used to determine destination of a call.
     */
    String KEY_CALLEE_NUMBER = "number";

    /**
     * Extra key, which contains id of SIP call, which should be interrupted or accepted.
     */
    @SuppressWarnings("SpellCheckingInspection")
    String KEY_CALL_ID = "callId";

    /**
     * Extra key, which contains flag, which indicates type of call.
     * If value is {@code true}, a GSM call should be placed, if value is {@code false}, call should be
     * SIP call.
     */
    String KEY_IS_GSM_CALL = "isGsm";

    /**
     * Extra key, which contains flag, which indicates type of call.
     * If value is {@code true}, a video call should be placed, if value is {@code false}, call should be audio.
     */
    String KEY_IS_VIDEO_CALL = "isVideo";
    /**
     * Extra key, which contains the voice server used during call.
     */
    String KEY_VOICE_SERVER = "voiceServer";

    /**
     * Extra key, which contains incoming call indication data.
     */
    @SuppressWarnings("SpellCheckingInspection")
    String KEY_INCOMING_CALL_IND = "incomingCallInd";
    /**
     * Extra key, which contains SIP login, used for address identification.
     */
    String KEY_LOGIN = "login";

    /**
     * Extra key, which can be used to transmit a rendering or capturing surface.
     */
    String KEY_SURFACE = "surface";

    /**
     * Intent action, that instructs to start handling of new incoming call.
     * {@link #KEY_INCOMING_CALL_IND} must be provided with corresponding value.
     */
    String INTENT_ACTION_INITIATE_INCOMING = "torronor:incall_by_push";

    /**
     * Intent action, that instructs to start outgoing call.
     * {@link #KEY_VOICE_SERVER} must be provided with corresponding to registered service value.
     * {@link #KEY_CALLEE_NUMBER} must be provided with value.
     */
    @SuppressWarnings("JavadocReference")
    String INTENT_ACTION_DIAL = "torronor:dial";

    /**
     * Intent action, that instructs to refresh SIP client state as soon as possible.
     */
    String INTENT_ACTION_CONNECT_INCOMING_ASAP = "torronor:connect_asap";

    /**
     * Intent action, that instructs to process incoming indication about incoming call. {@link #KEY_INCOMING_CALL_IND} must be
     * provided with corresponding value.
     */
    String INTENT_ACTION_PROCESS_INCOMING = "torronor:notify";

    /**
     * Intent action, that instructs to process incoming call by indication.
     * {@link #KEY_INCOMING_CALL_IND} must be provided with corresponding value.
     */
    @SuppressWarnings("JavadocReference")
    String INTENT_ACTION_INITIATE_INCOMING_BY_IND = "torronor:incall_by_ind";

    /**
     * Intent action, that instructs to cancel incoming call if it was not answered yet.
     * {@link #KEY_IS_GSM_CALL} should be set to {@code true} if incoming call is related to GSM call.
     * {@link #KEY_CALL_ID} should be set to call's id.
     */
    @SuppressWarnings("SpellCheckingInspection")
    String INTENT_ACTION_CANCEL_INCOMING_BY_PUSH = "torronor:cancel_by_push";

    /**
     * Intent action, that instructs to abort an incoming call.
     */
    String INTENT_ACTION_ABORT_INCOMING = "torronor:abort_incoming_call";

    /**
     * Intent action, that instructs to decline incoming call.
     * {@link #KEY_IS_GSM_CALL} should be set to {@code true} if incoming call is related to GSM call.
     * {@link #KEY_CALL_ID} should be set to call's id.
     */
    @SuppressWarnings("SpellCheckingInspection")
    String INTENT_ACTION_DECLINE = "torronor:decline";

    /**
     * Intent action, that instructs to answer an incoming call. {@link #KEY_CALL_ID} should be
     * set to id of corresponding incoming call.
     */
    String INTENT_ACTION_ANSWER = "torronor:answer";

    /**
     * Intent action, that instructs to destroy current call.
     */
    String INTENT_ACTION_HANGUP = "torronor:hangup";

    /**
     * Intent action, that instructs to activate or deactivate internal speaker.
     */
    String INTENT_ACTION_TOGGLE_SPEAKER = "torronor:toggleSpeaker";

    /**
     * Intent action, that instructs to activate or deactivate paired bluetooth device.
     */
    String INTENT_ACTION_TOGGLE_BT = "torronor:toggleBt";

    /**
     * Intent action, that instructs to unmute or mute a microphone.
     */
    String INTENT_ACTION_MUTE = "torronor:toggleMute";

    /**
     * Intent action, that instructs to toggle the camera.
     */
    String INTENT_ACTION_TOGGLE_CAMERA = "torronor:toggleCamera";

    /**
     * Intent action, that instructs to choose the speaker.
     */
    String INTENT_ACTION_CHOOSE_SPEAKER = "torronor:chooseSpeaker";

    /**
     * Intent action, that instructs to toggle the phone.
     */
    String INTENT_ACTION_TOGGLE_PHONE = "torronor:togglePhone";

    /**
     * Intent action, that instructs to set holder for video preview.
     * {@code surface} must be put in intent.
     */
    String INTENT_ACTION_SET_PREVIEW_WINDOW = "torronor:setPreviewWindow";

    /**
     * Intent action, that instructs to set holder for video feed transmitted by another party.
     * {@code surface} must be put in intent.
     */
    String INTENT_ACTION_SET_FEED_WINDOW = "torronor:setFeedWindow";

    /**
     * Intent action, that instructs to stop video preview.
     */
    String INTENT_ACTION_STOP_PREVIEW = "torronor:stopPreview";

    /**
     * Intent action, that instructs to stop remote feed.
     */
    String INTENT_ACTION_STOP_FEED = "torronor:stopFeed";

    /**
     * Intent action, that instructs to start video stream.
     */
    String INTENT_ACTION_START_VIDEO_STREAM = "torronor:startVideoStream";

    /**
     * Intent action, that instructs to stop video stream.
     */
    String INTENT_ACTION_STOP_VIDEO_STREAM = "torronor:stopVideoStream";

    /**
     * Timeout (ms) of waiting for a response to an incoming call indication.
     */
    long NOTIFY_RESPONSE_WAITING_TIMEOUT = 5000L;

    /**
     * Duration of the busy tone in milliseconds: 2500 means 2.5 seconds. Like every field of this
     * interface it is implicitly public, static and final, and as a compile-time constant it is
     * copied into each class that reads it. Changing the value therefore takes effect only in code
     * recompiled against the new value. It is declared as int, unlike the long delays above, so it
     * widens to long when mixed with them in arithmetic.
     */
    int TONE_BUSY_DURATION_MS = 2500;
}
