/*
 * Records microphone audio into a newly created media file as AAC in an MPEG-4 container, wrapping
 * one MediaRecorder at a time. Start, stop, cancel and delete are all synchronized on the instance
 * and share the recorder, the recording flag and outputFilePath. stopRecording keeps the file and
 * its path for the caller to use, while cancelRecording stops and then deletes the file.
 */
package ru.mivitra.feature.chat.chat.recordaudio

import android.media.MediaRecorder
import java.io.File
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import timber.log.Timber

class AudioRecorder {

    private var recorder: MediaRecorder? = null
    /**
     * True only between a successful start and the next stop, so a second startRecording call
     * returns false instead of opening another recorder.
     */
    private var isRecording = false
    /**
     * Set before the recorder is configured, so a failed start can still delete any partial file;
     * only deleteOutputFile clears it.
     */
    var outputFilePath: String? = null

    @Synchronized
    fun startRecording(): Boolean {
        if (isRecording) {
            return false
        }
        val filePath = newOutputFilePath()
        // When no file can be created, the method returns false and leaves all state untouched.
        if (filePath.isNullOrBlank()) {
            return false
        }
        outputFilePath = filePath
        // The setters run in the order MediaRecorder requires: source, format, output file and
        // encoder, then prepare and start.
        try {
            val recorder = MediaRecorder()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setOutputFile(filePath)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.prepare()
            recorder.start()
            // The recorder is stored and the flag set only after start() succeeds.
            this.recorder = recorder
            isRecording = true
        } catch (e: Exception) {
            Timber.e(e)
            // @Synchronized locks are reentrant, so this nested call does not block. It resets the
            // flag and deletes the file from the failed attempt.
            cancelRecording()
            return false
        }
        return true
    }

    @Synchronized
    fun cancelRecording() {
        stopRecording()
        deleteOutputFile()
    }

    @Synchronized
    fun stopRecording() {
        // With no active recorder only the flag is reset, so a repeated stop does nothing further.
        val recorder = recorder ?: run {
            isRecording = false
            return
        }
        // stop and release have separate try blocks, so release still runs when stop throws.
        try {
            recorder.stop()
        } catch (e: Exception) {
            Timber.e(e)
        }
        try {
            recorder.release()
        } catch (e: Exception) {
            Timber.e(e)
        }
        this.recorder = null
        isRecording = false
    }

    @Synchronized
    fun deleteOutputFile() {
        val outputFilePath = outputFilePath
        if (outputFilePath.isNullOrBlank()) {
            this.outputFilePath = null
            return
        }
        try {
            val outputFile = File(outputFilePath)
            // The delete result is ignored, and the path is cleared either way.
            outputFile.delete()
        } catch (e: Exception) {
            Timber.e(e)
        }
        this.outputFilePath = null
    }

    private fun newOutputFilePath(): String? {
        return try {
            FileUtils.newMediaFile(MessageContentType.AUDIO)?.absolutePath
        } catch (t: Throwable) {
            Timber.e(t)
            null
        }
    }
}
