/*
 * Suspends while collecting mainResult, passing each emission to MainResultCollector for this
 * fragment.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

internal suspend fun observeMainResult(
    model: PaykarViewModel,
    fragment: PaykarFragment
) {
    model.mainResult.collect(MainResultCollector(fragment))
}
