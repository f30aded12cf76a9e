package ru.mivitra.feature.sharedcontent.domain.docscontent

/**
 * Существует ли фактический doc или он не существует, или находится в данный момент в состоянии загрузки
 */
enum class DocExistenceStatus {
    EXISTS,
    NOT_EXISTS,
    /**
     * DOWNLOADING pairs with DocsContent.downloadPercentage, which applies only while downloading.
     */
    DOWNLOADING
}
