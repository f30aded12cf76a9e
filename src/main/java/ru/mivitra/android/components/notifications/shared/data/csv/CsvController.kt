package ru.mivitra.android.components.notifications.shared.data.csv

import ru.mivitra.android.components.notifications.shared.models.PushData

/**
 * The log of received pushes, one row per push.
 */
interface CsvController {

    fun write(pushData: PushData)

    fun read(): List<PushData>
}
