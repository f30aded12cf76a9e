/*
 * Bundles what media holders share: Glide loading setup, preview animation duration, the actions
 * target, and the LiveData for the selected ids and selection mode.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

class MediaContentViewHolderSettings(
    val glideRequestManager: RequestManager,
    val glideRequestOptions: RequestOptions,
    val animDurationInMs: Int,
    val actions: MediaContentActions,
    val selectedMediaIdsLiveData: MutableLiveData<Set<Long>>,
    val isSelectionContentModeOnLiveData: MutableLiveData<Boolean>
)
