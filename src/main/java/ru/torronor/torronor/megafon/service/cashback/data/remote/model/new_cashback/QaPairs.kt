/*
 * Parcelable model holding one question and its answer as plain strings.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QaPairs(
    val question: String,
    val answer: String,
) : Parcelable
