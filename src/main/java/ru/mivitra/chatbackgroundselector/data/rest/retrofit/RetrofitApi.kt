/*
 * Retrofit interface whose one GET call fetches the background name JSON and emits it as an RxJava
 * Single.
 */
package ru.mivitra.chatbackgroundselector.data.rest.retrofit

import io.reactivex.Single
import retrofit2.http.GET
import ru.mivitra.chatbackgroundselector.data.models.BacksgroundsDTO

interface RetrofitApi {

    @GET(METHOD_CHAT_BACKGROUNDS_NAMES)
    fun requestChatBackgroundsNames(): Single<BacksgroundsDTO>

    companion object {

        // A relative path, resolved against the base URL set in RetrofitBuilder.
        private const val METHOD_CHAT_BACKGROUNDS_NAMES = "json.json"

    }

}
