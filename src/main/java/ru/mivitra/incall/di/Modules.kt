/*
 * Registers a Koin factory, so each injection builds a new CallScreenViewModel.
 */
package ru.mivitra.incall.di

import org.koin.dsl.module.module

import ru.mivitra.incall.presentation.CallScreenViewModel

val callScreenModule = module {
    factory { CallScreenViewModel(get()) }
}
