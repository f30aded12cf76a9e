/*
 * Koin factory that ignores its parameters and returns a new CallActivityIntentBuilder on each
 * call, typed as a CallIntentBuilder.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.calllib.call.CallIntentBuilder
import ru.mivitra.torronor.appbase.ui.CallActivityIntentBuilder

/**
 * Фабрика создания CallIntentBuilder
 */
internal object CallIntentBuilderFactory : (ParameterList) -> CallIntentBuilder {
    override fun invoke(parameters: ParameterList): CallIntentBuilder {
        return CallActivityIntentBuilder()
    }
}
