/*
 * Holds one compile-time string constant, reached through the companion object without an
 * instance.
 */
package ru.mivitra.feature.sharedcontent.domain.common

class Constants {
    companion object {
        /**
         * Имя поставщика контента файлов
         */
        const val FILE_PROVIDER_AUTHORITY = "FILE_PROVIDER_AUTHORITY"
    }
}
