/*
 * Lists three kinds of photo action: OPEN, LOAD and MAKE.
 */
package ru.mivitra.profile.data

enum class TypeActionPhoto {
    OPEN,
    LOAD,
    MAKE
}
