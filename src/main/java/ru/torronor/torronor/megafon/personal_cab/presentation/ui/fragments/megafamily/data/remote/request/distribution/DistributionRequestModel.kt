/*
 * Pairs a Boolean status with an integer child_subs_id in one value.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.distribution

data class DistributionRequestModel(
    val status: Boolean,
    val child_subs_id: Int
)
