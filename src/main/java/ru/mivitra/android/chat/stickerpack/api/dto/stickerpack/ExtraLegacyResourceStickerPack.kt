package ru.mivitra.android.chat.stickerpack.api.dto.stickerpack

import android.content.Context

/** A pack added later: its messages take the id between private-use markers. */
abstract class ExtraLegacyResourceStickerPack(context: Context) : ResourceStickerPack(context)
