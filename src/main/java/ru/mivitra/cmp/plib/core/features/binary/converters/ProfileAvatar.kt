/*
 * Builds the profile-avatar requests. A download can target a given profileId, while an upload is
 * allowed only when no profileId is set.
 */
package ru.mivitra.cmp.plib.core.features.binary.converters

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plibwrapper.FS_GetAvatar_Req
import ru.mivitra.cmp.plibwrapper.FS_PutAvatar_Req

internal val BinaryFragment.ProfileAvatar.downloadReq
    get() = FS_GetAvatar_Req().apply {
        // With a null profileId, number keeps the request's default.
        profileId?.let {
            number = it
        }
    }

internal val BinaryFragment.ProfileAvatar.uploadReq: FS_PutAvatar_Req
    get() {
        // Any non-null profileId fails with BadRequest before a request is built.
        profileId?.let { throw TorronorException.BadRequest("Attempt to set avatar for another user [$profileId].") }
    return FS_PutAvatar_Req()
}
