/*
 * Koin factory that creates a RetrofitInterfaceManager with the Android application as its
 * context; the incoming parameters are not used.
 */
package ru.mivitra.life.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.life.stub.retrofit.RetrofitInterfaceManager

/**
 * Фабрика создания RetrofitInterfaceManager
 */
internal class RetrofitInterfaceManagerFactory(
    private val module: ModuleDefinition,
) : (ParameterList) -> RetrofitInterfaceManager {
    override fun invoke(p1: ParameterList): RetrofitInterfaceManager {
        // The application is passed rather than an activity, so the manager holds no reference to
        // any single activity.
        return RetrofitInterfaceManager(mContext = module.androidApplication())
    }
}
