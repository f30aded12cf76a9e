/*
 * Converts a ProfileScope to the matching SettingsScope subtype: Group keeps its id, and Contact
 * keeps id and optionalId. The when has no else branch, so a new ProfileScope subtype must be
 * handled here.
 */
package ru.mivitra.components.coredata.utils

import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingsScope

/**
 * Преобразование [ProfileScope] во внутренний [SettingsScope]
 */
fun ProfileScope.toSettingsScope(): SettingsScope =
        when(this) {
            is ProfileScope.Group -> {
                SettingsScope.Group(
                        id = id
                )
            }
            is ProfileScope.Contact -> {
                SettingsScope.Contact(
                        id = id,
                        optionalId = optionalId
                )
            }
        }
