/*
 * Carries the single required Order argument of PaykarAboutOrder's screen between a Bundle, a
 * SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle both reject a missing
 * or null order. The Builder applies the same check when the args are made in code. toBundle and
 * toSavedStateHandle write the value back under the same "order" key. Every path into the map
 * checks the value, so getOrder never sees it absent or null.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.Order;

public class PaykarAboutOrderFragmentArgs implements NavArgs {
  /**
   * Holds the order under the key "order"; each way of creating this object fills that key or
   * throws.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private constructors leave the two factories and the Builder as the only ways in.
   */
  private PaykarAboutOrderFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaykarAboutOrderFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static PaykarAboutOrderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaykarAboutOrderFragmentArgs __result = new PaykarAboutOrderFragmentArgs();
    // Lets the Bundle unmarshal the Order with the app's class loader, which parcelled or
    // serialized app classes need.
    bundle.setClassLoader(PaykarAboutOrderFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("order")) {
      Order order;
      // The type test looks at Order's class, not the stored value. Bundle.get is deprecated,
      // hence the suppression. A stored value of another type fails the cast with
      // ClassCastException.
      if (Parcelable.class.isAssignableFrom(Order.class) || Serializable.class.isAssignableFrom(Order.class)) {
        order = (Order) bundle.get("order");
      } else {
        throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is rejected the same way as a missing key below.
      if (order == null) {
        throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("order", order);
    } else {
      throw new IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarAboutOrderFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaykarAboutOrderFragmentArgs __result = new PaykarAboutOrderFragmentArgs();
    // Unlike fromBundle, there is no class loader or type test here: the value is cast on
    // assignment, so a non-Order value throws ClassCastException.
    if (savedStateHandle.contains("order")) {
      Order order;
      order = savedStateHandle.get("order");
      if (order == null) {
        throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("order", order);
    } else {
      throw new IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Order getOrder() {
    return (Order) arguments.get("order");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("order")) {
      Order order = (Order) arguments.get("order");
      // Writes with putParcelable if Order implements Parcelable, otherwise with putSerializable;
      // the key is always present here, so the result always carries "order".
      if (Parcelable.class.isAssignableFrom(Order.class) || order == null) {
        __result.putParcelable("order", Parcelable.class.cast(order));
      } else if (Serializable.class.isAssignableFrom(Order.class)) {
        __result.putSerializable("order", Serializable.class.cast(order));
      } else {
        throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("order")) {
      Order order = (Order) arguments.get("order");
      if (Parcelable.class.isAssignableFrom(Order.class) || order == null) {
        __result.set("order", Parcelable.class.cast(order));
      } else if (Serializable.class.isAssignableFrom(Order.class)) {
        __result.set("order", Serializable.class.cast(order));
      } else {
        throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PaykarAboutOrderFragmentArgs that = (PaykarAboutOrderFragmentArgs) object;
    if (arguments.containsKey("order") != that.arguments.containsKey("order")) {
      return false;
    }
    if (getOrder() != null ? !getOrder().equals(that.getOrder()) : that.getOrder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an order hashing to 5 gives 31*1+5 = 36.
    result = 31 * result + (getOrder() != null ? getOrder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaykarAboutOrderFragmentArgs{"
        + "order=" + getOrder()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaykarAboutOrderFragmentArgs original) {
      // Copies the map, not the Order. Builder and original share the same Order instance, but
      // setOrder on the builder leaves the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Order order) {
      if (order == null) {
        throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order", order);
    }

    @NonNull
    public PaykarAboutOrderFragmentArgs build() {
      // The constructor copies the builder's map, so changes to the builder after build do not
      // reach the built args.
      PaykarAboutOrderFragmentArgs result = new PaykarAboutOrderFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOrder(@NonNull Order order) {
      if (order == null) {
        throw new IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order", order);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Order getOrder() {
      return (Order) arguments.get("order");
    }
  }
}
