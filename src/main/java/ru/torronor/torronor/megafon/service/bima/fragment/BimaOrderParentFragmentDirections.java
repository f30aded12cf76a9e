/*
 * Builds the single action from the order-parent screen to the about-order screen, carrying one
 * order under the key "about_order". BimaAboutOrderFragmentArgs.fromBundle reads that same key, so
 * what getArguments writes here is what the destination's getAboutOrder returns. The order is
 * checked for null on construction and on replacement. equals, hashCode and toString cover the
 * order plus the action id.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.bima.model.OrdersBimaResponse;

public class BimaOrderParentFragmentDirections {
  private BimaOrderParentFragmentDirections() {
  }

  /**
   * The only way to obtain the action, since its constructor is private; a null order throws
   * IllegalArgumentException.
   */
  @NonNull
  public static ActionBimaOrderParentFragmentToBimaAboutOrderFragment actionBimaOrderParentFragmentToBimaAboutOrderFragment(
      @NonNull OrdersBimaResponse aboutOrder) {
    return new ActionBimaOrderParentFragmentToBimaAboutOrderFragment(aboutOrder);
  }

  public static class ActionBimaOrderParentFragmentToBimaAboutOrderFragment implements NavDirections {
    /**
     * Holds only "about_order", which stays non-null once constructed because the constructor and
     * setAboutOrder both reject null.
     */
    private final HashMap arguments = new HashMap();

    private ActionBimaOrderParentFragmentToBimaAboutOrderFragment(
        @NonNull OrdersBimaResponse aboutOrder) {
      if (aboutOrder == null) {
        throw new IllegalArgumentException("Argument \"about_order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("about_order", aboutOrder);
    }

    @NonNull
    public ActionBimaOrderParentFragmentToBimaAboutOrderFragment setAboutOrder(
        @NonNull OrdersBimaResponse aboutOrder) {
      if (aboutOrder == null) {
        throw new IllegalArgumentException("Argument \"about_order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("about_order", aboutOrder);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("about_order")) {
        OrdersBimaResponse aboutOrder = (OrdersBimaResponse) arguments.get("about_order");
        // The class test decides the storage form: a Parcelable order type goes through
        // putParcelable, which wins when the type is also Serializable. The null clause cannot
        // fire here, as no null is ever stored.
        if (Parcelable.class.isAssignableFrom(OrdersBimaResponse.class) || aboutOrder == null) {
          __result.putParcelable("about_order", (Parcelable) Parcelable.class.cast(aboutOrder));
        } else if (Serializable.class.isAssignableFrom(OrdersBimaResponse.class)) {
          __result.putSerializable("about_order", (Serializable) Serializable.class.cast(aboutOrder));
        } else {
          // Reached only when the order type is neither Parcelable nor Serializable. In that case
          // every call fails, since the test looks at the class rather than the value.
          throw new UnsupportedOperationException(OrdersBimaResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_bimaOrderParentFragment_to_bimaAboutOrderFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OrdersBimaResponse getAboutOrder() {
      return (OrdersBimaResponse) arguments.get("about_order");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionBimaOrderParentFragmentToBimaAboutOrderFragment that = (ActionBimaOrderParentFragmentToBimaAboutOrderFragment) object;
      // Checks key presence and then the value, as in the args class, comparing orders with their
      // own equals.
      if (arguments.containsKey("about_order") != that.arguments.containsKey("about_order")) {
        return false;
      }
      if (getAboutOrder() != null ? !getAboutOrder().equals(that.getAboutOrder()) : that.getAboutOrder() != null) {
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
      // Example: an order hashing to 5 gives 31*1 + 5 = 36, then 36*31 + actionId = 1116 +
      // actionId.
      result = 31 * result + (getAboutOrder() != null ? getAboutOrder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBimaOrderParentFragmentToBimaAboutOrderFragment(actionId=" + getActionId() + "){"
          + "aboutOrder=" + getAboutOrder()
          + "}";
    }
  }
}
