/*
 * Parcelable FAQ section holding a title and its list of QaPairs entries.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashbackFaq(
    val title: String,
    val qa_pairs: List<QaPairs>
) : Parcelable
