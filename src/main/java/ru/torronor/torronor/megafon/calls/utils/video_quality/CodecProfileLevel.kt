/*
 * Rewrites H264 fmtp entries in place: profile-level-id, packetization-mode and
 * level-asymmetry-allowed get fixed values when present, other entries are untouched, and the same
 * vector is returned.
 */
package ru.torronor.torronor.megafon.calls.utils.video_quality

import android.util.Log
import org.pjsip.pjsua2.CodecFmtpVector

object CodecProfileLevel {
    fun getProfile(param: CodecFmtpVector) : CodecFmtpVector {
        val iCount = param.size()
        for (i in 0 until iCount) {
            Log.e("TAG", "getProfile: name = ${param.get(i).name}")
            when(param.get(i).name) {
                "profile-level-id" -> param.get(i).setVal("42e01f")
                "packetization-mode" -> param.get(i).setVal("1")
                "level-asymmetry-allowed" -> param.get(i).setVal("1")
            }
        }
        return param
    }
}
