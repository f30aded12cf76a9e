package ru.mivitra.cmp.plib.api.session

/**
 * Both fields have defaults, so TorronorClientParams() with no arguments is valid.
 */
data class TorronorClientParams(
  val userAgentName: String = "torronor",
  val language: String = "en"
)
