/*
 * Passes the profile scope straight to the provider and returns its stream of shared-file lists
 * unchanged, adding no caching, filtering or error handling.
 */
package ru.mivitra.sharedfiles.domain

import io.reactivex.Observable
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.sharedfiles.domain.model.SharedFile
import ru.mivitra.sharedfiles.domain.provider.SharedFilesProvider

class SharedFilesInteractor(
    private val provider: SharedFilesProvider
) {
    fun getSharedFiles(scope: ProfileScope): Observable<List<SharedFile>> {
        return provider.getSharedFiles(scope)
    }
}
