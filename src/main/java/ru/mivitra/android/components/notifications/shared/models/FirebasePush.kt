package ru.mivitra.android.components.notifications.shared.models

/**
 * A push that came by Firebase Cloud Messaging, once parsed.
 */
abstract class FirebasePush
