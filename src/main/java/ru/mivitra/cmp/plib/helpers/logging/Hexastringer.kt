/*
 * Renders bytes and integers as hex text for log output. decode walks a byte array once,
 * collecting printable ASCII into a quoted run and other bytes into a bracketed hex group, and it
 * flushes one buffer whenever the other kind of byte arrives. It relies on Byte.toHex for every
 * hex digit pair. The Int and Long formatters build on each other: a Long becomes an Int, the Int
 * is split into two 16-bit halves, and each half is printed as two bytes.
 */
package ru.mivitra.cmp.plib.helpers.logging

/**
 * Dumps the bytes as text: runs of printable ASCII go out quoted, everything else as bracketed hex groups.
 */
fun ByteArray.decode(
    count: Int = size,
    upperCase: Boolean = false, // A-F or a-f
    hexDelimiter: String? = " ",
    align: String? = "0",
    prefix: String? = null, // "\\x"
    postfix: String? = null,
    asHex: Boolean = false,
): String {
  val bufferOut = StringBuilder()
  val bufferHex = StringBuilder()
  val bufferAscii = StringBuilder()
  // Bytes past count are still visited, but they are skipped once counter goes negative, so the
  // loop never stops early.
  var counter = count
  forEach {
    // Negative bytes sign-extend to chars far above '~', so they always take the hex branch.
    val char = it.toInt().toChar()
    counter--
    when {
      counter < 0 -> {
        return@forEach
      }

      ' ' <= char && char <= '~' && !asHex -> {
        if (bufferHex.isNotEmpty()) {
          bufferOut.append('[')
          bufferOut.append(bufferHex)
          bufferOut.append("]\n")
          bufferHex.clear()
        }
        bufferAscii.append(char)
      }

      else -> {
        if (bufferAscii.isNotEmpty()) {
          // Only runs of two or more printable chars are quoted, and a lone one joins the hex
          // group: 'A',0x00 gives [41 00], while 'A','B',0x00 gives "AB" and then [00].
          if (bufferAscii.length > 1) {
            bufferOut.append('"')
            bufferOut.append(bufferAscii)
            bufferOut.append("\"\n")
            bufferAscii.clear()
          } else {
            if (bufferHex.isNotEmpty() && hexDelimiter != null)
              bufferHex.append(hexDelimiter)

            if (prefix != null)
              bufferHex.append(prefix)

            bufferHex.append(
                bufferAscii[0].code.toByte().toHex(
                    upperCase,
                    null,
                    null,
                ),
            )

            if (postfix != null)
              bufferHex.append(postfix)

            bufferAscii.clear()
          }
        }

        if (bufferHex.isNotEmpty() && hexDelimiter != null)
          bufferHex.append(hexDelimiter)

        if (prefix != null)
          bufferHex.append(prefix)

        bufferHex.append(
            it.toHex(
                upperCase,
                null,
                null,
            ),
        )

        if (postfix != null)
          bufferHex.append(postfix)
      }
    }
  }
  // Each branch clears the other buffer, so at most one of these two final flushes writes
  // anything.
  if (bufferHex.isNotEmpty()) {
    bufferOut.append('[')
    bufferOut.append(bufferHex)
    bufferOut.append("]\n")
    bufferHex.clear()
  }
  if (bufferAscii.isNotEmpty()) {
    bufferOut.append('"')
    bufferOut.append(bufferAscii)
    bufferOut.append("\"\n")
    bufferAscii.clear()
  }

  if (count < this.size) {
    bufferOut.append("...[shown $count bytes of ${this.size} total]")
  }

  bufferOut.insert(0, '\n')

  return bufferOut.toString()
}

private const val hexDigits = "0123456789ABCDEF"
private val hexCharsUpper: CharArray = hexDigits.toCharArray()
private val hexCharsLower: CharArray = hexDigits
    .lowercase()
    .toCharArray()

fun Byte.toHex(
    upperCase: Boolean = true,
    prefix: String? = "0x",
    postfix: String? = null,
): String {
  val bufferOut = StringBuilder()
  val hexChars = if (upperCase) hexCharsUpper else hexCharsLower
  val hexValue = toInt()
  // Masking before the shift drops the sign-extension bits: byte -1 becomes 0xFF, giving nibbles F
  // and F.
  val nibble = (hexValue and 0xF0) ushr 4
  if (prefix != null)
    bufferOut.append(prefix)
  bufferOut.append(
      hexChars[nibble],
  )
  bufferOut.append(
      hexChars[hexValue and 0x0f],
  )
  if (postfix != null)
    bufferOut.append(postfix)
  return bufferOut.toString()
}

fun Int.toInt16Hex(
    upperCase: Boolean = true,
    prefix: String? = "0x",
    postfix: String? = null,
): String {
  return buildString {
    if (prefix != null)
      append(prefix)
    val hi = this@toInt16Hex ushr 8
    // lo is the low 8 bits, and hi.toByte keeps only bits 8-15, so 0x1234 gives 1234 and any
    // higher bits are not shown.
    val lo = this@toInt16Hex - hi * 256

    append(hi.toByte().toHex(upperCase, null, null))
    append(lo.toByte().toHex(upperCase, null, null))

    if (postfix != null)
      append(postfix)
  }
}

fun Int.toHex(
    upperCase: Boolean = true,
    prefix: String? = "0x",
    postfix: String? = null,
): String {
  return buildString {
    if (prefix != null)
      append(prefix)

    // Unsigned math keeps the halves non-negative: -1 splits into 0xFFFF and 0xFFFF and prints
    // FFFFFFFF.
    val hi = this@toHex.toUInt() shr 16
    val lo = this@toHex.toUInt() - (hi shl 16)
    append(hi.toInt().toInt16Hex(upperCase, null, null))
    append(lo.toInt().toInt16Hex(upperCase, null, null))

    if (postfix != null)
      append(postfix)
  }
}

fun Long.toHex(
    upperCase: Boolean = true,
    prefix: String? = "0x",
    postfix: String? = null,
): String {
  // Only the low 32 bits of the Long are printed.
  return toInt().toHex(upperCase, prefix, postfix)
}
