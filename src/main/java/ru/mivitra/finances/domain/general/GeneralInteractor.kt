/*
 * Contract that supplies general info as an RxJava Single, which emits one value or an error.
 */
package ru.mivitra.finances.domain.general

import io.reactivex.Single

interface GeneralInteractor {
    fun getGeneralInfo(): Single<GeneralInfo>
}
