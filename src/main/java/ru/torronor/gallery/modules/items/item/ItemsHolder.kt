/*
 * View holder for one media cell: it sets the checkbox from the model, shows or hides the video
 * marker, draws a thumbnail and forwards image taps to the adapter's delegate. It also implements
 * ThumbnailProvider itself by passing every request to the provider resolved from Koin when the
 * holder is built.
 */
package ru.torronor.gallery.modules.items.item

import android.graphics.Bitmap
import android.net.Uri
import ru.mivitra.torronor.shared.android.view.adapter.BaseViewHolder
import ru.mivitra.shared.android.utils.setOnClick
import ru.torronor.gallery.databinding.MgItemMediaBinding
import ru.torronor.gallery.interactors.thumbnails.ThumbnailProvider
import ru.torronor.gallery.models.local.ItemModel
import ru.torronor.gallery.utils.loadImage
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

internal class ItemsHolder(
        private val binding: MgItemMediaBinding
) : BaseViewHolder(binding.root), ThumbnailProvider {

    // Resolved eagerly from the standalone Koin context
    private val thumbnailProvider: ThumbnailProvider =
            StandAloneContext.getKoin().koinContext.instanceRegistry.resolve(
                    InstanceRequest("", ThumbnailProvider::class, null, emptyParameterDefinition()))

    fun bindView(model: ItemModel, delegate: ItemsAdapter.Delegate) {
        with(binding) {
            // The checked state is read from the model on every bind. A recycled cell therefore
            // shows the selection stored in ItemModel, not the state left over from its previous
            // item.
            selectButton.isChecked = model.isSelected
            videoButton.setVisibility(model.visibilityVideoButton)

            // Load miniature
            provideBitmap(model.externalContentUri, model.mediaId)?.let {
                // The image is loaded only when a non-null bitmap comes back. With null, the load
                // is skipped.
                backgroundImageView.loadImage(it)
            }
            backgroundImageView.setOnClick {
                // The holder never toggles the checkbox itself. It passes its current adapter
                // position and the checkbox, and the adapter sets the new state.
                delegate.invoke(adapterPosition, selectButton)
            }
        }
    }

    override fun provideBitmap(externalUri: Uri, mediaId: Long): Bitmap? {
        return thumbnailProvider.provideBitmap(externalUri, mediaId)
    }
}
