package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PaymentDialogFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

  override val functionDelegate: kotlin.Function<*>
    get() = function

  /**
   * Equality and hash follow the wrapped function, so two adapters around the same function count
   * as one observer when observers are compared, for example on removal.
   */
  override fun equals(other: Any?): Boolean =
      (other is Observer<*> && other is FunctionAdapter &&
          functionDelegate == (other as FunctionAdapter).functionDelegate)

  override fun hashCode(): Int = functionDelegate.hashCode()

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
