package ru.torronor.torronor.megafon.utills.retrofit

/**
 * A backend's base URL as written, unless the setting "backend.url.<host>" (a system property)
 * points the app at another server for that host, such as the backends' stand-in on this machine:
 * then "https://api.example/" becomes "http://127.0.0.1:<port>/".
 */
object BackendUrl {
    fun of(written: String): String {
        val rest = written.substringAfter("://")
        val server = System.getProperty("backend.url." + rest.substringBefore("/").substringBefore(":"))
            ?: return written
        return server + rest.substringAfter("/", "")
    }
}
