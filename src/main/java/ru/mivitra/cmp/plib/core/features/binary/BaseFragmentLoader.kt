/*
 * Base for fragment handlers that turn a PlibEvent of papiType into a typed JNI response.
 * Subclasses must supply toJniObject, and postprocessResponse accepts every response unless
 * overridden.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Object
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

abstract class BaseFragmentLoader<JniT: Object> constructor(
    protected open val papiType: TorronorAPI_Ind,
    requestId: Long
) : FileServiceActionHandler(papiType, requestId) {
    protected abstract fun toJniObject(event: PlibEvent): JniT
    protected open fun postprocessResponse(rsp: JniT): Boolean { return true }
}
