package ru.mivitra.cmp.plib.core.features.binary

/**
 * @param[fullSize] Полный размер файла в байтах
 */
// TODO Нейминг! И описать назначение
data class FileInfo(
    val smId: Long,
    val filename: String?,
    val fileExt: String?,
    val fullSize: Long,
)
