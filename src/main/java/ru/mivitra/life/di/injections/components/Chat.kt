/*
 * Registers the chat feature's configuration and its sticker panel. The chat Config is one shared
 * instance built from LifeAppConfig and a named Boolean flag. The sticker data source is also
 * shared, holding three resource packs and a formatter. Panel widgets are built per request from
 * values passed at lookup, all using that one data source.
 */
package ru.mivitra.life.di.injections.components

import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.android.chat.stickerpack.api.dto.stickerpack.ResourceStickerPack
import ru.mivitra.android.chat.stickerpack.domain.DefaultStickerMessageFormatter
import ru.mivitra.android.chat.stickerpack.domain.StickerSendListener
import ru.mivitra.android.chat.stickerpack.life.LifeStickersDataSource
import ru.mivitra.android.chat.stickerpack.life.LifeStickersPanelWidget
import ru.mivitra.android.chat.stickerpack.life.packs.BirdResourceStickerPack
import ru.mivitra.android.chat.stickerpack.life.packs.DudeResourceStickerPack
import ru.mivitra.android.chat.stickerpack.life.packs.NasreddinIshakResourceStickerPack
import ru.mivitra.android.chat.stickerpack.ui.StickerMessageFormatter
import ru.mivitra.android.chat.stickerpack.ui.StickersPanelWidget
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.life.di.LifeAppConfig

/**
 * Chat component dependency injection.
 */
val injectInChat = module {
    single(override = true) {
        val config = get<LifeAppConfig>()
        // Looked up by name, so a Boolean registered under exactly this name must exist when the
        // Config is first requested.
        val isTorronorGsmAvailable = get<Boolean>("isTorronorGsmAvailable")
        val supportVideoCalls = config.supportVideoCalls

        // The parameter between supportVideoCalls and the last two keeps its default value
        ChatComponent.Config(
            true,
            true,
            true,
            true,
            false,
            false,
            false,
            true,
            false,
            false,
            isTorronorGsmAvailable,
            supportVideoCalls,
            isSmsInSettingsSupported = false,
            isPollTestSectionVisible = false
        )
    }
    single<StickersDataSource> {
        val context = androidApplication()
        // The packs are handed to LifeStickersDataSource in this order.
        val stickerPacks = listOf<ResourceStickerPack>(
            DudeResourceStickerPack(context = context),
            NasreddinIshakResourceStickerPack(context = context),
            BirdResourceStickerPack(context = context)
        )
        LifeStickersDataSource(
            stickers = stickerPacks, formatter = get()
        )
    }
    // Each request gets a new formatter; the shared data source takes one when it is first
    // created.
    factory<StickerMessageFormatter> { DefaultStickerMessageFormatter() }
    // Callers must pass the fragment and the listener, in this order, when requesting the widget.
    factory<StickersPanelWidget> { (fragment: Fragment, stickerSendListener: StickerSendListener) ->
        LifeStickersPanelWidget(
            fragment = fragment, stickerSendListener = stickerSendListener, stickersDataSource = get()
        )
    }
}
