/*
 * Bottom sheet that shows a horizontal header row of each pack's heading sticker above a
 * four-column grid of one pack's stickers. onCreateDialog reads the packs from the injected data
 * source, sets up the grid adapter, then the header, then shows the default pack, and finally sets
 * the peek height. Tapping a header entry swaps the grid to that pack through updateStickers.
 * Tapping a sticker reports the pack and sticker to listener and closes the sheet.
 */
package ru.mivitra.android.chat.stickerpack.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import ru.mivitra.android.chat.stickerpack.R
import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.android.chat.stickerpack.api.dto.sticker.Sticker
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.StickerPack
import ru.mivitra.android.chat.stickerpack.databinding.ChatStickersPanelBaseBinding
import ru.mivitra.android.chat.stickerpack.ui.header.HeaderStickerAdapter
import ru.mivitra.android.chat.stickerpack.ui.header.HeaderStickerViewHolder
import ru.mivitra.android.chat.stickerpack.ui.sticker.StickerAdapter

class StickersBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val stickersDataSource: StickersDataSource by inject()

    /**
     * Null until initStickerRecyclerView runs; updateStickers skips it while null, so it must
     * exist before initDefaultTab.
     */
    private var stickerAdapter: StickerAdapter? = null
    private var headerAdapter: HeaderStickerAdapter? = null

    /**
     * Assigned from outside and never saved in arguments; while null, a picked sticker still
     * dismisses the sheet but reports nothing.
     */
    var listener: StickersPanelListener? = null

    companion object {
        const val TAG: String = "StickersBottomSheetDialogFragment"
        private const val STICKERS_NUMBER_OF_COLUMNS: Int = 4

        fun newInstance(): StickersBottomSheetDialogFragment {
            return StickersBottomSheetDialogFragment().apply {
                arguments = bundleOf()
            }
        }

        fun show(
            fragment: Fragment,
            requestCode: Int,
            tag: String = TAG
        ) {
            // With no fragment manager on the given fragment, nothing is shown.
            fragment.fragmentManager?.let {
                newInstance().apply {
                    setTargetFragment(fragment, requestCode)
                }.show(it, tag)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ChatStickersPanelBaseBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setContentView(binding.root)
        val stickersRv = binding.stickersRv
        val headerStickersRv = binding.headerStickersRv
        // Every later index into this list, for header taps and the default tab, throws if it is
        // out of range, so an empty list fails at initDefaultTab.
        val stickerPacks = stickersDataSource.stickers

        // The grid adapter must be created before initDefaultTab, or the default pack would be set
        // on a null adapter and silently dropped.
        initStickerRecyclerView(stickersRv)
        initHeaderStickerRecyclerView(headerStickersRv, stickerPacks)
        initDefaultTab(stickerPacks)

        // If the Material container view is not found, the peek height keeps its default.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // getDimension returns pixels despite the variable name, and toInt truncates, e.g.
            // 200.7 becomes 200.
            val heightDp =
                resources.getDimension(R.dimen.chat_stickers_panel_min_height).toInt()

            behavior.peekHeight = heightDp
        }

        return dialog
    }

    private fun initStickerRecyclerView(rv: RecyclerView) {
        // Reports first, then dismisses, so the listener sees the pick before the dialog goes
        // away.
        stickerAdapter = StickerAdapter(fun(stickerPack: StickerPack, sticker: Sticker) {
            listener?.onStickerSelect(stickerPack, sticker)
            dismiss()
        })

        rv.adapter = stickerAdapter
        rv.layoutManager = GridLayoutManager(context, STICKERS_NUMBER_OF_COLUMNS)
        rv.layoutManager
    }

    private fun initHeaderStickerRecyclerView(
        rv: RecyclerView,
        stickerPacks: List<StickerPack>
    ) {
        // The click index maps straight into stickerPacks, e.g. tapping header position 2 shows
        // stickerPacks[2].
        val adapter = HeaderStickerAdapter {
            updateStickers(stickerPacks[it])
        }

        // Built in the same order as stickerPacks, so header positions and pack indices match.
        adapter.headerStickers = stickerPacks.map { it.headingSticker }

        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter

        headerAdapter = adapter
    }

    private fun initDefaultTab(stickerPacks: List<StickerPack>) {
        // Opens on the pack at HeaderStickerViewHolder.selectedPack, which must be a valid index
        // into stickerPacks.
        updateStickers(stickerPacks[HeaderStickerViewHolder.selectedPack])
    }

    private fun updateStickers(stickerPackage: StickerPack) {
        stickerAdapter?.let {
            it.stickerPack = stickerPackage
            it.notifyDataSetChanged()
        }

        // Redraws the whole header row as well, so every header item is rebound after a pack
        // change.
        headerAdapter?.notifyDataSetChanged()
    }
}
