/*
 * Builds the message-file upload and download requests, both keyed by the fragment's smId. A new
 * request is created on every read of either property.
 */
package ru.mivitra.cmp.plib.core.features.binary.converters

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plibwrapper.FS_GetMsgFile_Req
import ru.mivitra.cmp.plibwrapper.FS_PutMsgFile_Req

import timber.log.Timber

internal val BinaryFragment.MessageFile.uploadReq
    get() = FS_PutMsgFile_Req().apply {
        sm_id = smId

        // file_name is set only when filename is non-null; otherwise the request keeps its
        // default.
        filename?.let {
            file_name = it
        }

        Timber.tag("PLIB/RX").d("BinaryFragment.MessageFile.uploadReq sm_id=${sm_id}$")
    }

internal val BinaryFragment.MessageFile.downloadReq
    get() = FS_GetMsgFile_Req().apply {
        sm_id = this@downloadReq.smId
    }
