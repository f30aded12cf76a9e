/*
 * Contract for whatever supplies the observable list of shared files for a given profile scope.
 */
package ru.mivitra.sharedfiles.domain.provider

import io.reactivex.Observable
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.sharedfiles.domain.model.SharedFile

interface SharedFilesProvider {
    fun getSharedFiles(scope: ProfileScope): Observable<List<SharedFile>>
}
