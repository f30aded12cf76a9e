/*
 * Checks whether a permission string, such as the camera permission, is currently granted to the
 * app for the given context.
 */
@file:JvmName("PermissionUtils")

package ru.mivitra.camera.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

const val PERMISSION_CAMERA = Manifest.permission.CAMERA

fun String.checkPermission(context: Context) =
    ContextCompat.checkSelfPermission(
        context, this
    ) == PackageManager.PERMISSION_GRANTED
