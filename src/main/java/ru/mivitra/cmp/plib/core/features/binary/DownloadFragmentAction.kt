/*
 * Fetches one fragment of a file from the native file service into a BinaryFragment owned by the
 * caller. observe takes the first matching event and converts it with the subclass's toJniObject.
 * It then checks the result code and passes the response to processResponse. processResponse
 * validates the sizes and writes size, offset, extension and bytes into the fragment in place,
 * then emits that same object. The subclass's postprocessResponse can still turn the result into
 * an error.
 */
package ru.mivitra.cmp.plib.core.features.binary

import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigInteger

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.FS_GetFile_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

import timber.log.Timber

abstract class DownloadFragmentAction<JniT: FS_GetFile_Rsp>(
    protected open val fragment: BinaryFragment,
    papiType: TorronorAPI_Ind,
    requestId: Long
) : BaseFragmentLoader<JniT>(papiType, requestId) {
    
    
    /**
     * Only the first event that passes byTypeAndId is used. firstOrError fails the Single if the
     * stream completes before such an event arrives, and adapterTimeout bounds the wait using 180
     * and the request id.
     */
    fun observe(events: Observable<PlibEvent>): Single<BinaryFragment> {
        return events
            .filter(::byTypeAndId)
            .firstOrError()
            .map(::toJniObject)
            .map {
                assertErrors(it.rsp)
                return@map it
            }
            .flatMap(::processResponse)
            .adapterTimeout(180) {
                requestId
            }
    }
    
    @Suppress("ReplaceGetOrSet")
    private fun processResponse(rsp: JniT): Single<BinaryFragment> {
        val rspInd = TorronorAPI_Result.swigToEnum(rsp.rsp)
        // A file that is still loading gets its own FileIsLoading error type, distinct from the
        // IllegalStateOrData error raised for every other code that is not ok.
        if (rspInd == TorronorAPI_Result.file_is_loading) {
            return Single.error {
                TorronorException.FileIsLoading("$serviceName: ${rsp.rsp} ($rspInd); hash=${fragment.hash}").firstLog()
            }
        }
        
        if (rspInd != TorronorAPI_Result.ok) {
            return Single.error {
                TorronorException.IllegalStateOrData("$serviceName: ${rsp.rsp} ($rspInd); hash=${fragment.hash}").firstLog()
            }
        }
        
        // This check runs before any fragment state is written, so a zero total size leaves the
        // fragment untouched.
        if (rsp.full_size == BigInteger.ZERO) {
            return Single.error(TorronorException.IllegalStateOrData(
                "Received report that full bin size is zero: full_size==0, len==${rsp.len.toInt()}, offset=${rsp.offset}, file_ext==${rsp.file_ext}"
            ))
        }
        
        // A fullSize of 0 marks the first request, when the total size is still unknown. The
        // response's sizes and extension are adopted, and the offset is reset to 0.
        if (fragment.fullSize == 0L) {
            Timber.tag("PLIB/RX").d("Reported file size: ${rsp.full_size.toInt()}")
            
            // The returned length must equal either the requested size or the whole file. Asking
            // for 65536 bytes of a 1000-byte file gives len 1000, which passes and becomes
            // fragment.size.
            if (rsp.len != fragment.size.toLong() && rsp.len != rsp.full_size.toLong()) {
                return Single.error(TorronorException.IllegalStateOrData(
                    "$serviceName: hash=${fragment.hash}; sizes QA failed. Rsp: ${rsp.toLog()}"
                ))
            }
            
            fragment.fullSize = rsp.full_size.toLong()
            fragment.fileExt = rsp.file_ext?.takeIf { it.isNotBlank() }
            fragment.size = rsp.len.toInt()
            fragment.offset = 0
            
            fragment.data?.let {
                // Copies bin[0, size) into data starting at dataStartIndex. With no data buffer,
                // only the sizes are updated.
                rsp.bin.copyInto(it, fragment.dataStartIndex, endIndex = fragment.size)
            }
        } else {
            // Later fragments keep their offset and accept only a length and offset that pass
            // checkSizes.
            if (checkSizes(rsp)) {
                Timber.tag("PLIB/RX").d("Loaded fragment: ${fragment.offset} + ${rsp.len.toInt()} of ${rsp.full_size.toInt()} --> rest to load ${rsp.full_size.toInt() - fragment.offset - rsp.len}")
                fragment.size = rsp.len.toInt()
                fragment.data?.let {
                    rsp.bin.copyInto(it, fragment.dataStartIndex, endIndex = fragment.size)
                }
            } else {
                return Single.error(TorronorException.IllegalStateOrData(
                    "$serviceName: hash=${fragment.hash}; sizes QA failed. Rsp: ${rsp.toLog()}"
                ))
            }
        }
        
        // Stores the extension without one leading dot, so ".jpg" becomes "jpg".
        if (fragment.fileExt?.startsWith(".") == true) {
            fragment.fileExt = fragment.fileExt?.substring(1)
        }
        
        return if (postprocessResponse(rsp))
            Single.just(fragment)
        else
            Single.error(TorronorException.IllegalStateOrData(
                "$serviceName: Error occurred while checking response"
            ))
    }
    
    private fun checkSizes(rsp: FS_GetFile_Rsp): Boolean {
        // The expected length is the requested size clipped to the end of the file. For example,
        // offset 131072, size 65536 and full_size 150000 give 150000 - 131072 = 18928. That value
        // must equal rsp.len, and the offsets must also match.
        val size = if ((fragment.offset + fragment.size).toBigInteger() > rsp.full_size) {
            rsp.full_size.subtract(fragment.offset.toBigInteger()).toInt()
        } else {
            fragment.size
        }
        Timber.tag("PLIB/RX").d("QA of sizes report: $size == ${rsp.len.toInt()} && ${fragment.offset} == ${rsp.offset.toInt()}")
        return size.toLong() == rsp.len && fragment.offset == rsp.offset.toInt()
    }
}
