/*
 * Registers the four shared-content view models with Koin as factories, so each injection builds a
 * fresh instance whose single constructor argument is resolved from the container by get().
 */
package ru.mivitra.feature.sharedcontent.di

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

import ru.mivitra.feature.sharedcontent.docscontent.DocsContentViewModel
import ru.mivitra.feature.sharedcontent.linkscontent.LinksContentViewModel
import ru.mivitra.feature.sharedcontent.mediacontent.MediaContentViewModel
import ru.mivitra.feature.sharedcontent.sharedcontent.SharedContentViewModel

val sharedContentModule: KoinContext.() -> ModuleDefinition = module {
    factory { SharedContentViewModel(get()) }
    factory { MediaContentViewModel(get()) }
    factory { DocsContentViewModel(get()) }
    factory { LinksContentViewModel(get()) }
}
