/*
 * Declares a step run on registration completion that reports one Boolean result.
 */
package ru.mivitra.auth.data.executer

import io.reactivex.Single

interface OnRegistrationCompleteExecutor {
    fun onRegistrationCompleteExecute(): Single<Boolean>
}
