package ru.torronor.torronor.megafon.personal_cab.data.models.common

import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem

/** The answer to turning a pack or service on or off: the same status and message as ResponseItem. */
typealias ItemResponse = ResponseItem
