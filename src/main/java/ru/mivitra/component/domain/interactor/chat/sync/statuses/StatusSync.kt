package ru.mivitra.component.domain.interactor.chat.sync.statuses

import io.reactivex.Completable
import ru.mivitra.component.domain.interactor.message.StatusSyncDto

/** Schedules the sync of a chat's message states up to the counters in [StatusSyncDto]. */
interface StatusSync {

    fun enqueueSyncByHindex(statusSyncDto: StatusSyncDto): Completable
}
