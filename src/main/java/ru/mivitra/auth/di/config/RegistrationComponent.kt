/*
 * Holds registration config: a raw resource id for the public license and a hide-and-disable flag
 * defaulting to false.
 */
package ru.mivitra.auth.di.config

import androidx.annotation.RawRes

class RegistrationComponent {

    data class Config(
        @RawRes val linkPublicLicense: Int,
        val hideAndDisablePublicLicense: Boolean = false
    )
}
