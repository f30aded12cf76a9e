package ru.mivitra.profile.data

/**
 * Singleton, хранящий признак обновления аватарки
 */
object UpdateAvatarMonitor {

    /**
     * Starts false; one process-wide flag shared by every caller.
     */
    var isUpdating = false
}
