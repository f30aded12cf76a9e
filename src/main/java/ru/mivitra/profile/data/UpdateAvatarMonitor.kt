package ru.mivitra.profile.data

/**
 * Singleton, хранящий признак обновления аватарки
 */
object UpdateAvatarMonitor {

    /**
     * Starts false; one process-wide flag shared by every caller.
     */
    private var updating = false

    fun isUpdating() = updating

    fun setUpdating(isUpdating: Boolean) {
        updating = isUpdating
    }
}
