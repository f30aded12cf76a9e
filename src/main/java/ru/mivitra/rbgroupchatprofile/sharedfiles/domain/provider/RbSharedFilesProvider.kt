/*
 * Declares the source of a contact's or group's shared files, given a ProfileScope, as an RxJava
 * Observable of lists.
 */
package ru.mivitra.rbgroupchatprofile.sharedfiles.domain.provider

import io.reactivex.Observable
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile

interface RbSharedFilesProvider {

	fun getSharedFiles(scope: ProfileScope): Observable<List<RbSharedFile>>

}
