/*
 * Callback through which a chosen photo action is reported.
 */
package ru.mivitra.profile.listeners

import ru.mivitra.profile.data.TypeActionPhoto

interface PhotoActionListener {
    fun onSelectActionPhoto(action: TypeActionPhoto)
}
