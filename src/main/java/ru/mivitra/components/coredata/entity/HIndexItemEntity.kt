/*
 * Flattens an HIndexItem into a plain value. The scope's type and id become separate fields, and
 * value defaults to 0 when built directly.
 */
package ru.mivitra.components.coredata.entity

import ru.mivitra.components.coredata.provider.HIndexItem

data class HIndexItemEntity(
    val scope: HIndexScopeType,
    val id: Long,
    val value: Long = 0L
) {
    companion object {
        fun from(item: HIndexItem): HIndexItemEntity {
            return HIndexItemEntity(
                scope = item.scope.type,
                id = item.scope.id,
                value = item.value
            )
        }
    }
}
