package ru.mivitra.shared.utils.common

private const val BYTES_IN_MEGABYTE = 1024L * 1024L

/**
 * A size in bytes as whole megabytes (rounded down).
 */
fun Long.toMegabytesLong(): Long = this / BYTES_IN_MEGABYTE
