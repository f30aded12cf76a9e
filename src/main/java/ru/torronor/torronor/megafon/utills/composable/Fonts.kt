/*
 * Defines the two Roboto weights used by Compose text.
 */
package ru.torronor.torronor.megafon.utills.composable

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import ru.torronor.torronor.megafon.R

/** The app's text fonts for Compose screens. */
val robotoRegular: FontFamily = FontFamily(Font(R.font.roboto))
val robotoMedium: FontFamily = FontFamily(Font(R.font.roboto_medium))

/**
 * The capitalised aliases return the same FontFamily instances, with JVM names that keep the Java
 * getters distinct.
 */
val RobotoRegular: FontFamily @JvmName("robotoRegularFamily") get() = robotoRegular
val RobotoMedium: FontFamily @JvmName("robotoMediumFamily") get() = robotoMedium

@JvmName("robotoRegularFont")
fun getRobotoRegular(): FontFamily = robotoRegular
