package ru.torronor.torronor.megafon.utills.retrofit

/**
 * A backend's base URL as written, unless the setting "backend.url" (a system property) points the
 * app at another server, such as the backends' stand-in on this machine: then
 * "https://api.example/" becomes "<backend.url>api.example/".
 */
object BackendUrl {
    fun of(written: String): String {
        val server = System.getProperty("backend.url") ?: return written
        return server + written.substringAfter("://")
    }
}
