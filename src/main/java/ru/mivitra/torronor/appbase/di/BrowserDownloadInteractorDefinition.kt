/*
 * Koin factory that ignores its parameters and builds a new BrowserDownloadInteractor, which takes
 * no dependencies, on each call.
 */
package ru.mivitra.torronor.appbase.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.torronor.appbase.ui.browser.data.BrowserDownloadInteractor

internal object BrowserDownloadInteractorDefinition : (ParameterList) -> BrowserDownloadInteractor {
    override fun invoke(p1: ParameterList): BrowserDownloadInteractor = BrowserDownloadInteractor()
}
