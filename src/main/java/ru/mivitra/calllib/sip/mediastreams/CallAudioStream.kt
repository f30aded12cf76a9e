/*
 * Connects an active call's audio to the device audio and lets it be muted.
 * setupStream(audioDevManager) stores the device manager, then the no-argument setupStream raises
 * both levels, plays call audio on the playback device and sends the capture device into the call.
 * toggleMute stops or restarts only the capture-to-call leg and records the result in isMute. The
 * AudioMedia cast from the Media is made once, lazily, and both paths reuse it; their errors are
 * logged, not thrown.
 */
package ru.mivitra.calllib.sip.mediastreams

import org.pjsip.pjsua2.AudDevManager
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.CallMediaInfo
import org.pjsip.pjsua2.Media
import timber.log.Timber

@Suppress("kotlin:S117")
class CallAudioStream(
     mediaInfo: CallMediaInfo,
     media: Media
) : CallMediaStream(mediaInfo, media) {

     companion object {
          private const val TAG_CALL = "SIP_CALL.AudioStream"
     }

     private val audioMedia by lazy { audioMediaInit(media) }

     private lateinit var audioDevManager: AudDevManager

     /**
      * This tracks only whether capture is sent to the call. toggleMute never stops playback to
      * the speaker.
      */
     private var isMute = false


     fun setupStream(audioDevManager: AudDevManager) {
          this.audioDevManager = audioDevManager

          setupStream()
     }

     override fun setupStream() {
          Timber.tag(TAG_CALL).w("initAudioStream($this)")

          try {
               assert(isActive) { "unexpected mediaInfo.status value ($status)" }
               assert(::audioDevManager.isInitialized) { "audioDevManager is not initialized" }

               val audioMedia = this.audioMedia

               // A factor of 1.5 lifts the received and transmitted levels by half above the
               // unchanged level of 1.0.
               audioMedia.adjustRxLevel(1.5f)
               audioMedia.adjustTxLevel(1.5f)

               audioMedia.startTransmit(audioDevManager.playbackDevMedia)
               audioDevManager.captureDevMedia.startTransmit(audioMedia)

               if (audioMedia == null) throw IllegalStateException("media or AudioMedia is null")
          } catch (e: Exception) {
               Timber.tag(TAG_CALL).e(e, "initAudioStream: Unable to init audio stream transmission correctly")
          }
     }

     fun toggleMute(): Boolean {
          Timber
               .tag(TAG_CALL).d("toggleMute(): current state isMute=$isMute")

          try {
               assert(::audioDevManager.isInitialized) { "audioDevManager is not initialized" }

               val audioMedia = this.audioMedia

               // The first call starts from the default false and mutes. Each later call flips the
               // state back.
               if (!isMute) {
                    audioDevManager.captureDevMedia.stopTransmit(audioMedia)
                    isMute = true
               } else {
                    audioDevManager.captureDevMedia.startTransmit(audioMedia)
                    isMute = false
               }
          } catch (e: Throwable) {
               Timber.tag(TAG_CALL).e(e, "Couldn't ${if (!isMute) "mute" else "unmute"} call")
          }

          Timber
               .tag(TAG_CALL).d("toggleMute(): finished, new state isMute=$isMute")

          return isMute
     }

     private fun audioMediaInit(media: Media?): AudioMedia = AudioMedia.typecastFromMedia(media)
}
