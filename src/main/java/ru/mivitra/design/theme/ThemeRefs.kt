/*
 * Pairs the light and dark theme ids that DefaultThemeUtils applies.
 */
package ru.mivitra.design.theme

data class ThemeRefs(
    val light: Int = 0,
    val dark: Int = 0
)
