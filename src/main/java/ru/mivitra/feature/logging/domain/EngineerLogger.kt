package ru.mivitra.feature.logging.domain

interface EngineerLogger {

    /**
     * Switch working file to next one from collected files.
     */
    fun rotate()

    /**
     * Provides previously collected logs using [log] method. It should not throw exception if previous files was lost, just list all available ones.
     */
    fun listCollectedLogs(): List<String>

    /**
     * Replaces the whole tag set rather than adding to it.
     */
    fun setTags(updatedTags: Iterable<String>)
    fun clearTags()

    fun log(
        tag: String,
        text: String
    )

    val scopes: List<Scope>

    /**
     * User-friendly list of tags to use it with settings activities. Scopes like a bundle of tags for some purpose.
     */
    interface Scope {
        val title: String
        // Also used as the shared preferences key for the scope's enabled flag.
        val name: String
        // A "|"-separated list of tags, where "*" stands for all tags.
        val tags: String
        val default: Boolean get() = false
    }
}
