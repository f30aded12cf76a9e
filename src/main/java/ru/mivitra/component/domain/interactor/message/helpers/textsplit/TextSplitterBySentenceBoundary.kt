/*
 * Cuts text into chunks near the configured length, preferring to end after punctuation followed
 * by whitespace, then after whitespace, else cutting hard at the limit.
 */
package ru.mivitra.component.domain.interactor.message.helpers.textsplit

class TextSplitterBySentenceBoundary(
  private val maxLengthOutgoingMessage: Int
) : TextSplitter {

  companion object {
    /**
     * Array order is the preference order when choosing among found cut points: '!' first, space
     * last.
     */
    private val endings = charArrayOf('!', '?', '.', '\n', '\r', ';', ':', ',', ' ')
    private val sentenceEndings = charArrayOf('!', '?', '.')
    private val wordBreakers = charArrayOf('\n', '\r', ' ')
  }

  @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
  override fun split(text: String): List<String> {
    val maxLength = maxLengthOutgoingMessage
    // With maxLength 100 the window is 10, so offsets 100 down to 90 from the chunk start are
    // scanned.
    val searchDistance = maxLength / 10
    val result = mutableListOf<String>()
    var i = 0
    while (i < text.length) {
      var endIndex =
        if (maxLength + i < text.length) {
          val positions = mutableMapOf<Char, Int>()
          val maxLookFor = maxLength - searchDistance
          for (keyPos in maxLength downTo maxLookFor) {
            val currentChar = text[i + keyPos]
            if (currentChar in endings) {
              val endPos = keyPos + 1
              if (currentChar in wordBreakers) {
                positions.putIfMissing(currentChar, endPos)
              } else if (keyPos < maxLength && i + endPos < text.length && text[i + endPos] in wordBreakers) {
                positions.putIfMissing(currentChar, endPos + 1)
                if (currentChar in sentenceEndings) {
                  break
                }
              }
            }
          }
          // Takes the rightmost position of the highest-priority character found, else cuts hard
          // at the maximum length.
          endings.firstOrNull { it in positions }?.let { positions[it] } ?: maxLengthOutgoingMessage
        } else {
          text.length - i
        }
      endIndex += i
      result.add(text.subSequence(i, endIndex).toString())
      i = endIndex
    }
    return result
  }

  private fun <K, V> MutableMap<K, V>.putIfMissing(key: K, value: V) {
    if (!containsKey(key)) {
      put(key, value)
    }
  }
}
