// Stand-in for Koin 1.x, written from this project's callers (Koin 1.x is not served here).
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.dsl.context.ModuleDefinition

/** The Context given to startKoin(androidContext, modules). */
fun ModuleDefinition.androidContext(): Context = get()

/** The Application given to startKoin(androidContext, modules). */
fun ModuleDefinition.androidApplication(): Application = get()
