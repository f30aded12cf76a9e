/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers:
 * the size a decoded photo is given.
 */
package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

/** Each side times [scaleFactor]: 0.25 gives 1000x750 for 4000x3000. */
fun scaled(scaleFactor: Float): (Resolution) -> Resolution =
    { Resolution((it.width * scaleFactor).toInt(), (it.height * scaleFactor).toInt()) }
