/*
 * Shows shared files in a recycler list, diffing each new items list by file id. Row clicks arrive
 * as positions and are mapped back to files for onFileClick.
 */
package ru.mivitra.sharedfiles.presentation.recycler

import ru.mivitra.contactprofile.databinding.ItemSharedfilesBinding
import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy
import ru.mivitra.sharedfiles.domain.model.SharedFile

internal class SharedFilesAdapter(
    private val onFileClick: (file: SharedFile) -> Unit,
) : BaseAdapter<SharedFileViewHolder, ItemSharedfilesBinding>(ItemSharedfilesBinding::inflate) {
    
    // List changes are diffed by file id
    var items by diffedListBy(SharedFile::id)
    
    override fun getItemCount() = items.size
    
    override fun provideViewHolder(
        binding: ItemSharedfilesBinding,
        viewType: Int,
    ): SharedFileViewHolder = SharedFileViewHolder(
        binding = binding, onClick = ::onClick
    )
    
    override fun onBindViewHolder(
        holder: SharedFileViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }
    
    /**
     * The file is looked up in the current items at click time, so the callback gets whatever sits
     * at that position now.
     */
    private fun onClick(position: Int) {
        onFileClick(items[position])
    }
}
