/*
 * Bundles what each CardViewHolder needs from its owner: the Glide manager, click callbacks, and
 * two LiveData maps of per-card operation statuses keyed by card uniqueHash. A null onCardClick
 * makes rows non-clickable.
 */
package ru.mivitra.finances.mycards

import androidx.lifecycle.LiveData
import com.bumptech.glide.RequestManager
import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent

class CardViewHolderSettings(
    val glideRequestManager: RequestManager,
    val onCardClick: ((Card) -> Unit)?,
    val onSetDefaultClick: (Card) -> Unit,
    val onRemoveClick: (Card) -> Unit,
    val setDefaultCardStatusesAttachedToLifeCycle: LiveData<Map<String, SingleEvent<LceStatus<Card>>>>,
    val removeCardStatusesAttachedToLifeCycle: LiveData<Map<String, SingleEvent<LceStatus<Card>>>>
)
