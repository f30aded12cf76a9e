/*
 * Copies a BinaryFragment's transfer fields into file-service requests. fillPutFileReq fills an
 * upload chunk and fillGetFileReq a download chunk, and each returns the same request object it
 * was given.
 */
package ru.mivitra.cmp.plib.core.features.binary.converters

import java.math.BigInteger

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.helpers.logging.decode
import ru.mivitra.cmp.plibwrapper.FS_GetFile_Req
import ru.mivitra.cmp.plibwrapper.FS_PutFile_Req
import ru.mivitra.cmp.plibwrapper.FS_PutMsgFile_Req
import ru.mivitra.cmp.plibwrapper.Function

import timber.log.Timber

/**
 * Throws IllegalStateOrData when data is null, before any request field is touched.
 */
internal fun BinaryFragment.fillPutFileReq(req: FS_PutFile_Req): Function {

    if (data == null) {
        throw TorronorException.IllegalStateOrData("FileService: PutFile requested but no ByteArray data provided")
    }

    req.hash = hash
    req.full_size = BigInteger.valueOf(fullSize)
    req.offset = BigInteger.valueOf(offset.toLong())

    // Clamp the chunk so it does not run past the end of the file
    if (offset + size > fullSize) {
        // The clamp writes back into the fragment's own size, so later reads of size see it too.
        // For example, fullSize 1000, offset 900 and size 200 give a size of 100.
        size = (fullSize - offset).toInt()
    }

    // len is set after the clamp so that it matches the shortened size.
    req.len = BigInteger.valueOf(size.toLong())

    fileExt?.let { req.file_ext = it }

    data?.let {
        req.bin = it
        Timber.tag("PLIB/RX").d("Writing into req bin: dstOffs=0, dataStartIndex=$dataStartIndex, size=$size")
    }

    with(req) {
        if (this is FS_PutMsgFile_Req) {
            Timber.tag("PLIB/RX").d("BinaryFragment.fillPutFileReq sm_id=${sm_id}$")
        }
        Timber.tag("PLIB/RX").d("BinaryFragment.MessageFile.uploadReq hash=${req.hash}$")
        Timber.tag("PLIB/RX").d("req.bin data ${req.bin.decode(128)}")
        Timber.tag("PLIB/RX").d("extension [${req.file_ext}] == [${fileExt}]")
    }

    return req
}

internal fun BinaryFragment.fillGetFileReq(req: FS_GetFile_Req): Function {
    with(req) {
        thumbnail = preview
        // this@fillGetFileReq is needed because the request has its own hash and offset fields.
        // Without it, those fields would be assigned to themselves.
        hash = this@fillGetFileReq.hash
        len = BigInteger.valueOf(size.toLong())
        offset = BigInteger.valueOf(this@fillGetFileReq.offset.toLong())
    }
    return req
}
