package ru.mivitra.android.chat.stickerpack.api.dto.stickerpack

import android.content.Context
import android.net.Uri

/** A pack whose pictures are the app's drawables. */
abstract class ResourceStickerPack(private val context: Context) : StickerPack() {

    /** This drawable id as an android.resource URI, which an ImageView shows. */
    protected val Int.toUri: Uri
        get() = Uri.parse("android.resource://${context.packageName}/$this")
}
