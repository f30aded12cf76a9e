/*
 * Carries the single required receiver string for its screen and converts it to and from a Bundle
 * or a SavedStateHandle. fromBundle and fromSavedStateHandle reject an absent or null receiver, so
 * any instance they return holds one. toBundle and toSavedStateHandle store it back under the same
 * key, so a round trip gives an equal instance. The nested Builder creates or edits a map, and
 * build passes a copy to the private constructor.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AddWalletPaymentFragmentArgs implements NavArgs {
  /**
   * Keyed by "receiver", the same string used in the Bundle and SavedStateHandle that this class
   * reads and writes.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for the factory methods, which then put the checked value into the map.
   */
  private AddWalletPaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddWalletPaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddWalletPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddWalletPaymentFragmentArgs __result = new AddWalletPaymentFragmentArgs();
    // The class loader is set before reading, so unparcelled values resolve against the app's
    // classes.
    bundle.setClassLoader(AddWalletPaymentFragmentArgs.class.getClassLoader());
    // No default exists. An absent key throws the "missing" error, and a key mapped to null throws
    // the "non-null" error.
    if (bundle.containsKey("receiver")) {
      String receiver;
      receiver = bundle.getString("receiver");
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddWalletPaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddWalletPaymentFragmentArgs __result = new AddWalletPaymentFragmentArgs();
    // Follows the same two checks as fromBundle, reading from a SavedStateHandle instead.
    if (savedStateHandle.contains("receiver")) {
      String receiver;
      receiver = savedStateHandle.get("receiver");
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present in instances built by the factories or by the Builder, so the
    // receiver is always written.
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.putString("receiver", receiver);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.set("receiver", receiver);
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
    AddWalletPaymentFragmentArgs that = (AddWalletPaymentFragmentArgs) object;
    if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
      return false;
    }
    // Compares the receiver strings with a null-aware check; a null on one side equals only a null
    // on the other.
    if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For the receiver "a", whose hash is 97, the result is 31+97 = 128.
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddWalletPaymentFragmentArgs{"
        + "receiver=" + getReceiver()
        + "}";
  }

  /**
   * Mutable helper whose own map is independent of any instance it copies from or builds.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AddWalletPaymentFragmentArgs original) {
      // Copies the original entries, so later setReceiver calls do not change the original args.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String receiver) {
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiver", receiver);
    }

    @NonNull
    public AddWalletPaymentFragmentArgs build() {
      // The constructor copies the map, so changing the builder after build leaves the built
      // instance as it was.
      AddWalletPaymentFragmentArgs result = new AddWalletPaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setReceiver(@NonNull String receiver) {
      // The builder keeps the same rule as the factories: it accepts any receiver string except
      // null.
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }
  }
}
