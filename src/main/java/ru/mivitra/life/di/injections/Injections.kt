package ru.mivitra.life.di.injections

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.life.di.injections.components.injectInCallLog
import ru.mivitra.life.di.injections.components.injectInChat
import ru.mivitra.life.di.injections.components.injectInChatList
import ru.mivitra.life.di.injections.components.injectInContactProfile
import ru.mivitra.life.di.injections.components.injectInContactsList
import ru.mivitra.life.di.injections.components.injectInDialer
import ru.mivitra.life.di.injections.components.injectInDomainInteractors
import ru.mivitra.life.di.injections.components.injectInNotifications
import ru.mivitra.life.di.injections.components.injectInProfile
import ru.mivitra.life.di.injections.components.injectInRegistrationModule
import ru.mivitra.life.di.injections.components.injectInSettings
import ru.mivitra.life.di.injections.components.injectInSipCall
import ru.mivitra.life.di.injections.components.injectTapHints

/**
 * Keep all injection modules here
 */
val injections: List<(KoinContext) -> ModuleDefinition> = listOf(
    injectInContactProfile,
    injectInContactsList,
    injectInProfile,
    injectInChat,
    injectInChatList,
    injectInDomainInteractors,
    injectInSipCall,
    injectInSettings,
    injectInRegistrationModule,
    injectInCallLog,
    injectInDialer,
    injectInNotifications,
    injectTapHints
)
