package ru.mivitra.cmp.filemanager.core

import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.filemanager.core.models.BinaryResource
import ru.mivitra.cmp.filemanager.helpers.firstLog

const val MOD_TAG_DL = "PLIB/FILEMAN/SDL"
const val MOD_TAG_HASH = "$MOD_TAG_DL/HASH"

fun PublishSubject<BinaryResource>.onNextIfObserved(item: BinaryResource) {
    if (hasObservers()) onNext(item)
}

/**
 * Skipping terminal events without observers keeps the subject open, so later subscribers still
 * receive items.
 */
fun PublishSubject<BinaryResource>.onErrorIfObserved(e: Throwable) {
    if (hasObservers()) onError(e.firstLog())
}

fun PublishSubject<BinaryResource>.onCompleteIfObserved() {
    if (hasObservers()) onComplete()
}
