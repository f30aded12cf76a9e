/*
 * Hands a ProfileScope straight to the provider and returns its stream of shared-file lists
 * unchanged, adding no logic of its own.
 */
package ru.mivitra.rbgroupchatprofile.sharedfiles.domain

import io.reactivex.Observable

import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.provider.RbSharedFilesProvider

internal class RbSharedFilesInteractor(private val provider: RbSharedFilesProvider) {

    fun getSharedFiles(scope: ProfileScope): Observable<List<RbSharedFile>> = provider.getSharedFiles(scope)
}
