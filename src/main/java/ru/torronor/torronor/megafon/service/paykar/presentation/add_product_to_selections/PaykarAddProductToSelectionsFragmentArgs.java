/*
 * Carries the four required arguments of the add-to-selections screen: productId, title, baseUnit
 * and picture. They move between a Bundle, a SavedStateHandle and typed getters. Both factories
 * read the keys in that order and throw IllegalArgumentException at the first one that is missing
 * or, for the Strings, null. The Builder applies the same null checks when the args are made in
 * code. toBundle and toSavedStateHandle write every stored key back under the same name, so a
 * round trip through either gives an equal object.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class PaykarAddProductToSelectionsFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; every creation path fills all four keys or throws, so the
   * getters always find a value.
   */
  private final HashMap arguments = new HashMap();

  private PaykarAddProductToSelectionsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaykarAddProductToSelectionsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarAddProductToSelectionsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaykarAddProductToSelectionsFragmentArgs __result = new PaykarAddProductToSelectionsFragmentArgs();
    // Harmless for these int and String values; the class loader matters when a Bundle holds app
    // classes.
    bundle.setClassLoader(PaykarAddProductToSelectionsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("productId")) {
      int productId;
      // getInt gives 0 rather than throwing when the key holds a value of another type, so a
      // mistyped productId arrives as 0.
      productId = bundle.getInt("productId");
      __result.arguments.put("productId", productId);
    } else {
      throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      // getString gives null for a value of another type, so a mistyped title is caught by the
      // null check below as if null had been stored.
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("baseUnit")) {
      String baseUnit;
      baseUnit = bundle.getString("baseUnit");
      if (baseUnit == null) {
        throw new IllegalArgumentException("Argument \"baseUnit\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("baseUnit", baseUnit);
    } else {
      throw new IllegalArgumentException("Required argument \"baseUnit\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("picture")) {
      String picture;
      picture = bundle.getString("picture");
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("picture", picture);
    } else {
      throw new IllegalArgumentException("Required argument \"picture\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarAddProductToSelectionsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaykarAddProductToSelectionsFragmentArgs __result = new PaykarAddProductToSelectionsFragmentArgs();
    if (savedStateHandle.contains("productId")) {
      int productId;
      // Assignment unboxes an Integer: a stored null throws NullPointerException and a value of
      // another type throws ClassCastException.
      productId = savedStateHandle.get("productId");
      __result.arguments.put("productId", productId);
    } else {
      throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("title")) {
      String title;
      // Cast to String on assignment; a non-String value throws ClassCastException before the null
      // check is reached.
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("baseUnit")) {
      String baseUnit;
      baseUnit = savedStateHandle.get("baseUnit");
      if (baseUnit == null) {
        throw new IllegalArgumentException("Argument \"baseUnit\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("baseUnit", baseUnit);
    } else {
      throw new IllegalArgumentException("Required argument \"baseUnit\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("picture")) {
      String picture;
      picture = savedStateHandle.get("picture");
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("picture", picture);
    } else {
      throw new IllegalArgumentException("Required argument \"picture\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getProductId() {
    // Unboxes the stored Integer; the key is always set, so this never meets null.
    return (int) arguments.get("productId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBaseUnit() {
    return (String) arguments.get("baseUnit");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPicture() {
    return (String) arguments.get("picture");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("productId")) {
      // Writes each key that is present; since all four always are, the Bundle holds every
      // argument fromBundle requires.
      int productId = (int) arguments.get("productId");
      __result.putInt("productId", productId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("baseUnit")) {
      String baseUnit = (String) arguments.get("baseUnit");
      __result.putString("baseUnit", baseUnit);
    }
    if (arguments.containsKey("picture")) {
      String picture = (String) arguments.get("picture");
      __result.putString("picture", picture);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Same keys and value types as toBundle, so fromSavedStateHandle can read this handle back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("productId")) {
      int productId = (int) arguments.get("productId");
      __result.set("productId", productId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("baseUnit")) {
      String baseUnit = (String) arguments.get("baseUnit");
      __result.set("baseUnit", baseUnit);
    }
    if (arguments.containsKey("picture")) {
      String picture = (String) arguments.get("picture");
      __result.set("picture", picture);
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
    PaykarAddProductToSelectionsFragmentArgs that = (PaykarAddProductToSelectionsFragmentArgs) object;
    // productId is compared as an int and the three Strings with equals; the first difference ends
    // the check.
    if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
      return false;
    }
    if (getProductId() != that.getProductId()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("baseUnit") != that.arguments.containsKey("baseUnit")) {
      return false;
    }
    if (getBaseUnit() != null ? !getBaseUnit().equals(that.getBaseUnit()) : that.getBaseUnit() != null) {
      return false;
    }
    if (arguments.containsKey("picture") != that.arguments.containsKey("picture")) {
      return false;
    }
    if (getPicture() != null ? !getPicture().equals(that.getPicture()) : that.getPicture() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: productId 7 with title, baseUnit and picture each "a" (hash 97) gives 38, 1275,
    // 39622, then 1228379. Larger values wrap on int overflow.
    result = 31 * result + getProductId();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getBaseUnit() != null ? getBaseUnit().hashCode() : 0);
    result = 31 * result + (getPicture() != null ? getPicture().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaykarAddProductToSelectionsFragmentArgs{"
        + "productId=" + getProductId()
        + ", title=" + getTitle()
        + ", baseUnit=" + getBaseUnit()
        + ", picture=" + getPicture()
        + "}";
  }

  public static final class Builder {
    /**
     * A separate map, so the builder can be changed without touching the args it came from or has
     * built.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaykarAddProductToSelectionsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int productId, @NonNull String title, @NonNull String baseUnit,
        @NonNull String picture) {
      // productId takes any int, 0 and negatives included; only the Strings are checked.
      this.arguments.put("productId", productId);
      // A throw here drops the half-filled builder, since the constructor never returns it.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (baseUnit == null) {
        throw new IllegalArgumentException("Argument \"baseUnit\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("baseUnit", baseUnit);
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("picture", picture);
    }

    @NonNull
    public PaykarAddProductToSelectionsFragmentArgs build() {
      // The constructor copies this map, so setters called after build do not change the built
      // args.
      PaykarAddProductToSelectionsFragmentArgs result = new PaykarAddProductToSelectionsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setProductId(int productId) {
      // Overwrites the value put by the constructor; the setters return this so calls can be
      // chained.
      this.arguments.put("productId", productId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBaseUnit(@NonNull String baseUnit) {
      if (baseUnit == null) {
        throw new IllegalArgumentException("Argument \"baseUnit\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("baseUnit", baseUnit);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPicture(@NonNull String picture) {
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("picture", picture);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getProductId() {
      // Reads back what the constructor or setters stored, before build is called.
      return (int) arguments.get("productId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getBaseUnit() {
      return (String) arguments.get("baseUnit");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getPicture() {
      return (String) arguments.get("picture");
    }
  }
}
