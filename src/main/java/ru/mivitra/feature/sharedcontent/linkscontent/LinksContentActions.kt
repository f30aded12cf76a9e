/*
 * Callbacks for link rows: showing a toast, selecting and unselecting by id, and opening a Uri
 * with a fallback message resource.
 */
package ru.mivitra.feature.sharedcontent.linkscontent

import android.net.Uri

interface LinksContentActions {

    fun showLongToast(textRes: Int)

    fun selectLinkContent(id: Long)

    fun unselectLinkContent(id: Long)

    fun openUri(uri: Uri, noAppToOpenUriTextRes: Int)
}
