/*
 * Holds list helpers. compress turns runs of consecutive ids into flat start/length pairs, and
 * forCouple walks a flat list two elements at a time.
 */
package ru.mivitra.component.domain.interactor.message.helpers

/**
 * Компрессит последовательность в пары (начало, длина). `2,3,4,5` => `2,4`
 */
fun List<Long>.compress(): List<Long> {
    val result = mutableListOf<Long>()
    if (!this.isEmpty()) {
        var lastNumber = first()
        var counter = 1

        result.add(lastNumber)

        for (i in 1 until size) {
            val currentNumber = get(i)

            // For 2,3,4,5,9 the run 2..5 gives counter 4, and 9 breaks the run, so the pair 2,4 is
            // closed and a new one starts at 9.
            if (currentNumber == lastNumber + 1) {
                counter++
            } else {
                result.add(counter.toLong())
                result.add(currentNumber)
                counter = 1
            }
            lastNumber = currentNumber
        }
        // This closes the last run, so the example yields 2,4,9,1. An empty list yields an empty
        // result.
        result.add(counter.toLong())
    }
    return result
}

fun <T> List<T>.forCouple(act: (f: T, s: T) -> Unit) {
    if (this.size < 2) return

    // With an odd size, the last element is never passed to act; for example size 5 gives pairs
    // (0,1) and (2,3).
    for (i in 0 until size / 2) {
        val firstIdx = 2 * i
        val secondIdx = 2 * i + 1

        if (
            secondIdx >= size // overflow
        ) {
            break
        }
        act(get(firstIdx), get(secondIdx))
    }
}
