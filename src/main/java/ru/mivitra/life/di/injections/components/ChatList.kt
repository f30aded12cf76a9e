/*
 * Registers one shared ChatListComponent configuration with all defaults, replacing any earlier
 * definition.
 */
package ru.mivitra.life.di.injections.components

import org.koin.dsl.module.module
import ru.mivitra.chatslist.ChatListComponent

val injectInChatList = module {
    single(override = true) {
        ChatListComponent.Config(
        )
    }
}
