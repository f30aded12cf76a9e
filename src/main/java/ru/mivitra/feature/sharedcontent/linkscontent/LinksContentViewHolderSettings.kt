/*
 * Bundles the shared inputs each links-content view holder uses: the Glide loading setup, the
 * actions callback and the two LiveData of selection state.
 */
package ru.mivitra.feature.sharedcontent.linkscontent

import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

class LinksContentViewHolderSettings(
    val glideRequestManager: RequestManager,
    val glideRequestOptions: RequestOptions,
    val animDurationInMs: Int,
    val actions: LinksContentActions,
    val selectedLinksIdsLiveData: MutableLiveData<Set<Long>>,
    val isSelectionContentModeOnLiveData: MutableLiveData<Boolean>
)
