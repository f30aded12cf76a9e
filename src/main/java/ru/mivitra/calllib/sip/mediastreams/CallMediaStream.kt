/*
 * Base class for one media line of a call, exposing its status and type from an optional
 * CallMediaInfo. The factory using picks the subtype: video info gives a CallVideoStream bound to
 * the call, and audio info with non-null Media gives a CallAudioStream. Null info, audio without
 * Media, or any other type falls back to CallUnknownStream. setupStream does nothing here.
 */
package ru.mivitra.calllib.sip.mediastreams

import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallMediaInfo
import org.pjsip.pjsua2.Media
import org.pjsip.pjsua2.pjmedia_type
import org.pjsip.pjsua2.pjsua_call_media_status
import timber.log.Timber

abstract class CallMediaStream(
     protected open val mediaInfo: CallMediaInfo?,
     protected open val media: Media?
) {
     companion object {
          private const val TAG_CALL = "SIP_CALL.Stream"

          fun using(mediaInfo: CallMediaInfo?, media: Media?, pjCall: Call): CallMediaStream {
               val res = when (mediaInfo) {
                    null ->
                         CallUnknownStream
                    else -> when {
                        mediaInfo.type == pjmedia_type.PJMEDIA_TYPE_VIDEO ->
                             CallVideoStream(mediaInfo, pjCall)
                        mediaInfo.type == pjmedia_type.PJMEDIA_TYPE_AUDIO && media != null ->
                             CallAudioStream(mediaInfo, media)
                        else -> CallUnknownStream
                    }
               }

               Timber
                    .tag(TAG_CALL).d("Created media stream [$res] using mediaInfo?.type=${mediaInfo?.type}; media=$media;")

               return res
          }
     }

     /**
      * This is false when mediaInfo is null, because null never equals the active status.
      */
     val isActive get() = mediaInfo?.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
     val status get() = mediaInfo?.status
     val type get() = mediaInfo?.type

     open fun setupStream() {}
}
