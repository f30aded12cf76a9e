/*
 * Turns Google and Huawei LatLng values back into CustomMapLatLng.
 */
@file:JvmName("CustomMapLatLngKt")

package ru.torronor.torronor.megafon.common.custom_map.model

import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng

/**
 * LatLng has no zoom, so the result takes the default of 14.
 */
fun LatLng.toCustomMapLocation() = CustomMapLatLng(
    latitude = this.latitude,
    longitude = this.longitude
)

fun HuaweiLatLng.toCustomMapLocation() = CustomMapLatLng(
    latitude = this.latitude,
    longitude = this.longitude
)
