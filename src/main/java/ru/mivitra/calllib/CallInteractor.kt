package ru.mivitra.calllib

import android.content.Intent
import android.view.Surface
import io.reactivex.Observable
import ru.mivitra.calllib.call.CallInfo
import ru.mivitra.calllib.sip.models.CallId

/**
 * Exposes call control as two reactive streams: commands go in through processCommands, and call
 * states come out of states as CallEvent values.
 */
interface CallInteractor {
    /**
     * Each emitted CallEvent carries a CallInfo, so a subscriber can read call details from any
     * state, not only from particular subclasses.
     */
    fun states(): Observable<CallEvent>

    /**
     * Accepts commands as a stream rather than as one method call per command.
     */
    fun processCommands(commands: Observable<CallCommand>)

    /**
     * Each command turns itself into an Intent through applyAction by setting an action string,
     * and all of these strings share one prefix. Only Call, HandleIncoming, SetFeedView and
     * SetPreviewView also add extras. Because the class is sealed, the commands below are the
     * complete set.
     */
    sealed class CallCommand {
        /**
         * Make a call
         */
        class Call(
                private val callee: String,
                private val callId: CallId,
                private val me: String,
                private val voice: String,
                private val video: Boolean,
                private val gsm: Boolean = false
        ) : CallCommand() {
            /**
             * Writes six extras, and gsm defaults to false, so a dial intent always carries both
             * isVideo and isGsm. callId goes through putExtra, which needs CallId to be
             * Serializable or Parcelable for an overload to resolve.
             */
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:dial"
                intent.putExtra("number", callee)
                intent.putExtra("callId", callId)
                intent.putExtra("login", me)
                intent.putExtra("voiceServer", voice)
                intent.putExtra("isVideo", video)
                intent.putExtra("isGsm", gsm)
                return intent
            }
        }

        /**
         * Start handling an incoming call announced by a push.
         */
        object InitiateIncoming : CallCommand() {
            /**
             * Sets only the action and adds no extras, unlike HandleIncoming.
             */
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:incall_by_push"
                return intent
            }
        }

        /**
         * Connect to incoming call immediately (i.e. without waiting for the user to accept the call
         * explicitly).
         */
        object ConnectIncomingAsap : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:connect_asap"
                return intent
            }
        }

        /**
         * Handle incoming call.
         */
        class HandleIncoming(
                private val callee: String,
                private val callId: CallId,
                private val me: String,
                private val voice: String
        ) : CallCommand() {
            /**
             * Uses the same extra keys as Call for number, callId, login and voiceServer, but
             * leaves out isVideo and isGsm. Reading those keys from this intent therefore yields
             * whatever default the caller passes to the Intent getter.
             */
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:notify"
                intent.putExtra("number", callee)
                intent.putExtra("callId", callId)
                intent.putExtra("login", me)
                intent.putExtra("voiceServer", voice)
                return intent
            }
        }


        // Like the other control objects below, this only replaces the action. Any extras already
        // on the passed intent are left in place.
        object Hangup : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:hangup"
                return intent
            }
        }

        // Toggle commands carry no target value, so the intent says only to flip a setting, not
        // which state to end in.
        object ToggleCamera : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:toggleCamera"
                return intent
            }
        }

        object Accept : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:answer"
                return intent
            }
        }

        object Decline : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:decline"
                return intent
            }
        }

        object ToggleMute : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:toggleMute"
                return intent
            }
        }

        object ToggleSpeaker : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:toggleSpeaker"
                return intent
            }

        }

        object TogglePhone : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:togglePhone"
                return intent
            }
        }

        object ToggleBt : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:toggleBt"
                return intent
            }
        }

        object ChooseSpeaker : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:chooseSpeaker"
                return intent
            }
        }

        // Stores the Surface under the key surface, which SetPreviewView uses too, so the two
        // intents differ only by action. Surface is Parcelable, which lets this putExtra overload
        // accept it.
        class SetFeedView(val surface: Surface) : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:setFeedWindow"

         intent.putExtra("surface", surface)
                return intent
            }
        }

        // Clears the feed without any extra, so it does not name the surface that SetFeedView
        // passed.
        object StopFeed : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:stopFeed"
                return intent
            }
        }

        // Mirrors SetFeedView apart from the action, so any change to the extra key has to be made
        // in both.
        class SetPreviewView(val surface: Surface) : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:setPreviewWindow"

                intent.putExtra("surface", surface)
                return intent
            }


        }

        object StopPreview : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:stopPreview"
                return intent
            }
        }

        // Starting and stopping the video stream are separate actions, not one command with a
        // flag.
        object StartVideoStream : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:startVideoStream"

                return intent
            }
        }

        object StopVideoStream : CallCommand() {
            override fun applyAction(intent: Intent): Intent {
                intent.action = "torronor:stopVideoStream"

                return intent
            }
        }

        // Being internal, only code in this module can turn a command into an Intent. Every
        // implementation sets the action on the intent it receives and returns that same object,
        // not a copy.
        internal abstract fun applyAction(intent: Intent): Intent
    }

    /**
     * Each state wraps the CallInfo it describes. MuteToggled, SpeakerToggled and GotCalleeInfo
     * also expose an isInCall flag.
     */
    sealed class CallEvent(val callInfo: CallInfo) {
        class Idle(callInfo: CallInfo) : CallEvent(callInfo)
        class Preparing(callInfo: CallInfo) : CallEvent(callInfo)
        class AnswerAsap(callInfo: CallInfo) : CallEvent(callInfo)
        class Calling(callInfo: CallInfo) : CallEvent(callInfo)
        class Connecting(callInfo: CallInfo) : CallEvent(callInfo)
        class Ringing(callInfo: CallInfo) : CallEvent(callInfo)
        class Ongoing(callInfo: CallInfo) : CallEvent(callInfo)
        /**
         * isInCall travels beside the CallInfo, so a subscriber can check it without looking
         * inside CallInfo.
         */
        class MuteToggled(callInfo: CallInfo, val isInCall: Boolean) : CallEvent(callInfo)
        class SpeakerToggled(callInfo: CallInfo, val isInCall: Boolean) : CallEvent(callInfo)
        /**
         * Shares its name with the ChooseSpeaker command but is a separate class in CallEvent, so
         * code that uses both has to qualify the name.
         */
        class ChooseSpeaker(callInfo: CallInfo): CallEvent(callInfo)
        class FeedSizeDetermined(callInfo: CallInfo) : CallEvent(callInfo)
        class GotCalleeInfo(callInfo: CallInfo, val isInCall: Boolean) : CallEvent(callInfo)
        class Disconnected(callInfo: CallInfo) : CallEvent(callInfo)
        /**
         * Error carries only CallInfo, with no cause or code of its own.
         */
        class Error(callInfo: CallInfo) : CallEvent(callInfo)
    }
}
