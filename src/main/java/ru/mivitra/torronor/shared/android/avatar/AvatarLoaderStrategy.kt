/*
 * Ordered fallback chains that AvatarLoader walks when an image URI is blank or fails.
 */
package ru.mivitra.torronor.shared.android.avatar

enum class AvatarLoaderStrategy {
	ONLY_IMAGE_URI,
	IMAGE_URI_THEN_TEXT,
	IMAGE_URI_THEN_PLACEHOLDER,
	IMAGE_URI_THEN_TEXT_THEN_PLACEHOLDER
}
