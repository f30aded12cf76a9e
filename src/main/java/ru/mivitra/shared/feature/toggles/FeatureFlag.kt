package ru.mivitra.shared.feature.toggles

/**
 * A switch between a feature's legacy behaviour and its new one.
 */
enum class FeatureFlag {
    LEGACY_MODE,
    NEW_MODE;

    val legacyMode: Boolean
        get() = this == LEGACY_MODE
}
