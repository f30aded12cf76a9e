package ru.mivitra.cmp.filemanager.helpers

import ru.mivitra.cmp.filemanager.core.models.BinaryResource

/** percent for [this] from [that] (current/full)*100, -1 if [this] exceeds [that] */
fun Long.estimates(that: Long) = when {
    // A zero total returns 0 rather than dividing by zero, and zero progress is 0 regardless of
    // the total.
    that == 0L || this == 0L -> 0
    this > that -> -1
    // Integer division truncates: 999 of 1000 gives 99.
    this < that -> (this * 100 / that).toInt()
    else -> 100
}

/** Real fragment size (!!!) from [srcSize] [dstSize] with [fragmentBufferSize]. */
fun BinaryResource.effectiveFragmentSize(fragmentBufferSize: Int) =
    if (fragmentBufferSize + dstSize > srcSize) {
        (srcSize - dstSize).toInt()
    } else {
        // The final fragment shrinks to the remainder: src 1000, dst 900, buffer 256 gives 100.
        fragmentBufferSize
    }
