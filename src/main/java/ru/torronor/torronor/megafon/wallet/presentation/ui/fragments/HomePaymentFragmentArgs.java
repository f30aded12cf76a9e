/*
 * Holds the three arguments a payment screen receives: an int vendorId, a String receiver and a
 * NavigateFrom value. fromBundle and fromSavedStateHandle read all three, throwing
 * IllegalArgumentException when any key is missing and also when navigateFrom is null. toBundle
 * and toSavedStateHandle write back whichever keys are present, using the same names as keys. The
 * nested Builder keeps its own map, filled either from explicit values or copied from an existing
 * instance, and build hands that map to a new instance that copies it. Instances offer only
 * getters, so any change goes through a Builder.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

public class HomePaymentFragmentArgs implements NavArgs {
  /**
   * Argument names double as Bundle and SavedStateHandle keys; every creation path either fills
   * all three entries or throws.
   */
  private final HashMap arguments = new HashMap();

  private HomePaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private HomePaymentFragmentArgs(HashMap argumentsMap) {
    // Copies entries rather than keeping the Builder's map, so later Builder edits do not alter an
    // instance that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomePaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HomePaymentFragmentArgs __result = new HomePaymentFragmentArgs();
    // Uses this class's loader so the Bundle can unmarshal application types such as NavigateFrom
    // when the value is read.
    bundle.setClassLoader(HomePaymentFragmentArgs.class.getClassLoader());
    // Each argument is required: a missing key throws instead of falling back to a default value.
    if (bundle.containsKey("vendorId")) {
      int vendorId;
      vendorId = bundle.getInt("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("receiver")) {
      String receiver;
      receiver = bundle.getString("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom;
      // Reading with the untyped get and a cast works for either a Parcelable or a Serializable
      // type; any other type is refused with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        navigateFrom = (NavigateFrom) bundle.get("navigateFrom");
      } else {
        throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Among the three values only navigateFrom is checked for null; a null receiver is stored as
      // it came.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("navigateFrom", navigateFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"navigateFrom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomePaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same required-key rules as fromBundle, but the value comes straight from the handle's
    // generic get, so no class loader or type branch is needed.
    HomePaymentFragmentArgs __result = new HomePaymentFragmentArgs();
    if (savedStateHandle.contains("vendorId")) {
      int vendorId;
      vendorId = savedStateHandle.get("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("receiver")) {
      String receiver;
      receiver = savedStateHandle.get("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("navigateFrom")) {
      NavigateFrom navigateFrom;
      navigateFrom = savedStateHandle.get("navigateFrom");
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("navigateFrom", navigateFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"navigateFrom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getVendorId() {
    // The cast unboxes the stored Integer; every instance is built with this key present.
    return (int) arguments.get("vendorId");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public NavigateFrom getNavigateFrom() {
    return (NavigateFrom) arguments.get("navigateFrom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Each call returns a new Bundle; only keys present in the map are written, and the writer for
    // each is chosen by its declared type.
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.putInt("vendorId", vendorId);
    }
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.putString("receiver", receiver);
    }
    if (arguments.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
      // Parcelable if NavigateFrom implements it, otherwise Serializable, otherwise an exception.
      // A null value would go to putParcelable, though fromBundle, fromSavedStateHandle and the
      // Builder setters keep null out.
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
        __result.putParcelable("navigateFrom", Parcelable.class.cast(navigateFrom));
      } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        __result.putSerializable("navigateFrom", Serializable.class.cast(navigateFrom));
      } else {
        throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle can read the result back into an equal
    // instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.set("vendorId", vendorId);
    }
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.set("receiver", receiver);
    }
    if (arguments.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
        __result.set("navigateFrom", Parcelable.class.cast(navigateFrom));
      } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        __result.set("navigateFrom", Serializable.class.cast(navigateFrom));
      } else {
        throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    HomePaymentFragmentArgs that = (HomePaymentFragmentArgs) object;
    // Key presence is compared before each value, so an instance lacking a key never equals one
    // that has it.
    if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
      return false;
    }
    if (getVendorId() != that.getVendorId()) {
      return false;
    }
    if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
      return false;
    }
    if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
      return false;
    }
    if (arguments.containsKey("navigateFrom") != that.arguments.containsKey("navigateFrom")) {
      return false;
    }
    if (getNavigateFrom() != null ? !getNavigateFrom().equals(that.getNavigateFrom()) : that.getNavigateFrom() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example: vendorId 5 with receiver and navigateFrom hashing to 0 gives 31 * 1 + 5 =
    // 36, then 31 * 36 = 1116, then 31 * 1116 = 34596; int overflow wraps.
    int result = 1;
    result = 31 * result + getVendorId();
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomePaymentFragmentArgs{"
        + "vendorId=" + getVendorId()
        + ", receiver=" + getReceiver()
        + ", navigateFrom=" + getNavigateFrom()
        + "}";
  }

  public static final class Builder {
    /**
     * Working copy that build passes on; the Builder can keep being changed and reused after
     * build.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int vendorId, @NonNull String receiver, @NonNull NavigateFrom navigateFrom) {
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("receiver", receiver);
      this.arguments.put("navigateFrom", navigateFrom);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull HomePaymentFragmentArgs original) {
      // Copies the entries of the original's map, so setters on this Builder leave the original
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public HomePaymentFragmentArgs build() {
      // Each call makes a new instance holding a copy of the current entries.
      HomePaymentFragmentArgs result = new HomePaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setReceiver(@NonNull String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNavigateFrom(@NonNull NavigateFrom navigateFrom) {
      // Same rule as the constructor: a null navigateFrom throws, while setReceiver accepts any
      // value.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      // Reads from the Builder's own map, so it reflects setters called after construction.
      return (int) arguments.get("vendorId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public NavigateFrom getNavigateFrom() {
      return (NavigateFrom) arguments.get("navigateFrom");
    }
  }
}
