package ru.torronor.torronor.megafon.common.custom_map.model

import android.content.Context
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.isLightTheme

/**
 * The map's style as JSON: the dark one (res/raw/map_style_dark.json) in the night theme, null
 * (the map's own style) in the day theme.
 */
fun Context.getMapStyle(): String? =
    if (isLightTheme()) null
    else resources.openRawResource(R.raw.map_style_dark).bufferedReader().use { it.readText() }
