/*
 * Defines an empty component class whose nested Config holds the license link as an integer.
 */
package ru.mivitra.settings.modules.agreement.ui

class AgreementComponent() {

    data class Config(
        val linkPublicLicense: Int
    )
}
