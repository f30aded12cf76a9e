package ru.mivitra.feature.sharedcontent.domain.docscontent

/**
 * Модель документа
 *
 * > [id] идентификатор этого документа
 * > [name] имя файла
 * > [previewUri] это ссылка на preview, этого документа. Узнать что это за файл можно по его расширению
 * > [fileUri] ссылка на сам файл.
 * @see DocExistenceStatus - то, как обозначается статус того, что фактический [fileUri] существует
 * > [downloadPercentage] процент скачивания, если файл скачивается
 * > [sizeInBytes] сколько байт весит этот файл
 * > [postTimestampInMs] время, когда был запощен результат в unix timestamp
 */
data class DocsContent(
    val id: Long,
    val name: String,
    val previewUri: String,
    val fileUri: String,
    val existenceStatus: DocExistenceStatus,
    val downloadPercentage: Int,
    val sizeInBytes: Long,
    val postTimestampInMs: Long
)
