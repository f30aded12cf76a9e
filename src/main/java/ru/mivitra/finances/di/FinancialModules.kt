/*
 * Registers three interactors with Koin, each built from one dependency that get() resolves by
 * type from whatever module provides it.
 */
package ru.mivitra.finances.di

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module
import ru.mivitra.finances.interactors.categories.CategoriesInteractor
import ru.mivitra.finances.interactors.paymentshistory.PaymentsHistoryInteractor
import ru.mivitra.finances.interactors.shops.ShopsInteractor

/**
 * Модуль системы "Финансы"
 */
val financialLazyModule: (KoinContext) -> ModuleDefinition = module {

    // A factory gives every injection its own new interactor instead of sharing one instance.
    factory {
        ShopsInteractor(get())
    }

    factory {
        CategoriesInteractor(get())
    }

    factory {
        PaymentsHistoryInteractor(get())
    }
}
