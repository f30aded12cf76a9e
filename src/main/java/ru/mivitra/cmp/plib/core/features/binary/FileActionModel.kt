/*
 * Builds requests for the native file service. GetFileInfo copies its sm id and hash into a new
 * FS_GetFileInfo_Req each time toPlibEntity is called.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plibwrapper.FS_GetFileInfo_Req
import ru.mivitra.cmp.plibwrapper.Function

sealed class FileActionModel {
    /**
     * Запрос на информацию о файле.
     */
    data class GetFileInfo(
        private val smId: Long,
        private val hash: Long
    ) : PlibFunction {
        override fun toPlibEntity(): Function {
            return FS_GetFileInfo_Req().also {
                it.sm_id = smId
                it.hash = hash
            }
        }
    }
}
