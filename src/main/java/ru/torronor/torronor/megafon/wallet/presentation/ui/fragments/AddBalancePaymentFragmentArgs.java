/*
 * Holds the one required receiverPhone argument and moves it to and from a Bundle or a
 * SavedStateHandle. The receiving screen calls fromBundle or fromSavedStateHandle, which throw if
 * the key is absent or mapped to null, so any instance they return holds a non-null phone.
 * toBundle and toSavedStateHandle write it back under the same key. The nested Builder makes fresh
 * or edited instances, and build hands a copy of its map to the private constructor.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AddBalancePaymentFragmentArgs implements NavArgs {
  /**
   * Keyed by the same string used in the Bundle and SavedStateHandle; the getter, equals and
   * hashCode all read from here.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the factory methods, which fill the map themselves after creating the instance.
   */
  private AddBalancePaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddBalancePaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddBalancePaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddBalancePaymentFragmentArgs __result = new AddBalancePaymentFragmentArgs();
    // The class loader is set before any read, so values unparcelled from this bundle resolve
    // against the app's own classes.
    bundle.setClassLoader(AddBalancePaymentFragmentArgs.class.getClassLoader());
    // There is no default to fall back on. A missing key and a key mapped to null are both
    // rejected, each with its own message.
    if (bundle.containsKey("receiverPhone")) {
      String receiverPhone;
      receiverPhone = bundle.getString("receiverPhone");
      if (receiverPhone == null) {
        throw new IllegalArgumentException("Argument \"receiverPhone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("receiverPhone", receiverPhone);
    } else {
      throw new IllegalArgumentException("Required argument \"receiverPhone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddBalancePaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddBalancePaymentFragmentArgs __result = new AddBalancePaymentFragmentArgs();
    // Same rules as fromBundle, but the value comes from a SavedStateHandle, so no class loader is
    // set.
    if (savedStateHandle.contains("receiverPhone")) {
      String receiverPhone;
      receiverPhone = savedStateHandle.get("receiverPhone");
      if (receiverPhone == null) {
        throw new IllegalArgumentException("Argument \"receiverPhone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("receiverPhone", receiverPhone);
    } else {
      throw new IllegalArgumentException("Required argument \"receiverPhone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getReceiverPhone() {
    return (String) arguments.get("receiverPhone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the phone back as a string under receiverPhone, so fromBundle on the result gives an
    // instance equal to this one.
    if (arguments.containsKey("receiverPhone")) {
      String receiverPhone = (String) arguments.get("receiverPhone");
      __result.putString("receiverPhone", receiverPhone);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("receiverPhone")) {
      String receiverPhone = (String) arguments.get("receiverPhone");
      __result.set("receiverPhone", receiverPhone);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddBalancePaymentFragmentArgs that = (AddBalancePaymentFragmentArgs) object;
    if (arguments.containsKey("receiverPhone") != that.arguments.containsKey("receiverPhone")) {
      return false;
    }
    // Null-aware comparison of the phone values; instances from the factories never hold null
    // here.
    if (getReceiverPhone() != null ? !getReceiverPhone().equals(that.getReceiverPhone()) : that.getReceiverPhone() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For the phone "ab", the string hash is 97*31+98 = 3105, so the result is 31+3105 = 3136.
    result = 31 * result + (getReceiverPhone() != null ? getReceiverPhone().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddBalancePaymentFragmentArgs{"
        + "receiverPhone=" + getReceiverPhone()
        + "}";
  }

  /**
   * Mutable helper for making a new instance or a changed copy. Its map is separate from the map
   * of any instance it was built from or builds.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AddBalancePaymentFragmentArgs original) {
      // Copies the entries, so edits made through this builder leave the original args untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String receiverPhone) {
      if (receiverPhone == null) {
        throw new IllegalArgumentException("Argument \"receiverPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiverPhone", receiverPhone);
    }

    @NonNull
    public AddBalancePaymentFragmentArgs build() {
      // The private constructor copies the map again, so the builder can still be changed and
      // reused after build.
      AddBalancePaymentFragmentArgs result = new AddBalancePaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setReceiverPhone(@NonNull String receiverPhone) {
      if (receiverPhone == null) {
        throw new IllegalArgumentException("Argument \"receiverPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiverPhone", receiverPhone);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReceiverPhone() {
      return (String) arguments.get("receiverPhone");
    }
  }
}
