package ru.mivitra.components.coredata.provider.acp

import android.database.Cursor
import android.net.Uri

/**
 * Базовый ACP провайдер
 *
 * @property contentUri Uri провайдера
 * @property mimetype Mime тип провайдера
 * @property columns Колонки провайдера
 */
abstract class AcpContactItemProvider<T> : AcpContactItemExt {

    abstract val contentUri: Uri

    abstract val mimetype: String?

    /**
     * Provider columns; the AcpContactItemExt readers find them by name, not position.
     */
    abstract val columns: Array<String>

    /**
     * Парсинг Cursor
     */
    abstract fun dtoFromCursor(cursor: Cursor): T

}
