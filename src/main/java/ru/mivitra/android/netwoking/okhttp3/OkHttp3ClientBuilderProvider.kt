package ru.mivitra.android.netwoking.okhttp3

import okhttp3.OkHttpClient

/** Hands out a configured OkHttp client builder. */
interface OkHttp3ClientBuilderProvider {

    fun provide(): OkHttpClient.Builder
}
