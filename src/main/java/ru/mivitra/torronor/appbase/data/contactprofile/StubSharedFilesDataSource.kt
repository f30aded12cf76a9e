/*
 * Returns the same fixed list of four shared files for any profile scope, alternating images and
 * videos with ids 0 to 3. The list comes as an Observable that emits once and completes, and
 * nothing here ever adds to or changes it.
 */
package ru.mivitra.torronor.appbase.data.contactprofile

import io.reactivex.Observable
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.provider.RbSharedFilesProvider

class StubSharedFilesDataSource: RbSharedFilesProvider {
    override fun getSharedFiles(scope: ProfileScope): Observable<List<RbSharedFile>> {
        // Each call builds a new list, and every subscriber to one returned Observable receives
        // that same list.
        return Observable.just(
            listOf(
                RbSharedFile.Image(
                    0,
                    "https://images.pexels.com/photos/1806766/pexels-photo-1806766.jpeg"
                ),
                RbSharedFile.Video(
                    1,
                    "https://images.pexels.com/photos/990349/pexels-photo-990349.jpeg",
                    ""
                ),
                RbSharedFile.Image(
                    2,
                    "https://images.pexels.com/photos/799463/pexels-photo-799463.jpeg"
                ),
                RbSharedFile.Video(
                    3,
                    "https://images.pexels.com/photos/87584/pexels-photo-87584.jpeg",
                    ""
                )
            )
        )
    }

}
