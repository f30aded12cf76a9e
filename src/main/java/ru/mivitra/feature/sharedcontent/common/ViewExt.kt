package ru.mivitra.feature.sharedcontent.common

import android.view.View

import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SelectedContent
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInfo

/**
 * Makes the view VISIBLE unless it already is, so an unchanged view is not laid out again.
 */
fun View.showViewIfNotYet() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * Makes the view GONE unless it already is.
 */
fun View.hideViewIfNotYet() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

@JvmName("showViewIfNotYetFor")
fun showViewIfNotYet(view: View) = view.showViewIfNotYet()

@JvmName("hideViewIfNotYetFor")
fun hideViewIfNotYet(view: View) = view.hideViewIfNotYet()

/**
 * How many items of all kinds are selected.
 */
fun SelectedContent.totalAmount(): Int = mediaIds.size + docIds.size + linkIds.size

fun SharedContentInfo.isAnyContentExists(): Boolean = isMediaExists || isDocsExists || isLinksExists
