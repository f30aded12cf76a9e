package ru.mivitra.life.stub.retrofit

/**
 * Класс с типами заголовоков для http запросов
 */
object Http {
    /**
     * Standard HTTP header names, used as keys when adding request headers.
     */
    object HeaderType {
        const val ACCEPT = "Accept"
        const val AUTHORIZATION = "Authorization"
    }

    @Suppress("unused")
    object ProtocolType {
        const val SSL = "SSL"
    }
}
