/*
 * Publishes a club card request result by writing the given resource into the view model's
 * _clubCardResult, replacing whatever state was held before.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class ClubCardResultSetter(
    private val viewModel: PaykarViewModel,
) {
    suspend operator fun invoke(resource: Resource<DataResponse<ClubCardResponse>>) {
        viewModel._clubCardResult.value = resource
    }
}
