/*
 * Rebuilds the "about_order" argument of the about-order screen from a Bundle or a
 * SavedStateHandle, and writes it back out to either form. Every instance keeps its single value
 * in a private map under "about_order", the same key the order-parent screen's action writes. Both
 * readers throw IllegalArgumentException when the key is absent or mapped to null. The nested
 * Builder assembles instances in code and copies its map into each built instance, so later
 * builder edits do not leak into one already built.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.bima.model.OrdersBimaResponse;

public class BimaAboutOrderFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. "about_order" is the only key ever put, and the bare
   * constructor leaves the map empty until a reader fills it.
   */
  private final HashMap arguments = new HashMap();

  private BimaAboutOrderFragmentArgs() {
  }

  private BimaAboutOrderFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BimaAboutOrderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BimaAboutOrderFragmentArgs __result = new BimaAboutOrderFragmentArgs();
    // Points the bundle at this class's loader before reading, so that a stored Parcelable of the
    // app's own type can be unmarshalled.
    bundle.setClassLoader(BimaAboutOrderFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("about_order")) {
      OrdersBimaResponse aboutOrder;
      // The test runs on the class, not on the stored value, so it gives the same answer on every
      // call; a type that is neither Parcelable nor Serializable makes every read throw here.
      if (Parcelable.class.isAssignableFrom(OrdersBimaResponse.class) || Serializable.class.isAssignableFrom(OrdersBimaResponse.class)) {
        // The untyped get returns the value whether it was stored with putParcelable or
        // putSerializable, so the reader does not need to know which writer was used.
        aboutOrder = (OrdersBimaResponse) bundle.get("about_order");
      } else {
        throw new UnsupportedOperationException(OrdersBimaResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected just like a missing key, so a
      // successful read always holds a non-null order.
      if (aboutOrder == null) {
        throw new IllegalArgumentException("Argument \"about_order\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("about_order", aboutOrder);
    } else {
      throw new IllegalArgumentException("Required argument \"about_order\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BimaAboutOrderFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BimaAboutOrderFragmentArgs __result = new BimaAboutOrderFragmentArgs();
    if (savedStateHandle.contains("about_order")) {
      OrdersBimaResponse aboutOrder;
      // SavedStateHandle.get is generic, so the value is cast by assignment, and this path makes
      // no Parcelable or Serializable check.
      aboutOrder = savedStateHandle.get("about_order");
      if (aboutOrder == null) {
        throw new IllegalArgumentException("Argument \"about_order\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("about_order", aboutOrder);
    } else {
      throw new IllegalArgumentException("Required argument \"about_order\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public OrdersBimaResponse getAboutOrder() {
    // Casts the stored value back to the order type. fromBundle, fromSavedStateHandle and Builder
    // never produce an instance without a non-null order.
    return (OrdersBimaResponse) arguments.get("about_order");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("about_order")) {
      OrdersBimaResponse aboutOrder = (OrdersBimaResponse) arguments.get("about_order");
      // A null value would also go through putParcelable, because casting null succeeds for any
      // type. Otherwise Parcelable wins over Serializable when the type is both.
      if (Parcelable.class.isAssignableFrom(OrdersBimaResponse.class) || aboutOrder == null) {
        __result.putParcelable("about_order", (Parcelable) Parcelable.class.cast(aboutOrder));
      } else if (Serializable.class.isAssignableFrom(OrdersBimaResponse.class)) {
        __result.putSerializable("about_order", (Serializable) Serializable.class.cast(aboutOrder));
      } else {
        throw new UnsupportedOperationException(OrdersBimaResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("about_order")) {
      OrdersBimaResponse aboutOrder = (OrdersBimaResponse) arguments.get("about_order");
      if (Parcelable.class.isAssignableFrom(OrdersBimaResponse.class) || aboutOrder == null) {
        // Mirrors toBundle but stores into a new SavedStateHandle, so fromSavedStateHandle can
        // read the result back under the same key.
        __result.set("about_order", (Parcelable) Parcelable.class.cast(aboutOrder));
      } else if (Serializable.class.isAssignableFrom(OrdersBimaResponse.class)) {
        __result.set("about_order", (Serializable) Serializable.class.cast(aboutOrder));
      } else {
        throw new UnsupportedOperationException(OrdersBimaResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    BimaAboutOrderFragmentArgs that = (BimaAboutOrderFragmentArgs) object;
    // Compares key presence first, so an instance lacking "about_order" never equals one that
    // holds it. It then compares the orders with equals and counts two nulls as equal.
    if (arguments.containsKey("about_order") != that.arguments.containsKey("about_order")) {
      return false;
    }
    if (getAboutOrder() != null ? !getAboutOrder().equals(that.getAboutOrder()) : that.getAboutOrder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the result is 31 + the order's hash, or 31 when the order is null; for
    // example, an order hashing to 5 gives 31*1 + 5 = 36.
    result = 31 * result + (getAboutOrder() != null ? getAboutOrder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BimaAboutOrderFragmentArgs{"
        + "aboutOrder=" + getAboutOrder()
        + "}";
  }

  /**
   * Assembles an argument set in code. Both constructors leave "about_order" set, and
   * setAboutOrder may replace it before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BimaAboutOrderFragmentArgs original) {
      // putAll copies the entries into this builder's own map, so setting a new order here does
      // not change the original instance.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull OrdersBimaResponse aboutOrder) {
      if (aboutOrder == null) {
        throw new IllegalArgumentException("Argument \"about_order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("about_order", aboutOrder);
    }

    @NonNull
    public BimaAboutOrderFragmentArgs build() {
      // The private constructor copies the map again, so later setAboutOrder calls on this builder
      // do not affect the built instance.
      BimaAboutOrderFragmentArgs result = new BimaAboutOrderFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAboutOrder(@NonNull OrdersBimaResponse aboutOrder) {
      if (aboutOrder == null) {
        throw new IllegalArgumentException("Argument \"about_order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("about_order", aboutOrder);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OrdersBimaResponse getAboutOrder() {
      return (OrdersBimaResponse) arguments.get("about_order");
    }
  }
}
