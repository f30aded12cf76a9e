package ru.mivitra.android.chat.stickerpack.api.dto.stickerpack

import android.content.Context

/** A pack of the first app versions: its messages take the "#sticker#<id>" form. */
abstract class LegacyResourceStickerPack(context: Context) : ResourceStickerPack(context)
