package ru.mivitra.feature.logging.domain

/**
 * Writes the engineer log into one file per rotation phase; [AppEngineerLogger] picks the phase.
 */
interface EngineerLogWriter {

    /**
     * Switches writing to the file of [phase].
     */
    fun init(phase: String)

    /**
     * The path of [phase]'s file, whether or not it exists yet.
     */
    fun locate(phase: String): String

    fun write(tag: String, text: String)
}
