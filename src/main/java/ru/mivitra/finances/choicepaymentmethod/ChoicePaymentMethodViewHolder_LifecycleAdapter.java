/*
 * Relays lifecycle events from a LifecycleOwner to a ChoicePaymentMethodViewHolder. Of all events,
 * only ON_DESTROY produces a call, to receiver.onDestroy(owner).
 */
package ru.mivitra.finances.choicepaymentmethod;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChoicePaymentMethodViewHolder_LifecycleAdapter implements GeneratedAdapter {
  final ChoicePaymentMethodViewHolder receiver;

  ChoicePaymentMethodViewHolder_LifecycleAdapter(ChoicePaymentMethodViewHolder receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The catch-all pass does nothing, so the receiver is invoked only from the specific-event
    // pass.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // A null logger lets the call through; otherwise approveCall decides whether it runs.
      if (!hasLogger || logger.approveCall("onDestroy", 2)) {
        receiver.onDestroy(owner);
      }
    }
  }
}
