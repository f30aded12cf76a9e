package ru.mivitra.auth.utils

/**
 * Log tag for registration logs
 */
internal const val TAG_REGISTRATION = "TAG_REGISTRATION"
