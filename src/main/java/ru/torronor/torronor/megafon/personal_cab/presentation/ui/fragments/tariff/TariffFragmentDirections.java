/*
 * Builds the navigation actions that leave the tariff screen. Three static factories each return a
 * NavDirections object whose getActionId names the destination and whose getArguments packs the
 * stored values into a new Bundle. Each action keeps its values in its own raw HashMap under the
 * same string keys later written to the Bundle, and its chained setters replace one entry and
 * return the same object. The two constructor actions carry a ConstructorInfoNew and a DefaultVol
 * and reject null for both; the about-tariff action carries eleven values and throws only for a
 * null price. equals and hashCode cover every map value plus the action id.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew;
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol;

public class TariffFragmentDirections {
  /**
   * Not meant to be instantiated; the class only holds static factories and the nested action
   * types.
   */
  private TariffFragmentDirections() {
  }

  @NonNull
  public static ActionTariffFragmentToConstructorFragment actionTariffFragmentToConstructorFragment(
      @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
    // The private constructor throws IllegalArgumentException for a null constructor or defvol, so
    // a returned action always holds both.
    return new ActionTariffFragmentToConstructorFragment(constructor, defvol);
  }

  @NonNull
  public static ActionTariffFragmentToConstructor2Fragment actionTariffFragmentToConstructor2Fragment(
      @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
    // Takes the same two values as the factory above; the resulting action differs only in the
    // destination id it reports.
    return new ActionTariffFragmentToConstructor2Fragment(constructor, defvol);
  }

  @NonNull
  public static ActionTariffFragmentToAboutTariffFragment actionTariffFragmentToAboutTariffFragment(
      @NonNull String tariff, @NonNull String image, int rtpl_id, @NonNull String name,
      boolean isMy, int type_constructor, int constructor_add_service, int constructor_mb_volume,
      int constructor_sms_volume, int constructor_min_volume, @NonNull String price) {
    // Passes all eleven values straight through in order; six of them are int, so swapping two of
    // them, such as the sms and minute volumes, still compiles and sends the wrong numbers.
    return new ActionTariffFragmentToAboutTariffFragment(tariff, image, rtpl_id, name, isMy, type_constructor, constructor_add_service, constructor_mb_volume, constructor_sms_volume, constructor_min_volume, price);
  }

  public static class ActionTariffFragmentToConstructorFragment implements NavDirections {
    /**
     * Raw map from Bundle key to value; holds exactly the keys "constructor" and "defvol" once
     * built.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTariffFragmentToConstructorFragment(@NonNull ConstructorInfoNew constructor,
        @NonNull DefaultVol defvol) {
      // Each value is checked before it is stored, so a null constructor throws before defvol is
      // looked at.
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToConstructorFragment setConstructor(
        @NonNull ConstructorInfoNew constructor) {
      // Setters keep the same non-null rule as the constructor, so the map never holds null for
      // either key.
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToConstructorFragment setDefvol(@NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so editing the returned Bundle does not reach this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("constructor")) {
        ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
        // Chooses the Bundle write at run time from the declared type: putParcelable if
        // ConstructorInfoNew implements Parcelable or the value is null, else putSerializable if
        // it implements Serializable, else UnsupportedOperationException; casting null succeeds
        // for any class, so the null case cannot fail the cast.
        if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
          __result.putParcelable("constructor", Parcelable.class.cast(constructor));
        } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
          __result.putSerializable("constructor", Serializable.class.cast(constructor));
        } else {
          throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("defvol")) {
        DefaultVol defvol = (DefaultVol) arguments.get("defvol");
        // Same choice for DefaultVol: Parcelable first, then Serializable, otherwise the call
        // throws.
        if (Parcelable.class.isAssignableFrom(DefaultVol.class) || defvol == null) {
          __result.putParcelable("defvol", Parcelable.class.cast(defvol));
        } else if (Serializable.class.isAssignableFrom(DefaultVol.class)) {
          __result.putSerializable("defvol", Serializable.class.cast(defvol));
        } else {
          throw new UnsupportedOperationException(DefaultVol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConstructorInfoNew getConstructor() {
      // Returns the stored object itself, not a copy.
      return (ConstructorInfoNew) arguments.get("constructor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DefaultVol getDefvol() {
      return (DefaultVol) arguments.get("defvol");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTariffFragmentToConstructorFragment that = (ActionTariffFragmentToConstructorFragment) object;
      if (arguments.containsKey("constructor") != that.arguments.containsKey("constructor")) {
        return false;
      }
      // For each key, equals first compares whether both maps hold it and then compares the values
      // with equals, treating two nulls as equal.
      if (getConstructor() != null ? !getConstructor().equals(that.getConstructor()) : that.getConstructor() != null) {
        return false;
      }
      if (arguments.containsKey("defvol") != that.arguments.containsKey("defvol")) {
        return false;
      }
      if (getDefvol() != null ? !getDefvol().equals(that.getDefvol()) : that.getDefvol() != null) {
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
      // Standard 31-multiplier hash: starting from 1, each value adds its hashCode or 0 for null,
      // and the action id is folded in last.
      result = 31 * result + (getConstructor() != null ? getConstructor().hashCode() : 0);
      result = 31 * result + (getDefvol() != null ? getDefvol().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTariffFragmentToConstructorFragment(actionId=" + getActionId() + "){"
          + "constructor=" + getConstructor()
          + ", defvol=" + getDefvol()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id that ties this action to its entry in the navigation graph; equals and
      // hashCode include it.
      return R.id.action_tariffFragment_to_constructorFragment;
    }
  }

  /**
   * Same two arguments, checks, Bundle packing and equality as the constructor action above; only
   * the class and the id returned by getActionId differ.
   */
  public static class ActionTariffFragmentToConstructor2Fragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTariffFragmentToConstructor2Fragment(@NonNull ConstructorInfoNew constructor,
        @NonNull DefaultVol defvol) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToConstructor2Fragment setConstructor(
        @NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToConstructor2Fragment setDefvol(@NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("constructor")) {
        ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
        // Same Parcelable, then Serializable, then throw order as in the first constructor action.
        if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
          __result.putParcelable("constructor", Parcelable.class.cast(constructor));
        } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
          __result.putSerializable("constructor", Serializable.class.cast(constructor));
        } else {
          throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("defvol")) {
        DefaultVol defvol = (DefaultVol) arguments.get("defvol");
        if (Parcelable.class.isAssignableFrom(DefaultVol.class) || defvol == null) {
          __result.putParcelable("defvol", Parcelable.class.cast(defvol));
        } else if (Serializable.class.isAssignableFrom(DefaultVol.class)) {
          __result.putSerializable("defvol", Serializable.class.cast(defvol));
        } else {
          throw new UnsupportedOperationException(DefaultVol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConstructorInfoNew getConstructor() {
      return (ConstructorInfoNew) arguments.get("constructor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DefaultVol getDefvol() {
      return (DefaultVol) arguments.get("defvol");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTariffFragmentToConstructor2Fragment that = (ActionTariffFragmentToConstructor2Fragment) object;
      if (arguments.containsKey("constructor") != that.arguments.containsKey("constructor")) {
        return false;
      }
      if (getConstructor() != null ? !getConstructor().equals(that.getConstructor()) : that.getConstructor() != null) {
        return false;
      }
      if (arguments.containsKey("defvol") != that.arguments.containsKey("defvol")) {
        return false;
      }
      if (getDefvol() != null ? !getDefvol().equals(that.getDefvol()) : that.getDefvol() != null) {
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
      result = 31 * result + (getConstructor() != null ? getConstructor().hashCode() : 0);
      result = 31 * result + (getDefvol() != null ? getDefvol().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTariffFragmentToConstructor2Fragment(actionId=" + getActionId() + "){"
          + "constructor=" + getConstructor()
          + ", defvol=" + getDefvol()
          + "}";
    }

    @Override
    public int getActionId() {
      // The only behavioural difference from the first constructor action is this destination id.
      return R.id.action_tariffFragment_to_constructor2Fragment;
    }
  }

  public static class ActionTariffFragmentToAboutTariffFragment implements NavDirections {
    /**
     * Holds all eleven keys once built, since the constructor stores every one of them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTariffFragmentToAboutTariffFragment(@NonNull String tariff, @NonNull String image,
        int rtpl_id, @NonNull String name, boolean isMy, int type_constructor,
        int constructor_add_service, int constructor_mb_volume, int constructor_sms_volume,
        int constructor_min_volume, @NonNull String price) {
      // Only price is checked for null; null strings for tariff, image or name are stored as given
      // and later written to the Bundle as null.
      this.arguments.put("tariff", tariff);
      this.arguments.put("image", image);
      // int and boolean values are boxed into Integer and Boolean in the raw map and unboxed again
      // by the getters.
      this.arguments.put("rtpl_id", rtpl_id);
      this.arguments.put("name", name);
      this.arguments.put("isMy", isMy);
      this.arguments.put("type_constructor", type_constructor);
      this.arguments.put("constructor_add_service", constructor_add_service);
      this.arguments.put("constructor_mb_volume", constructor_mb_volume);
      this.arguments.put("constructor_sms_volume", constructor_sms_volume);
      this.arguments.put("constructor_min_volume", constructor_min_volume);
      // The check runs after the other ten puts, but the throw means no action object is returned,
      // so the partly filled map is never seen.
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("price", price);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setTariff(@NonNull String tariff) {
      // Unlike setPrice, this setter accepts null and stores it.
      this.arguments.put("tariff", tariff);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setImage(@NonNull String image) {
      this.arguments.put("image", image);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setRtplId(int rtplId) {
      // The map and Bundle key keeps the underscore form "rtpl_id" even though the setter is named
      // setRtplId; the receiving side reads by that key.
      this.arguments.put("rtpl_id", rtplId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setName(@NonNull String name) {
      this.arguments.put("name", name);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setIsMy(boolean isMy) {
      this.arguments.put("isMy", isMy);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setTypeConstructor(int typeConstructor) {
      // Stored under "type_constructor"; every constructor-related int uses its underscore key in
      // both map and Bundle.
      this.arguments.put("type_constructor", typeConstructor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setConstructorAddService(int constructorAddService) {
      this.arguments.put("constructor_add_service", constructorAddService);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setConstructorMbVolume(int constructorMbVolume) {
      this.arguments.put("constructor_mb_volume", constructorMbVolume);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setConstructorSmsVolume(
        int constructorSmsVolume) {
      this.arguments.put("constructor_sms_volume", constructorSmsVolume);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setConstructorMinVolume(
        int constructorMinVolume) {
      this.arguments.put("constructor_min_volume", constructorMinVolume);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setPrice(@NonNull String price) {
      // A null price throws here just as in the constructor, so getPrice never returns null.
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("price", price);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies each key with the Bundle method of its type: putString for the four strings, putInt
      // for the six ints and putBoolean for isMy.
      Bundle __result = new Bundle();
      if (arguments.containsKey("tariff")) {
        String tariff = (String) arguments.get("tariff");
        __result.putString("tariff", tariff);
      }
      if (arguments.containsKey("image")) {
        String image = (String) arguments.get("image");
        __result.putString("image", image);
      }
      if (arguments.containsKey("rtpl_id")) {
        // The cast unboxes the stored Integer; the key is always present, so this never sees a
        // missing value.
        int rtplId = (int) arguments.get("rtpl_id");
        __result.putInt("rtpl_id", rtplId);
      }
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      if (arguments.containsKey("isMy")) {
        // isMy is written with putBoolean, so the receiver must read it as a boolean under the
        // same key.
        boolean isMy = (boolean) arguments.get("isMy");
        __result.putBoolean("isMy", isMy);
      }
      if (arguments.containsKey("type_constructor")) {
        int typeConstructor = (int) arguments.get("type_constructor");
        __result.putInt("type_constructor", typeConstructor);
      }
      if (arguments.containsKey("constructor_add_service")) {
        int constructorAddService = (int) arguments.get("constructor_add_service");
        __result.putInt("constructor_add_service", constructorAddService);
      }
      if (arguments.containsKey("constructor_mb_volume")) {
        int constructorMbVolume = (int) arguments.get("constructor_mb_volume");
        __result.putInt("constructor_mb_volume", constructorMbVolume);
      }
      if (arguments.containsKey("constructor_sms_volume")) {
        int constructorSmsVolume = (int) arguments.get("constructor_sms_volume");
        __result.putInt("constructor_sms_volume", constructorSmsVolume);
      }
      if (arguments.containsKey("constructor_min_volume")) {
        int constructorMinVolume = (int) arguments.get("constructor_min_volume");
        __result.putInt("constructor_min_volume", constructorMinVolume);
      }
      // price is written last; the Bundle order does not matter, only the keys and types do.
      if (arguments.containsKey("price")) {
        String price = (String) arguments.get("price");
        __result.putString("price", price);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTariff() {
      // May return null despite the NonNull mark if null was passed in, because tariff is never
      // checked.
      return (String) arguments.get("tariff");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getImage() {
      return (String) arguments.get("image");
    }

    @SuppressWarnings("unchecked")
    public int getRtplId() {
      // Unboxing would throw NullPointerException on a missing key, but the constructor always
      // stores rtpl_id and no method removes it.
      return (int) arguments.get("rtpl_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMy() {
      // Unboxes the stored Boolean; the setter takes a primitive, so the value can never be null.
      return (boolean) arguments.get("isMy");
    }

    @SuppressWarnings("unchecked")
    public int getTypeConstructor() {
      return (int) arguments.get("type_constructor");
    }

    @SuppressWarnings("unchecked")
    public int getConstructorAddService() {
      return (int) arguments.get("constructor_add_service");
    }

    @SuppressWarnings("unchecked")
    public int getConstructorMbVolume() {
      return (int) arguments.get("constructor_mb_volume");
    }

    @SuppressWarnings("unchecked")
    public int getConstructorSmsVolume() {
      return (int) arguments.get("constructor_sms_volume");
    }

    @SuppressWarnings("unchecked")
    public int getConstructorMinVolume() {
      return (int) arguments.get("constructor_min_volume");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPrice() {
      return (String) arguments.get("price");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTariffFragmentToAboutTariffFragment that = (ActionTariffFragmentToAboutTariffFragment) object;
      // For each key in turn, equals compares presence in both maps, then the values: strings with
      // equals and null-safe, primitives with !=.
      if (arguments.containsKey("tariff") != that.arguments.containsKey("tariff")) {
        return false;
      }
      if (getTariff() != null ? !getTariff().equals(that.getTariff()) : that.getTariff() != null) {
        return false;
      }
      if (arguments.containsKey("image") != that.arguments.containsKey("image")) {
        return false;
      }
      if (getImage() != null ? !getImage().equals(that.getImage()) : that.getImage() != null) {
        return false;
      }
      if (arguments.containsKey("rtpl_id") != that.arguments.containsKey("rtpl_id")) {
        return false;
      }
      // Primitive getters are compared directly, so values of 5 and 5 match without boxing
      // concerns.
      if (getRtplId() != that.getRtplId()) {
        return false;
      }
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
        return false;
      }
      if (arguments.containsKey("isMy") != that.arguments.containsKey("isMy")) {
        return false;
      }
      if (getIsMy() != that.getIsMy()) {
        return false;
      }
      if (arguments.containsKey("type_constructor") != that.arguments.containsKey("type_constructor")) {
        return false;
      }
      if (getTypeConstructor() != that.getTypeConstructor()) {
        return false;
      }
      if (arguments.containsKey("constructor_add_service") != that.arguments.containsKey("constructor_add_service")) {
        return false;
      }
      if (getConstructorAddService() != that.getConstructorAddService()) {
        return false;
      }
      if (arguments.containsKey("constructor_mb_volume") != that.arguments.containsKey("constructor_mb_volume")) {
        return false;
      }
      if (getConstructorMbVolume() != that.getConstructorMbVolume()) {
        return false;
      }
      if (arguments.containsKey("constructor_sms_volume") != that.arguments.containsKey("constructor_sms_volume")) {
        return false;
      }
      if (getConstructorSmsVolume() != that.getConstructorSmsVolume()) {
        return false;
      }
      if (arguments.containsKey("constructor_min_volume") != that.arguments.containsKey("constructor_min_volume")) {
        return false;
      }
      if (getConstructorMinVolume() != that.getConstructorMinVolume()) {
        return false;
      }
      if (arguments.containsKey("price") != that.arguments.containsKey("price")) {
        return false;
      }
      // price is compared like the other strings, with two nulls treated as equal even though a
      // null price can never be stored.
      if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the values in declaration order; for example with tariff hash h the first step gives
      // 31 * 1 + h, and each later value multiplies the running total by 31 before adding.
      int result = 1;
      result = 31 * result + (getTariff() != null ? getTariff().hashCode() : 0);
      result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
      // int values are added as they are, so rtpl_id 7 adds 7 after the multiply.
      result = 31 * result + getRtplId();
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      // true adds 1 and false adds 0.
      result = 31 * result + (getIsMy() ? 1 : 0);
      result = 31 * result + getTypeConstructor();
      result = 31 * result + getConstructorAddService();
      result = 31 * result + getConstructorMbVolume();
      result = 31 * result + getConstructorSmsVolume();
      result = 31 * result + getConstructorMinVolume();
      result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
      // The action id comes last, so equal arguments sent to different destinations usually hash
      // differently.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the fields in the same order as the constructor parameters, using the camel-case
      // names rather than the Bundle keys.
      return "ActionTariffFragmentToAboutTariffFragment(actionId=" + getActionId() + "){"
          + "tariff=" + getTariff()
          + ", image=" + getImage()
          + ", rtplId=" + getRtplId()
          + ", name=" + getName()
          + ", isMy=" + getIsMy()
          + ", typeConstructor=" + getTypeConstructor()
          + ", constructorAddService=" + getConstructorAddService()
          + ", constructorMbVolume=" + getConstructorMbVolume()
          + ", constructorSmsVolume=" + getConstructorSmsVolume()
          + ", constructorMinVolume=" + getConstructorMinVolume()
          + ", price=" + getPrice()
          + "}";
    }

    @Override
    public int getActionId() {
      // Destination id used by the navigation controller to pick the about-tariff target; it is
      // also part of equals and hashCode.
      return R.id.action_tariffFragment_to_aboutTariffFragment;
    }
  }
}
