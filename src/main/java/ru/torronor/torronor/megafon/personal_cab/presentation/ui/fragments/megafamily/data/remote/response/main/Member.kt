/*
 * Describes one family member as a Parcelable value that can be carried in Android bundles.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * distribution_status is nullable and falls back to false only when a Kotlin caller omits it.
 */
@Parcelize
data class Member(
    val child_id: String,
    val child_subs_id: Int,
    val child_name: String?,
    val status: Int,
    val distribution_status: Boolean? = false
) : Parcelable
