/*
 * Wraps the single int navigation argument "productId" for the about-product screen and stores it
 * boxed in a private HashMap under that same string key. fromBundle and fromSavedStateHandle read
 * the key and throw IllegalArgumentException when it is absent. The Builder sets it from an int,
 * so every instance created through these paths holds the key. toBundle and toSavedStateHandle
 * write it back under the same key, so a round trip through either container gives an equal
 * object.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AboutProductsSalomatFragmentArgs implements NavArgs {
  @SuppressWarnings("unused")
  private final HashMap arguments = new HashMap();

  private AboutProductsSalomatFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private AboutProductsSalomatFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so a Builder that keeps changing its own map after build() does not
    // alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static AboutProductsSalomatFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AboutProductsSalomatFragmentArgs __result = new AboutProductsSalomatFragmentArgs();
    bundle.setClassLoader(AboutProductsSalomatFragmentArgs.class.getClassLoader());
    // There is no default value, so a missing key fails here at parse time rather than later in
    // getProductId.
    if (bundle.containsKey("productId")) {
      int productId;
      productId = bundle.getInt("productId");
      __result.arguments.put("productId", productId);
    } else {
      throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static AboutProductsSalomatFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AboutProductsSalomatFragmentArgs __result = new AboutProductsSalomatFragmentArgs();
    if (savedStateHandle.contains("productId")) {
      int productId;
      // The handle returns a boxed value, which is unboxed into int on assignment.
      productId = savedStateHandle.get("productId");
      __result.arguments.put("productId", productId);
    } else {
      throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unused")
  public int getProductId() {
    // Relies on the key being present, which every construction path in this class guarantees.
    return (int) arguments.get("productId");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // This is always true for instances built here, and the check only guards the cast.
    if (arguments.containsKey("productId")) {
      int productId = (int) arguments.get("productId");
      __result.putInt("productId", productId);
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("productId")) {
      int productId = (int) arguments.get("productId");
      __result.set("productId", productId);
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AboutProductsSalomatFragmentArgs that = (AboutProductsSalomatFragmentArgs) object;
    // Presence of the key is compared first, then the unboxed values.
    if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
      return false;
    }
    if (getProductId() != that.getProductId()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unused")
  @Override
  public int hashCode() {
    int result = 1;
    // For example, productId 7 gives 31 * 1 + 7 = 38, so equal ids yield equal hashes, consistent
    // with equals.
    result = 31 * result + getProductId();
    return result;
  }

  @SuppressWarnings("unused")
  @Override
  public String toString() {
    return "AboutProductsSalomatFragmentArgs{"
        + "productId=" + getProductId()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int productId) {
      this.arguments.put("productId", productId);
    }

    @SuppressWarnings("unused")
    public Builder(@NonNull AboutProductsSalomatFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so setProductId can change one value
      // without touching the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unused")
    public AboutProductsSalomatFragmentArgs build() {
      // The constructor copies the map, so this builder can be reused after build() without
      // affecting the result.
      AboutProductsSalomatFragmentArgs result = new AboutProductsSalomatFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unused")
    public Builder setProductId(int productId) {
      this.arguments.put("productId", productId);
      return this;
    }

    @SuppressWarnings("unused")
    public int getProductId() {
      return (int) arguments.get("productId");
    }
  }
}
