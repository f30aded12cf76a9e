/*
 * Describes a backend address, defaulting to HTTPS and root path.
 */
package ru.mivitra.cmp.plib.api.session

data class TorronorBackendUrl(
  val host: String,
  val port: Int,
  val protocol: String = HTTPS,
  val path: String = "/"
) {
  val toStr by lazy { "$protocol://$host:${port}$path" }

  companion object {
    const val HTTP = "http"
    const val HTTPS = "https"
  }
}
