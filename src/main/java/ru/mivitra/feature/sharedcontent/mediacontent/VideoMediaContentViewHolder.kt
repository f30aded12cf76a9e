/*
 * Video item holder that extends the shared holder with a duration label. The label is filled and
 * shown after the base binding and is hidden and cleared after the base recycling.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import ru.mivitra.feature.sharedcontent.common.hideViewIfNotYet
import ru.mivitra.feature.sharedcontent.common.showViewIfNotYet
import ru.mivitra.feature.sharedcontent.databinding.ScMediaContentVideoBinding
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContent
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaType

internal class VideoMediaContentViewHolder(
    binding: ScMediaContentVideoBinding,
    settings: MediaContentViewHolderSettings
) : MediaContentViewHolder(binding, settings) {

    private val durationLl: LinearLayoutCompat = binding.durationLl
    private val durationTv: AppCompatTextView = binding.durationTv

    override fun bindTo(mediaContent: MediaContent) {
        super.bindTo(mediaContent)
        setAndShowDuration(mediaContent)
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        hideAndClearDuration()
    }

    private fun setAndShowDuration(mediaContent: MediaContent) {
        // The cast throws if the item's type is not MediaType.Video, so only video items may be
        // bound here. For example, 125_000 ms gives 2 minutes and 125 % 60 = 5 seconds, so
        // "02:05". Minutes do not wrap into hours: 3_700_000 ms gives "61:40".
        val durationInMs = (mediaContent.type as MediaType.Video).durationInMs
        // Minutes and seconds of the duration itself (a date pattern would add the time zone's offset).
        durationTv.text = "%02d:%02d".format(durationInMs / 60_000, durationInMs / 1000 % 60)
        showViewIfNotYet(durationLl)
    }

    private fun hideAndClearDuration() {
        // Clearing the text on recycle means a reused holder shows no stale duration before its
        // next bind.
        hideViewIfNotYet(durationLl)
        durationTv.text = null
    }
}
