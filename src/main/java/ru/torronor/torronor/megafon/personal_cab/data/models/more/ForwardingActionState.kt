/*
 * Bundles the outcome of a forwarding action: the response, the resulting enabled flag, a loading
 * flag that defaults to false, and optional error text.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingLifeResponse

data class ForwardingActionState (
    val forwardingLifeResponse: ForwardingLifeResponse?,
    val enabled: Boolean?,
    val isLoading:Boolean = false,
    val error: String?
)
