package ru.mivitra.components.coredata.provider.acp

/**
 * Этот интерфейс поможет Enum определить способ получения значений
 */
interface AcpColumns {

    /**
     * Column name passed to getColumnIndex by the AcpContactItemExt readers.
     */
    val asString: String

}
