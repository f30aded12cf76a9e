/*
 * Lists shared files as tiles and reports clicks as files: each holder gets this adapter's
 * onClick, which looks up the clicked position in the current items and passes that file to
 * onFileClick.
 */
package ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.recycler

import ru.mivitra.torronor.shared.android.view.adapter.BaseAdapter
import ru.mivitra.components.commons.view.adapter.diffedListBy
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile
import ru.mivitra.rolebasedgroupchat.databinding.ItemSharedfilesBinding

internal class RbSharedFilesAdapter(
    private val onFileClick: (item: RbSharedFile) -> Unit
) : BaseAdapter<RbSharedFileViewHolder, ItemSharedfilesBinding>(
    ItemSharedfilesBinding::inflate
) {

    var items: List<RbSharedFile> by diffedListBy(RbSharedFile::id)

    override fun getItemCount(): Int = items.size

    override fun provideViewHolder(
        binding: ItemSharedfilesBinding,
        viewType: Int
    ): RbSharedFileViewHolder {
        return RbSharedFileViewHolder(binding, this::onClick)
    }

    override fun onBindViewHolder(holder: RbSharedFileViewHolder, position: Int) {
        holder.bind(items[position])
    }

    private fun onClick(position: Int) {
        // Reads items when the click happens, so the position must be valid for the list held at
        // that moment.
        onFileClick.invoke(items[position])
    }
}
