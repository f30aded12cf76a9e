/*
 * Builds the navigation action from the orders list to the screen about one order. The action
 * carries a required Order object. The constructor and setOrder reject null with
 * IllegalArgumentException, so every action made here holds an order. getArguments writes the
 * order into a Bundle as a Parcelable or a Serializable, chosen by what the Order class
 * implements.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.Order;

public class PaykarOrdersFragmentDirections {
  /**
   * Only a static factory lives here, so the class is never instantiated.
   */
  private PaykarOrdersFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionPaykarOrdersFragmentToPaykarAboutOrderFragment actionPaykarOrdersFragmentToPaykarAboutOrderFragment(
      @NonNull Order order) {
    // Passing null throws IllegalArgumentException from the constructor.
    return new ActionPaykarOrdersFragmentToPaykarAboutOrderFragment(order);
  }

  public static class ActionPaykarOrdersFragmentToPaykarAboutOrderFragment implements NavDirections {
    /**
     * Holds the single key "order", always filled by the constructor.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarOrdersFragmentToPaykarAboutOrderFragment(@NonNull Order order) {
      // The order is checked before it is stored, so no instance ever holds a null order.
      if (order == null) {
        throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order", order);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarOrdersFragmentToPaykarAboutOrderFragment setOrder(@NonNull Order order) {
      // Keeps the same non-null rule when the order is replaced after construction.
      if (order == null) {
        throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order", order);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("order")) {
        Order order = (Order) arguments.get("order");
        // The test looks at the declared Order class, not at the instance. A Parcelable
        // implementation wins over Serializable when both apply.
        if (Parcelable.class.isAssignableFrom(Order.class) || order == null) {
          __result.putParcelable("order", Parcelable.class.cast(order));
        } else if (Serializable.class.isAssignableFrom(Order.class)) {
          __result.putSerializable("order", Serializable.class.cast(order));
        } else {
          // Thrown when Order implements neither interface, since the bundle then has no way to
          // carry it.
          throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_paykarOrdersFragment_to_paykarAboutOrderFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Order getOrder() {
      // The constructor and setter never store null, so the @NonNull result holds for instances
      // made here.
      return (Order) arguments.get("order");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarOrdersFragmentToPaykarAboutOrderFragment that = (ActionPaykarOrdersFragmentToPaykarAboutOrderFragment) object;
      if (arguments.containsKey("order") != that.arguments.containsKey("order")) {
        return false;
      }
      // Compares orders with Order.equals, so two actions match when their orders are equal, not
      // only when they are the same object.
      if (getOrder() != null ? !getOrder().equals(that.getOrder()) : that.getOrder() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example: an order hashing to h gives 31 * (31 * 1 + h) + actionId = 961 + 31 * h +
      // actionId.
      result = 31 * result + (getOrder() != null ? getOrder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaykarOrdersFragmentToPaykarAboutOrderFragment(actionId=" + getActionId() + "){"
          + "order=" + getOrder()
          + "}";
    }
  }
}
