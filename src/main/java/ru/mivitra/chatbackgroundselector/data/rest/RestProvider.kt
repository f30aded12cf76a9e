/*
 * Declares a single request that returns the background name list as a Single.
 */
package ru.mivitra.chatbackgroundselector.data.rest

import io.reactivex.Single
import ru.mivitra.chatbackgroundselector.data.models.BacksgroundsDTO

interface RestProvider {

    fun requestChatBackgroundsNames(): Single<BacksgroundsDTO>

}
