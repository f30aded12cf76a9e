/*
 * Four avatar fallback chains, each named by the sources it tries in order.
 */
package ru.mivitra.components.commons.avatar

enum class AvatarLoaderStrategy {
    ONLY_IMAGE_URI,
    IMAGE_URI_THEN_TEXT,
    IMAGE_URI_THEN_PLACEHOLDER,
    IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER
}
