/*
 * Filters log lines by tag and passes accepted ones to an EngineerLogWriter, moving the writer
 * through six fixed phase names. rotate stores the phase index in shared preferences, so rotation
 * continues across process restarts. listCollectedLogs asks the writer for each phase's path,
 * starting at the current phase and wrapping around, and keeps only paths whose files exist.
 */
package ru.mivitra.feature.logging.domain

import android.content.Context

import java.io.File

/**
 * Collects application logs into rotating files.
 * [EngineerLogger.rotate] changes working file. Previously collected through rotations logs will available via [EngineerLogger.listCollectedLogs].
 * Only tagged logs will be written to the file, others will just ignored. Tags for collecting could be changed at any time using [EngineerLogger.setTags]
 */
class AppEngineerLogger(
    private val logWriter: EngineerLogWriter,
    private val context: Context,
    override val scopes: List<EngineerLogger.Scope>
) : EngineerLogger {

    private val tags: MutableSet<String> = mutableSetOf()

    private val disabled get() = tags.isEmpty()
    private val full get() = tags.contains("*")

    private var currentPhaseIndex: Int = 0
    /**
     * Falls back to the first phase if the index is ever out of range.
     */
    private val currentPhase get() = rotationPhases.getOrNull(currentPhaseIndex) ?: rotationPhases[0]

    override fun rotate() {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // A missing key reads as -1, so the first rotate picks index 0. After index 5 the next
        // rotate wraps to 0.
        val index = prefs.getInt(PHASE_INDEX, -1) + 1
        currentPhaseIndex = if (index < totalPhases) index else 0
        prefs.edit().putInt(PHASE_INDEX, currentPhaseIndex).apply()
        logWriter.init(currentPhase)
    }

    override fun listCollectedLogs(): List<String> {
        // Index 2 gives charlie, delta, echo, foxtrot, alfa, bravo.
        val phases =
            if (currentPhaseIndex != 0) {
                rotationPhases.subList(currentPhaseIndex, rotationPhases.size) +
                    rotationPhases.subList(0, currentPhaseIndex)
            } else {
                rotationPhases
            }
        return phases
            .map { id -> logWriter.locate(id) }
            .filter { File(it).exists() }
    }

    override fun setTags(updatedTags: Iterable<String>) {
        clearTags()
        tags.addAll(updatedTags)
    }

    override fun clearTags() {
        tags.clear()
    }

    override fun log(tag: String, text: String) {
        if (disabled) return
        // A blank tag is written only in "*" mode.
        if (!full && tag.isBlank()) return
        if (full || tags.has(tag)) logWriter.write(tag, text)
    }

    private fun Set<String>.has(tag: String): Boolean {
        // A tag matches exactly or by its prefix before "/", "." or ":". For example,
        // "PLIB/RX/ERROR" is accepted when the set holds "PLIB".
        return contains(tag) ||
            contains(tag.substringBefore("/")) ||
            contains(tag.substringBefore(".")) ||
            contains(tag.substringBefore(":"))
    }

    private val rotationPhases = listOf("alfa", "bravo", "charlie", "delta", "echo", "foxtrot")
    private val totalPhases = rotationPhases.size

    companion object {
        const val PREF_NAME = "engineer_logger"
        const val PHASE_INDEX = "engineer_logger"
    }
}
