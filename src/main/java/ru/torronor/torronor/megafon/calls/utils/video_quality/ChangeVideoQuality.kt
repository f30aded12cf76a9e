/*
 * Adapts a call's H264 encoder bitrate to outgoing packet loss. autoChangeQualityVideo polls RTCP
 * transmit counters every ten seconds and computes the loss percent since the previous poll. It
 * steps a quality level down on high loss, or up after five calm polls, and setVideoQuality turns
 * that level into bitrates applied to the call's stream. Counters and the current level are
 * instance state, so they carry over between polls.
 */
package ru.torronor.torronor.megafon.calls.utils.video_quality

import android.util.Log
import kotlinx.coroutines.delay
import org.pjsip.pjsua2.RtcpStreamStat
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.MyCall

class ChangeVideoQuality() {

    /**
     * First is the level in use; second is the level it replaced at the last change. Both start at
     * SD, so the first change goes to SD_360 or HD.
     */
    private var videoQuality: Pair<VideoQuality, VideoQuality> =
        Pair(VideoQuality.SD, VideoQuality.SD)
    /**
     * Cumulative counters from the previous poll, so each poll measures only the packets sent
     * since then.
     */
    private var totalPacket: Long = 0
    private var lossPacket: Long = 0

    /**
     * HD and FULL_HD share the else branch, so both give 1500 kbps average and 2000 kbps maximum.
     */
    private fun setVideoQuality(call: MyCall, quality: VideoQuality) {
        val vcp = App.pjEndpoint.getVideoCodecParam("H264/97")
        val encFmt = vcp.encFmt

        when (quality) {
            VideoQuality.SD_360 -> {
                encFmt.avgBps = 512 * 1000L
                encFmt.maxBps = 1024 * 1000L
            }
            VideoQuality.SD -> {
                encFmt.avgBps = 1000 * 1000L
                encFmt.maxBps = 1500 * 1000L
            }
            else -> {
                encFmt.avgBps = 1500 * 1000L
                encFmt.maxBps = 2000 * 1000L
            }
        }

        vcp.encFmt = encFmt

        // A failed change is only logged, so the tracked level can differ from what the encoder
        // actually uses.
        try {
            call.vidStreamModifyCodecParam(call.medIdx, vcp)
        } catch (exc: Exception) {
            Log.e("setVideoQuality", "stream error: ${exc.message}")
        }
    }

    /**
     * Suspends for the whole life of the call, so the caller's coroutine stays busy until the call
     * ends.
     */
    suspend fun autoChangeQualityVideo(call: MyCall) {
        var countRepeatCycle = 0
        while (call.isActive) {

            val rtcpStat = call.getStreamStat(call.medIdx).rtcp
            val txStat: RtcpStreamStat = rtcpStat.getTxStat()
            Log.e("TAG", "autoChangeQualityVideo: jitter: ${call.getStreamStat(call.medIdx).rtcp.txStat.jitterUsec.last}")
            Log.e("TAG", "autoChangeQualityVideo: total packet coder: ${txStat.pkt}")
            Log.e("TAG", "autoChangeQualityVideo: total loss packet codec: ${txStat.loss}")
           
            try {
                // Example: 900 sent and 10 lost last time, now 1900 and 40, gives 30 of 1000, so 3
                // percent. Baselines are stored before the division, so they move even if the
                // division then fails.
                val lossSinceLastPoll = txStat.loss - lossPacket
                val totalSinceLastPoll = txStat.pkt - totalPacket
                lossPacket = txStat.loss
                totalPacket = txStat.pkt
                // This is a whole-number percent, truncated, so 29 lost of 1000 gives 2, under the
                // threshold. Zero packets since the last poll throws ArithmeticException, which is
                // caught below and skips the poll.
                val  percentageLossPackets = lossSinceLastPoll*100 / totalSinceLastPoll
                Log.e("TAG", "autoChangeQualityVideo: percentageLossPackets: $percentageLossPackets")
                // Short-circuit: the counter advances only on calm polls, and every change resets
                // it. An upgrade therefore needs five counted calm polls after the last change.
                if (percentageLossPackets >= PERCENTAGE_TOTAL_LOSE_RTP_PACKET || ++countRepeatCycle >= 5){

                    countRepeatCycle = 0

                    // Loss at or over the threshold steps one level down; otherwise one level up.
                    // FULL_HD and SD_360 stay where they are at their ends.
                    when(videoQuality.first) {
                        VideoQuality.FULL_HD -> {
                            videoQuality = if (percentageLossPackets >= PERCENTAGE_TOTAL_LOSE_RTP_PACKET) {
                                videoQuality.copy(
                                    first = VideoQuality.HD,
                                    second = VideoQuality.FULL_HD
                                )
                            } else {
                                videoQuality.copy(
                                    first = VideoQuality.FULL_HD,
                                    second = VideoQuality.FULL_HD
                                )
                            }
                        }
                        VideoQuality.HD -> {
                            videoQuality = if (percentageLossPackets >= PERCENTAGE_TOTAL_LOSE_RTP_PACKET) {
                                videoQuality.copy(
                                    first = VideoQuality.SD,
                                    second = VideoQuality.HD
                                )
                            } else {
                                videoQuality.copy(
                                    first = VideoQuality.FULL_HD,
                                    second = VideoQuality.HD
                                )
                            }
                        }
                        VideoQuality.SD -> {
                            videoQuality = if (percentageLossPackets >= PERCENTAGE_TOTAL_LOSE_RTP_PACKET) {
                                videoQuality.copy(
                                    first = VideoQuality.SD_360,
                                    second = VideoQuality.SD
                                )
                            } else {
                                videoQuality.copy(
                                    first = VideoQuality.HD,
                                    second = VideoQuality.SD
                                )
                            }
                        }
                        VideoQuality.SD_360 -> {
                            videoQuality = if (percentageLossPackets >= PERCENTAGE_TOTAL_LOSE_RTP_PACKET) {
                                videoQuality.copy(
                                    first = VideoQuality.SD_360,
                                    second = VideoQuality.SD_360
                                )
                            } else {
                                videoQuality.copy(
                                    first = VideoQuality.SD,
                                    second = VideoQuality.SD_360
                                )
                            }
                        }
                    }
                    
                    // Bitrates are reapplied even when the level stays, as with FULL_HD after five
                    // calm polls.
                    setVideoQuality(call, videoQuality.first)

                    Log.e("TAG", "autoChangeQualityVideo: $videoQuality")
                    Log.e("TAG", "autoChangeQualityVideo: ------------------------------")
                } else {
                    Log.e("TAG", "autoChangeQualityVideo: $videoQuality")
                    Log.e("TAG", "autoChangeQualityVideo: ------------------------------")
                }
            } catch (exc: Exception) {
                Log.e("TAG", "rptPackets error: ${exc.message}")
            }

            // Activity is checked only between waits, so the loop can outlive the call by up to
            // ten seconds; cancelling the coroutine ends it here.
            delay(10000L)
        }

        Log.e("TAG", "autoChangeQualityVideo: call is not active")
    }

    companion object {
        /**
         * Compared with the truncated percent, so it means at least 3 lost per 100 sent since the
         * last poll.
         */
        private const val PERCENTAGE_TOTAL_LOSE_RTP_PACKET = 3
    }
}
