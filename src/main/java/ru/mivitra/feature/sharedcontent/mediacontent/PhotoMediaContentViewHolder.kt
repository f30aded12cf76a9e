/*
 * Photo item holder that adds nothing to the shared media holder's binding and recycling.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import ru.mivitra.feature.sharedcontent.databinding.ScMediaContentPhotoBinding

internal class PhotoMediaContentViewHolder(
    binding: ScMediaContentPhotoBinding,
    settings: MediaContentViewHolderSettings
) : MediaContentViewHolder(binding, settings)
