/*
 * Reads and writes the incoming-transfer screen's two required arguments, vendor and cardNumber,
 * which it keeps in a private map. fromBundle and fromSavedStateHandle check incoming state. They
 * throw IllegalArgumentException when a key is absent or vendor is null. toBundle and
 * toSavedStateHandle write the map back out under the same keys. The nested Builder makes
 * instances from values or copies an existing one. equals and hashCode compare only the two stored
 * values.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;

public class IncomingTransferFragmentArgs implements NavArgs {
  /**
   * Filled once, by a factory or through the Builder; this class has no setters, so the values
   * stay as they were when it was built.
   */
  private final HashMap arguments = new HashMap();

  private IncomingTransferFragmentArgs() {
  }

  private IncomingTransferFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder setter calls don't reach an instance that was
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static IncomingTransferFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IncomingTransferFragmentArgs __result = new IncomingTransferFragmentArgs();
    // The class loader is set before any read so that unparceling an app type such as Vendor can
    // locate its class.
    bundle.setClassLoader(IncomingTransferFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vendor")) {
      // The declared type is checked before reading, so a Vendor that is neither Parcelable nor
      // Serializable fails here with UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(Vendor.class) && !Serializable.class.isAssignableFrom(Vendor.class)) {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns Object, so the cast throws ClassCastException if the key holds some
      // other type.
      Vendor vendor = (Vendor) bundle.get("vendor");
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendor", vendor);
    } else {
      // No default exists, so a missing key is an error rather than a fallback.
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cardNumber")) {
      String cardNumber;
      cardNumber = bundle.getString("cardNumber");
      __result.arguments.put("cardNumber", cardNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static IncomingTransferFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    IncomingTransferFragmentArgs __result = new IncomingTransferFragmentArgs();
    // Follows the same rules as fromBundle, but SavedStateHandle.get returns the value already
    // typed, so there is no class loader step or type test.
    if (savedStateHandle.contains("vendor")) {
      Vendor vendor;
      vendor = savedStateHandle.get("vendor");
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("cardNumber")) {
      String cardNumber;
      cardNumber = savedStateHandle.get("cardNumber");
      __result.arguments.put("cardNumber", cardNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Vendor getVendor() {
    return (Vendor) arguments.get("vendor");
  }

  @NonNull
  public String getCardNumber() {
    return (String) arguments.get("cardNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes the same keys that fromBundle reads, so fromBundle can rebuild an instance from this
    // Bundle.
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("cardNumber")) {
      String cardNumber = (String) arguments.get("cardNumber");
      __result.putString("cardNumber", cardNumber);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      // Mirrors toBundle's declared-type branch, but stores into a new SavedStateHandle, which
      // fromSavedStateHandle can read back.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.set("vendor", (Parcelable) Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.set("vendor", (Serializable) Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("cardNumber")) {
      String cardNumber = (String) arguments.get("cardNumber");
      __result.set("cardNumber", cardNumber);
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
    // Unlike the action classes, there is no action id here; only the presence and value of the
    // two arguments count.
    IncomingTransferFragmentArgs that = (IncomingTransferFragmentArgs) object;
    if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
      return false;
    }
    if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
      return false;
    }
    if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
      return false;
    }
    if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds with 31: with vendor hash v and card hash c the result is 31*(31+v)+c,
    // and null counts as 0.
    result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
    result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "IncomingTransferFragmentArgs{"
        + "vendor=" + getVendor()
        + ", cardNumber=" + getCardNumber()
        + "}";
  }

  /**
   * Mutable staging map for one set of arguments; build copies it into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Vendor vendor, @NonNull String cardNumber) {
      // vendor is checked before it is stored, so a null vendor throws before the Builder exists.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      this.arguments.put("cardNumber", cardNumber);
    }

    public Builder(@NonNull IncomingTransferFragmentArgs original) {
      // Copies the original's entries, so edits made through this Builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public IncomingTransferFragmentArgs build() {
      // Each call returns a new instance holding its own copy of the map, so one Builder can
      // produce several independent results.
      IncomingTransferFragmentArgs result = new IncomingTransferFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVendor(@NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setCardNumber(@NonNull String cardNumber) {
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardNumber() {
      return (String) arguments.get("cardNumber");
    }
  }
}
