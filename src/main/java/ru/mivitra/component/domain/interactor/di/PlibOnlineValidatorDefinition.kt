/*
 * Supplies a PlibOnlineValidatorWithTimeout built with a fixed five-minute timeout and the RxJava
 * io scheduler, and takes no dependencies from the module.
 */
package ru.mivitra.component.domain.interactor.di

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.core.parameter.ParameterList

import ru.mivitra.component.domain.interactor.utils.plib.PlibOnlineValidator
import ru.mivitra.component.domain.interactor.utils.plib.PlibOnlineValidatorWithTimeout

internal object PlibOnlineValidatorDefinition : Function1<ParameterList, PlibOnlineValidator> {
  override fun invoke(parameters: ParameterList): PlibOnlineValidator {
    // The timeout is 5 in MINUTES, which is 300 seconds, and callers cannot change it because the
    // parameters are ignored.
    val timeout = 5L
    val units = TimeUnit.MINUTES
    val scheduler = Schedulers.io()
    return PlibOnlineValidatorWithTimeout(timeout , units , scheduler)
  }
}
