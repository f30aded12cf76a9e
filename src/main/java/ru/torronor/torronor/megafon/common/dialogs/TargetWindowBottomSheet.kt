/*
 * Shows a bottom sheet built from a TargetWindowResponse, with a title, an optional description,
 * an action button, an optional advantages list and one media block that plays a video with
 * ExoPlayer or shows an image or GIF with Glide. newInstance packs the response, a media file path
 * and a direction string into the fragment arguments, and lazy properties read them back on first
 * use in onViewCreated. Status updates go to the activity-scoped HomeViewModel when the view is
 * built and when the button is tapped. The player exists only for video and is released in
 * onDismiss, while onCreateDialog fixes the sheet open, expanded and rounded at the top.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.recyclerview_adapter.TargetWindowAdapter
import ru.torronor.torronor.megafon.databinding.SheetTargetWindowBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.TargetWindowResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.ui.BaseBottomSheetDialogFragment

class TargetWindowBottomSheet : BaseBottomSheetDialogFragment<SheetTargetWindowBinding>() {

    companion object {
        private const val TAG: String = "TargetWindowBottomSheet"
        private const val TARGET_WINDOW = "target_window"
        private const val PATH_TO_MEDIA_FILE = "path_to_media_file"
        private const val WINDOW_DIRECTION_TYPE = "window_direction_type"
        const val MAIN_TAG = "Main:TargetWindowBottomSheet"
        const val WALLET_TAG = "Wallet:TargetWindowBottomSheet"
        const val MAIN_DIRECTION = "main"
        const val WALLET_DIRECTION = "wallet"

        /**
         * Data goes through the arguments bundle rather than constructor fields, so it survives
         * fragment recreation. The keys are private, so only this factory and the lazy readers
         * below agree on them, and the response is read back with getParcelable.
         */
        fun newInstance(
            target: TargetWindowResponse,
            pathToFile: String,
            windowDirectionType: String
        ): TargetWindowBottomSheet {
            return TargetWindowBottomSheet().apply {
                arguments = bundleOf(
                    TARGET_WINDOW to target,
                    PATH_TO_MEDIA_FILE to pathToFile,
                    WINDOW_DIRECTION_TYPE to windowDirectionType
                )
            }
        }
    }

    /**
     * Non-null only for the VIDEO case, from onViewCreated until onDismiss.
     */
    private var player: SimpleExoPlayer? = null
    private val targetWindowAdapter: TargetWindowAdapter by lazy { TargetWindowAdapter() }
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Lazy, so the bundle is read once. It yields null if the arguments hold no such key.
     */
    private val filePath: String? by lazy { arguments?.getString(PATH_TO_MEDIA_FILE) }
    private val model: TargetWindowResponse? by lazy {
        // API 33 and newer use the typed getParcelable overload; older versions use the deprecated
        // untyped one. requireArguments throws if the fragment has no arguments, unlike the
        // nullable reads of filePath and windowDirectionType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                TARGET_WINDOW,
                TargetWindowResponse::class.java
            )
        } else {
            @Suppress("DEPRECATION") requireArguments().getParcelable(TARGET_WINDOW)
        }
    }
    private val windowDirectionType: String? by lazy { arguments?.getString(WINDOW_DIRECTION_TYPE) }

    override val bindingInflater: (LayoutInflater) -> SheetTargetWindowBinding
        get() = SheetTargetWindowBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends status 3 for this target and direction every time the view is created, which
        // includes recreation.
        model?.let {
            homeViewModel.updateTargetWindowStatus(
                it.target_id,
                3,
                windowDirectionType.toString()
            )
        }

        binding.title.text = model?.title
        // Hidden for both null and empty text, so a description of "" takes no space.
        binding.description.isVisible = !(model?.description.isNullOrEmpty())
        binding.description.text = model?.description
        binding.button.text = model?.button_text

        binding.button.setOnClickListener {
            model?.let { target ->
                homeViewModel.updateTargetWindowStatus(
                    target.target_id,
                    5,
                    windowDirectionType.toString()
                )
                // Dismissing first closes the sheet before any external activity opens, and
                // onDismiss releases the player.
                this.dismiss()
                val link = target.deeplink
                if (!link.isNullOrEmpty()) {
                    // The link is opened with ACTION_VIEW for whatever scheme it holds. If no
                    // activity handles it, the exception is caught and nothing more happens.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    try {
                        requireContext().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }

        binding.close.setOnClickListener {
            this.dismiss()
        }

        // The container shows whenever the advantages object exists, even with no items. The
        // adapter is attached and filled only when items is non-empty.
        binding.infoListContent.isVisible = model?.advantages != null
        binding.infoContentTitle.text = model?.advantages?.title
        if (!model?.advantages?.items.isNullOrEmpty()) {
            binding.recyclerView.adapter = targetWindowAdapter
            targetWindowAdapter.setList(model?.advantages?.items ?: emptyList())
        }

        // A null model, or any media type other than VIDEO or IMG, falls through to the GIF
        // branch.
        when (model?.enumMediaType) {
            TargetWindowResponse.MediaType.VIDEO -> {
                player = SimpleExoPlayer.Builder(requireContext()).build()
                binding.playerView.player = player
                val item = MediaItem.fromUri(filePath!!.toUri())
                player?.setMediaItem(item)
                player?.prepare()
                // Playback starts as soon as preparation finishes, and REPEAT_MODE_ALL loops the
                // single item without end.
                player?.playWhenReady = true
                player?.repeatMode = Player.REPEAT_MODE_ALL
                binding.imageContainer.isVisible = false
                binding.playerContainer.isVisible = true
            }
            TargetWindowResponse.MediaType.IMG -> {
                Glide.with(requireContext())
                    .load(filePath)
                    .into(binding.image)
                binding.imageContainer.isVisible = true
                binding.playerContainer.isVisible = false
            }
            else -> {
                Glide.with(requireContext())
                    .asGif()
                    .load(filePath)
                    .into(binding.image)
                binding.imageContainer.isVisible = true
                binding.playerContainer.isVisible = false
            }
        }
    }

    /**
     * Releasing frees the player's resources. Setting it to null keeps a later dismiss from
     * touching a released instance.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        player?.release()
        player = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Clearing the window background lets the rounded drawable set below show its corners.
        dialog.window?.setBackgroundDrawable(null)

        // The sheet container is looked up once the dialog shows and is forced to STATE_EXPANDED,
        // so it opens at full height instead of peeking.
        dialog.setOnShowListener {
            val bottomSheet: FrameLayout? =
                dialog.findViewById(R.id.design_bottom_sheet)
            bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
            val radius = resources.getDimension(R.dimen.bottom_sheet_top_corner_size_40)
            // Only the top two corners are rounded with the dimen radius; the bottom corners stay
            // square.
            bottomSheet?.background = MaterialShapeDrawable(
                ShapeAppearanceModel.builder(requireContext(), 0, 0)
                    .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    .setTopRightCorner(CornerFamily.ROUNDED, radius)
                    .build()
            )
        }
        // With outside touches ignored and dragging disabled, the close button and the action
        // button are the sheet's own ways to dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.behavior.isDraggable = false
        return dialog
    }
}
