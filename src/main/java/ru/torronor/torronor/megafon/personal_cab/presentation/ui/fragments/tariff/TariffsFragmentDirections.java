/*
 * Builds the navigation requests that leave the tariff screen for three targets, each able to turn
 * its arguments into a Bundle for Android Navigation. A caller picks one of the static factory
 * methods, can adjust values with the chained setters, and then passes the result to
 * NavController.navigate, which reads getActionId to choose the action and getArguments to fill
 * the arguments. Each request keeps its values in its own HashMap whose string keys are the same
 * ones later written into the Bundle. The two constructor requests carry a ConstructorInfoNew and
 * a DefaultVol, while the about-tariff request carries strings, ints and a boolean.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew;
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol;

/**
 * Holds only static factories and nested request types; the private constructor below stops anyone
 * creating an instance of the outer class.
 */
public class TariffsFragmentDirections {
  private TariffsFragmentDirections() {
  }

  /**
   * Returns a new request on each call. A null argument throws IllegalArgumentException inside the
   * request's constructor, so the failure happens here and before any navigation starts.
   */
  @NonNull
  public static ActionTariffFragmentToConstructorFragment actionTariffFragmentToConstructorFragment(
      @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
    return new ActionTariffFragmentToConstructorFragment(constructor, defvol);
  }

  /**
   * Takes the same argument pair as the previous factory, but the request it returns reports a
   * different action id, so it leads to a different target.
   */
  @NonNull
  public static ActionTariffFragmentToConstructor2Fragment actionTariffFragmentToConstructor2Fragment(
      @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
    return new ActionTariffFragmentToConstructor2Fragment(constructor, defvol);
  }

  /**
   * Only tariff is allowed to be null. The request's constructor checks price for null and stores
   * image and name as given. The seven primitive arguments are boxed into the request's map.
   */
  @NonNull
  public static ActionTariffFragmentToAboutTariffFragment actionTariffFragmentToAboutTariffFragment(
      @Nullable String tariff, @NonNull String image, int rtplId, @NonNull String name,
      boolean isMy, int typeConstructor, int constructorAddService, int constructorMbVolume,
      int constructorSmsVolume, int constructorMinVolume, @NonNull String price) {
    return new ActionTariffFragmentToAboutTariffFragment(tariff, image, rtplId, name, isMy,
        typeConstructor, constructorAddService, constructorMbVolume, constructorSmsVolume,
        constructorMinVolume, price);
  }

  /**
   * Request carrying the constructor and defvol values. Equality and hashing cover both values and
   * the action id, so two requests built from equal payloads compare equal and hash alike.
   */
  public static class ActionTariffFragmentToConstructorFragment implements NavDirections {
    /**
     * Raw map from argument key to value. The constructor writes both keys, so the getters always
     * find an entry on any instance, because instances exist only through the factory.
     */
    private final HashMap arguments = new HashMap();

    private ActionTariffFragmentToConstructorFragment(@NonNull ConstructorInfoNew constructor,
        @NonNull DefaultVol defvol) {
      // Checked at run time because the annotation does not stop a Java caller from passing null.
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
    }

    /**
     * Replaces the stored value and returns this so calls can be chained; null is rejected exactly
     * as in the constructor.
     */
    @NonNull
    public ActionTariffFragmentToConstructorFragment setConstructor(
        @NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToConstructorFragment setDefvol(@NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
      return this;
    }

    /**
     * Decides how to store each value by asking whether the declared class, not the instance,
     * implements Parcelable or Serializable, so every call takes the same branch; Parcelable is
     * tried first when both apply. If the class implements neither, UnsupportedOperationException
     * is thrown here, when navigation asks for the bundle, and not when the request is built.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("constructor")) {
        ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
        // The null test sends a null value down the Parcelable path, which stores a null entry
        // under the key instead of reaching the Serializable check.
        if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
          __result.putParcelable("constructor", Parcelable.class.cast(constructor));
        } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
          __result.putSerializable("constructor", Serializable.class.cast(constructor));
        } else {
          throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same selection as above, applied to the DefaultVol value under the "defvol" key.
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

    /**
     * Casts the map entry back to its type; it returns what the constructor or the latest
     * setConstructor stored.
     */
    @NonNull
    public ConstructorInfoNew getConstructor() {
      return (ConstructorInfoNew) arguments.get("constructor");
    }

    @NonNull
    public DefaultVol getDefvol() {
      return (DefaultVol) arguments.get("defvol");
    }

    /**
     * Checks key presence first so that a missing key and a stored null are told apart, then the
     * values with a null-tolerant equals, and finally the action id.
     */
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

    /**
     * Folds the fields in a fixed order with multiplier 31, as in the equals checks. For example,
     * with constructor hash 7 and defvol hash 3: 31*1+7 = 38, 31*38+3 = 1181, then 31*1181 = 36611
     * plus the action id.
     */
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
      return "ActionTariffFragmentToConstructorFragment(actionId=" + getActionId() + "){"
          + "constructor=" + getConstructor()
          + ", defvol=" + getDefvol()
          + "}";
    }

    /**
     * Navigation resource id for this action; NavController uses it to find where the request
     * leads.
     */
    @Override
    public int getActionId() {
      return R.id.action_tariffFragment_to_constructorFragment;
    }
  }

  /**
   * Same layout and argument rules as the request above; only the class and action id differ.
   * Since equals compares getClass, a request of this type never equals one of the other type,
   * even with the same payload.
   */
  public static class ActionTariffFragmentToConstructor2Fragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both values are required, as in the other constructor request; a null throws before the
     * object is created.
     */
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

    @NonNull
    public ActionTariffFragmentToConstructor2Fragment setConstructor(
        @NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToConstructor2Fragment setDefvol(@NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
      return this;
    }

    /**
     * Uses the same class-level choice between Parcelable and Serializable as the other
     * constructor request, so both targets receive their values under identical keys and in the
     * same form.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("constructor")) {
        ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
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

    @NonNull
    public ConstructorInfoNew getConstructor() {
      return (ConstructorInfoNew) arguments.get("constructor");
    }

    @NonNull
    public DefaultVol getDefvol() {
      return (DefaultVol) arguments.get("defvol");
    }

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
      // The only value that separates this request from the first constructor request apart from
      // its class.
      return R.id.action_tariffFragment_to_constructor2Fragment;
    }
  }

  /**
   * Request carrying eleven values for the about-tariff target. Several map keys are snake_case
   * ("rtpl_id", "type_constructor", "constructor_mb_volume" and so on), unlike the camelCase
   * parameters, while "isMy" keeps camelCase; the receiving side must read these exact strings.
   */
  public static class ActionTariffFragmentToAboutTariffFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTariffFragmentToAboutTariffFragment(@Nullable String tariff, @NonNull String image,
        int rtplId, @NonNull String name, boolean isMy, int typeConstructor,
        int constructorAddService, int constructorMbVolume, int constructorSmsVolume,
        int constructorMinVolume, @NonNull String price) {
      // Every key is put, including a null tariff, so containsKey is true for all eleven keys and
      // each getter below finds its entry.
      this.arguments.put("tariff", tariff);
      this.arguments.put("image", image);
      // The int is stored as a boxed Integer, which getArguments and the getters unbox later.
      this.arguments.put("rtpl_id", rtplId);
      this.arguments.put("name", name);
      this.arguments.put("isMy", isMy);
      this.arguments.put("type_constructor", typeConstructor);
      this.arguments.put("constructor_add_service", constructorAddService);
      this.arguments.put("constructor_mb_volume", constructorMbVolume);
      this.arguments.put("constructor_sms_volume", constructorSmsVolume);
      this.arguments.put("constructor_min_volume", constructorMinVolume);
      // Price is checked only after the ten earlier puts. Because the throw aborts the
      // constructor, no caller ever sees the partly filled map.
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("price", price);
    }

    /**
     * Each setter overwrites one entry and returns this so calls chain, for example
     * factory(...).setIsMy(true).setRtplId(5).
     */
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setTariff(@Nullable String tariff) {
      this.arguments.put("tariff", tariff);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setImage(@NonNull String image) {
      this.arguments.put("image", image);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setRtplId(int rtplId) {
      this.arguments.put("rtpl_id", rtplId);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setName(@NonNull String name) {
      this.arguments.put("name", name);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setIsMy(boolean isMy) {
      this.arguments.put("isMy", isMy);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setTypeConstructor(int typeConstructor) {
      this.arguments.put("type_constructor", typeConstructor);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setConstructorAddService(
        int constructorAddService) {
      this.arguments.put("constructor_add_service", constructorAddService);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setConstructorMbVolume(int constructorMbVolume) {
      this.arguments.put("constructor_mb_volume", constructorMbVolume);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setConstructorSmsVolume(
        int constructorSmsVolume) {
      this.arguments.put("constructor_sms_volume", constructorSmsVolume);
      return this;
    }

    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setConstructorMinVolume(
        int constructorMinVolume) {
      this.arguments.put("constructor_min_volume", constructorMinVolume);
      return this;
    }

    /**
     * The only setter here with a null check, matching the constructor's rule for price.
     */
    @NonNull
    public ActionTariffFragmentToAboutTariffFragment setPrice(@NonNull String price) {
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("price", price);
      return this;
    }

    /**
     * Copies each entry with the typed Bundle putter. The casts to int and boolean unbox the
     * stored values; the constructor and setters store only primitives under those keys, so
     * unboxing never meets null.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A null tariff is still written with putString, so the key is present in the bundle with a
      // null value.
      if (arguments.containsKey("tariff")) {
        __result.putString("tariff", (String) arguments.get("tariff"));
      }
      if (arguments.containsKey("image")) {
        __result.putString("image", (String) arguments.get("image"));
      }
      if (arguments.containsKey("rtpl_id")) {
        __result.putInt("rtpl_id", (int) arguments.get("rtpl_id"));
      }
      if (arguments.containsKey("name")) {
        __result.putString("name", (String) arguments.get("name"));
      }
      if (arguments.containsKey("isMy")) {
        __result.putBoolean("isMy", (boolean) arguments.get("isMy"));
      }
      if (arguments.containsKey("type_constructor")) {
        __result.putInt("type_constructor", (int) arguments.get("type_constructor"));
      }
      if (arguments.containsKey("constructor_add_service")) {
        __result.putInt("constructor_add_service", (int) arguments.get("constructor_add_service"));
      }
      if (arguments.containsKey("constructor_mb_volume")) {
        __result.putInt("constructor_mb_volume", (int) arguments.get("constructor_mb_volume"));
      }
      if (arguments.containsKey("constructor_sms_volume")) {
        __result.putInt("constructor_sms_volume", (int) arguments.get("constructor_sms_volume"));
      }
      if (arguments.containsKey("constructor_min_volume")) {
        __result.putInt("constructor_min_volume", (int) arguments.get("constructor_min_volume"));
      }
      if (arguments.containsKey("price")) {
        __result.putString("price", (String) arguments.get("price"));
      }
      return __result;
    }

    /**
     * May return null, the one argument the factory allows to be absent.
     */
    @Nullable
    public String getTariff() {
      return (String) arguments.get("tariff");
    }

    @NonNull
    public String getImage() {
      return (String) arguments.get("image");
    }

    /**
     * Unboxes the stored Integer. Since the key is always present on a factory-built instance, the
     * cast never sees a missing entry.
     */
    @SuppressWarnings("unchecked")
    public int getRtplId() {
      return (int) arguments.get("rtpl_id");
    }

    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMy() {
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

    @NonNull
    public String getPrice() {
      return (String) arguments.get("price");
    }

    /**
     * Follows the same order as the other equals methods: key presence, then value, for each of
     * the eleven keys, then the action id. Primitives are compared with != after unboxing, and
     * strings with a null-tolerant equals.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTariffFragmentToAboutTariffFragment that = (ActionTariffFragmentToAboutTariffFragment) object;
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
      if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Uses the same multiplier-31 folding, with the boolean adding 1 or 0. For example, a null
     * tariff adds 0, so the result after the first step is 31*1+0 = 31, and each later field
     * multiplies that by 31 before adding its own part.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTariff() != null ? getTariff().hashCode() : 0);
      result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
      result = 31 * result + getRtplId();
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + (getIsMy() ? 1 : 0);
      result = 31 * result + getTypeConstructor();
      result = 31 * result + getConstructorAddService();
      result = 31 * result + getConstructorMbVolume();
      result = 31 * result + getConstructorSmsVolume();
      result = 31 * result + getConstructorMinVolume();
      result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Calls every getter, including the unboxing ones, so it relies on all keys being present just
     * as hashCode does.
     */
    @Override
    public String toString() {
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

    /**
     * Resource id that NavController uses for the action leading to the about-tariff target.
     */
    @Override
    public int getActionId() {
      return R.id.action_tariffFragment_to_aboutTariffFragment;
    }
  }
}
