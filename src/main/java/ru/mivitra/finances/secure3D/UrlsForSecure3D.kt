/*
 * Holds the auth page URL and the success redirect URL.
 */
package ru.mivitra.finances.secure3D

import java.io.Serializable

data class UrlsForSecure3D(
    val authUrl: String?,
    val authRedirectUrl: String?,
) : Serializable
