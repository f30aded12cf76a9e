/*
 * Body for the accept-invitation call, carrying whether the invitation is accepted.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.accept_invitation

data class MegaFamilyAcceptInvitationRequestModel(
    val accepted: Boolean
)
