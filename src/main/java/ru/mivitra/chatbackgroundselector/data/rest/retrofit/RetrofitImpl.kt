/*
 * A Retrofit-backed RestProvider that logs each request through Timber and then hands the call
 * directly to RetrofitApi.
 */
package ru.mivitra.chatbackgroundselector.data.rest.retrofit

import io.reactivex.Single
import ru.mivitra.chatbackgroundselector.data.models.BacksgroundsDTO
import ru.mivitra.chatbackgroundselector.data.rest.RestProvider
import timber.log.Timber

class RetrofitImpl(private val restApi: RetrofitApi): RestProvider {

    override fun requestChatBackgroundsNames(): Single<BacksgroundsDTO> {
        Timber.d("requestChatBackgroundsNames()")
        // The returned Single is cold, so no request is sent until a caller subscribes.
        return restApi.requestChatBackgroundsNames()
    }

}
