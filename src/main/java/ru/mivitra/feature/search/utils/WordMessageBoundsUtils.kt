package ru.mivitra.feature.search.utils

/**
 * Turns a match of the search's offsets (groups of four: column, term, byte offset, byte length,
 * counted in the text's UTF-8 bytes) into character bounds in the text.
 */
object WordMessageBoundsUtils {

    /**
     * The bounds [first, second) of the match whose group starts at [index] in [offsets]; a match
     * that lies outside the text is cut to it. [keyWords] are the searched words.
     */
    fun getWordMessageBounds(
        text: String,
        keyWords: List<String>,
        offsets: List<String>,
        index: Int
    ): Pair<Int, Int> {
        val bytes = text.toByteArray(Charsets.UTF_8)
        val byteStart = (offsets[index + 2].toIntOrNull() ?: 0).coerceIn(0, bytes.size)
        val byteEnd = (byteStart + (offsets[index + 3].toIntOrNull() ?: 0)).coerceIn(byteStart, bytes.size)
        val start = String(bytes, 0, byteStart, Charsets.UTF_8).length
        val end = start + String(bytes, byteStart, byteEnd - byteStart, Charsets.UTF_8).length
        return start to end.coerceAtMost(text.length)
    }
}
