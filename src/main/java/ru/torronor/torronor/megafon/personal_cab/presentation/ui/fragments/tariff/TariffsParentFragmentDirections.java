/*
 * Builds the navigation requests that lead from the tariffs parent screen to three destinations:
 * two constructor screens and a tariff detail screen. Each static factory method creates one
 * nested class implementing the androidx Navigation NavDirections interface and passes its
 * parameters in. Each nested class keeps its arguments in a private map that its setters, getters,
 * equals, hashCode and toString all read. When NavController navigates with one of these objects,
 * it calls getActionId to pick the action and getArguments to get the Bundle handed to the
 * destination.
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

public class TariffsParentFragmentDirections {
  /**
   * The constructor is private and empty, so callers only use the static factory methods and never
   * create an instance of this holder.
   */
  private TariffsParentFragmentDirections() {
  }

  /**
   * Delegates to the private constructor, which throws IllegalArgumentException if either argument
   * is null, so a returned object always holds both values.
   */
  @NonNull
  public static ActionTariffsParentFragmentToConstructorFragment actionTariffsParentFragmentToConstructorFragment(
      @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
    return new ActionTariffsParentFragmentToConstructorFragment(constructor, defvol);
  }

  /**
   * Takes the same two arguments as the previous factory. The object it returns differs only in
   * its class and in the action id that getActionId reports.
   */
  @NonNull
  public static ActionTariffsParentFragmentToConstructor2Fragment actionTariffsParentFragmentToConstructor2Fragment(
      @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
    return new ActionTariffsParentFragmentToConstructor2Fragment(constructor, defvol);
  }

  /**
   * Only price is checked for null. The three strings tariff, image and name may be null and are
   * stored as given, while the int and boolean values are boxed into the map.
   */
  @NonNull
  public static ActionTariffsParentFragmentToAboutTariffFragment actionTariffsParentFragmentToAboutTariffFragment(
      String tariff, String image, int rtplId, String name,
      boolean isMy, int typeConstructor, int constructorAddService, int constructorMbVolume,
      int constructorSmsVolume, int constructorMinVolume, @NonNull String price) {
    return new ActionTariffsParentFragmentToAboutTariffFragment(tariff, image, rtplId, name, isMy, typeConstructor, constructorAddService, constructorMbVolume, constructorSmsVolume, constructorMinVolume, price);
  }

  public static class ActionTariffsParentFragmentToConstructorFragment implements NavDirections {
    /**
     * Raw map from Bundle key string to boxed value. It is the only state of the object, and
     * presence of a key decides what getArguments, equals and hashCode include.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Each value is checked before it is stored. A null throws IllegalArgumentException from
     * inside the constructor, so the partly filled map is never reachable by any caller.
     */
    @SuppressWarnings("unchecked")
    private ActionTariffsParentFragmentToConstructorFragment(
        @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      arguments.put("constructor", constructor);
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      arguments.put("defvol", defvol);
    }

    /**
     * Replaces the stored value under the same key and returns this, so calls can be chained on
     * the result of the factory method.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToConstructorFragment setConstructor(
        @NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      arguments.put("constructor", constructor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToConstructorFragment setDefvol(@NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      arguments.put("defvol", defvol);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a setter called afterwards does not change a
      // Bundle that was already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("constructor")) {
        ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
        // The branch is chosen from the declared class and not from the runtime object. A
        // Parcelable class, or a null value, goes through putParcelable. Otherwise a Serializable
        // class goes through putSerializable.
        if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
          __result.putParcelable("constructor", (Parcelable) Parcelable.class.cast(constructor));
        } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
          __result.putSerializable("constructor", (Serializable) Serializable.class.cast(constructor));
        } else {
          // Reached only when the class implements neither interface. In that case navigation
          // fails here at the moment the arguments are read, not when the object is built.
          throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same choice as for constructor, made from DefaultVol's declared class.
      if (arguments.containsKey("defvol")) {
        DefaultVol defvol = (DefaultVol) arguments.get("defvol");
        if (Parcelable.class.isAssignableFrom(DefaultVol.class) || defvol == null) {
          __result.putParcelable("defvol", (Parcelable) Parcelable.class.cast(defvol));
        } else if (Serializable.class.isAssignableFrom(DefaultVol.class)) {
          __result.putSerializable("defvol", (Serializable) Serializable.class.cast(defvol));
        } else {
          throw new UnsupportedOperationException(DefaultVol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * Returns the stored reference as it is. The constructor and setter both reject null, so the
     * value is non-null as long as the object was built through them.
     */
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Because of the exact getClass comparison above, an object of the sibling Constructor2
      // class is never equal to this one, even when the arguments match.
      ActionTariffsParentFragmentToConstructorFragment that = (ActionTariffsParentFragmentToConstructorFragment) object;
      // Key presence is compared before the values, so a missing key and a key that is present but
      // null count as different.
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
      // Both objects of this class return the same resource id, so this check never decides the
      // result between them.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Fields are folded in with multiplier 31 starting from 1. For example, with constructor
      // hash 5 and defvol hash 7 the result is ((1*31+5)*31+7)*31 + actionId, which is 34813 +
      // actionId. Overflow wraps silently as int arithmetic.
      int result = 1;
      result = 31 * result + (getConstructor() != null ? getConstructor().hashCode() : 0);
      result = 31 * result + (getDefvol() != null ? getDefvol().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Calls the getters, which in turn call toString on ConstructorInfoNew and DefaultVol.
      return "ActionTariffsParentFragmentToConstructorFragment(actionId=" + getActionId() + "){"
          + "constructor=" + getConstructor()
          + ", defvol=" + getDefvol()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action. It must match an action declared in the navigation
      // graph, or NavController cannot resolve it.
      return R.id.action_tariffsParentFragment_to_constructorFragment;
    }
  }

  /**
   * Same arguments, checks and Bundle logic as the previous class. Only the class name, the
   * toString label and the action id differ.
   */
  public static class ActionTariffsParentFragmentToConstructor2Fragment implements NavDirections {
    /**
     * Same keyed map as in the first class, read by every method below.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Null checks come before each put, so a failed check throws before the object exists.
     */
    @SuppressWarnings("unchecked")
    private ActionTariffsParentFragmentToConstructor2Fragment(
        @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      arguments.put("constructor", constructor);
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      arguments.put("defvol", defvol);
    }

    /**
     * Rejects null in the same way as the constructor and returns this for chaining.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToConstructor2Fragment setConstructor(
        @NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      arguments.put("constructor", constructor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToConstructor2Fragment setDefvol(
        @NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      arguments.put("defvol", defvol);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is created per call. The serialization branch depends on the declared
      // class, as in the first class.
      Bundle __result = new Bundle();
      if (arguments.containsKey("constructor")) {
        ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
        // A null value would skip the Serializable branch and go straight to putParcelable.
        if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
          __result.putParcelable("constructor", (Parcelable) Parcelable.class.cast(constructor));
        } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
          __result.putSerializable("constructor", (Serializable) Serializable.class.cast(constructor));
        } else {
          // Thrown only if ConstructorInfoNew implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("defvol")) {
        DefaultVol defvol = (DefaultVol) arguments.get("defvol");
        if (Parcelable.class.isAssignableFrom(DefaultVol.class) || defvol == null) {
          __result.putParcelable("defvol", (Parcelable) Parcelable.class.cast(defvol));
        } else if (Serializable.class.isAssignableFrom(DefaultVol.class)) {
          __result.putSerializable("defvol", (Serializable) Serializable.class.cast(defvol));
        } else {
          throw new UnsupportedOperationException(DefaultVol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConstructorInfoNew getConstructor() {
      // The value is non-null under the checks made in the constructor and setter.
      return (ConstructorInfoNew) arguments.get("constructor");
    }

    @SuppressWarnings("unchecked")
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
      // The getClass check above means only objects of this exact class reach the field
      // comparisons.
      ActionTariffsParentFragmentToConstructor2Fragment that = (ActionTariffsParentFragmentToConstructor2Fragment) object;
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
      // Uses the same 31-based fold as the first class. Equal arguments in the two classes still
      // hash differently whenever their action ids differ.
      result = 31 * result + (getConstructor() != null ? getConstructor().hashCode() : 0);
      result = 31 * result + (getDefvol() != null ? getDefvol().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTariffsParentFragmentToConstructor2Fragment(actionId=" + getActionId() + "){"
          + "constructor=" + getConstructor()
          + ", defvol=" + getDefvol()
          + "}";
    }

    @Override
    public int getActionId() {
      // The destination is chosen only by this id. Everything else matches the first constructor
      // class.
      return R.id.action_tariffsParentFragment_to_constructor2Fragment;
    }
  }

  /**
   * Carries the eleven values for the detail screen. Every value is stored under a fixed string
   * key that the receiving side must read back exactly.
   */
  public static class ActionTariffsParentFragmentToAboutTariffFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Every key is put into the map here, so each getter finds a value. That is why the int and
     * boolean casts in the getters never unbox a missing entry.
     */
    @SuppressWarnings("unchecked")
    private ActionTariffsParentFragmentToAboutTariffFragment(String tariff,
        String image, int rtplId, String name, boolean isMy, int typeConstructor,
        int constructorAddService, int constructorMbVolume, int constructorSmsVolume,
        int constructorMinVolume, @NonNull String price) {
      arguments.put("tariff", tariff);
      arguments.put("image", image);
      // The Bundle key is snake_case ("rtpl_id"), not the camelCase parameter name. The
      // type_constructor and constructor_* keys follow the same pattern, while "isMy" keeps
      // camelCase.
      arguments.put("rtpl_id", rtplId);
      arguments.put("name", name);
      arguments.put("isMy", isMy);
      arguments.put("type_constructor", typeConstructor);
      arguments.put("constructor_add_service", constructorAddService);
      arguments.put("constructor_mb_volume", constructorMbVolume);
      arguments.put("constructor_sms_volume", constructorSmsVolume);
      arguments.put("constructor_min_volume", constructorMinVolume);
      // Price is checked only after the other ten values are stored. A null still throws before
      // the object is returned.
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      arguments.put("price", price);
    }

    /**
     * The String setters accept null and store it. getArguments then writes a null string under
     * that key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setTariff(String tariff) {
      arguments.put("tariff", tariff);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setImage(String image) {
      arguments.put("image", image);
      return this;
    }

    /**
     * The int is boxed into an Integer. The value is not checked against any range.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setRtplId(int rtplId) {
      arguments.put("rtpl_id", rtplId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setName(String name) {
      arguments.put("name", name);
      return this;
    }

    /**
     * The boolean is boxed into a Boolean, which getIsMy unboxes again.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setIsMy(boolean isMy) {
      arguments.put("isMy", isMy);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setTypeConstructor(int typeConstructor) {
      arguments.put("type_constructor", typeConstructor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setConstructorAddService(
        int constructorAddService) {
      arguments.put("constructor_add_service", constructorAddService);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setConstructorMbVolume(
        int constructorMbVolume) {
      arguments.put("constructor_mb_volume", constructorMbVolume);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setConstructorSmsVolume(
        int constructorSmsVolume) {
      arguments.put("constructor_sms_volume", constructorSmsVolume);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setConstructorMinVolume(
        int constructorMinVolume) {
      arguments.put("constructor_min_volume", constructorMinVolume);
      return this;
    }

    /**
     * The only setter with a null check. It matches the constructor rule that price is never null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTariffsParentFragmentToAboutTariffFragment setPrice(@NonNull String price) {
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      arguments.put("price", price);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key is copied only if present. The constructor fills all eleven, so every Bundle
      // built here carries all eleven entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("tariff")) {
        String tariff = (String) arguments.get("tariff");
        // putString accepts null, so a null tariff reaches the destination as a present key with a
        // null value.
        __result.putString("tariff", tariff);
      }
      if (arguments.containsKey("image")) {
        String image = (String) arguments.get("image");
        __result.putString("image", image);
      }
      if (arguments.containsKey("rtpl_id")) {
        // Unboxes the stored Integer. This would throw NullPointerException if the key held null,
        // which the int-typed setters rule out.
        int rtplId = (int) arguments.get("rtpl_id");
        __result.putInt("rtpl_id", rtplId);
      }
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      if (arguments.containsKey("isMy")) {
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
      if (arguments.containsKey("price")) {
        String price = (String) arguments.get("price");
        // Price is non-null here under the checks in the constructor and setPrice.
        __result.putString("price", price);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getTariff() {
      // May return null, since tariff is neither checked nor defaulted.
      return (String) arguments.get("tariff");
    }

    @SuppressWarnings("unchecked")
    public String getImage() {
      return (String) arguments.get("image");
    }

    @SuppressWarnings("unchecked")
    public int getRtplId() {
      // Unboxes the stored Integer. Each key is present from construction onward, so the cast does
      // not meet a missing entry.
      return (int) arguments.get("rtpl_id");
    }

    @SuppressWarnings("unchecked")
    public String getName() {
      return (String) arguments.get("name");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMy() {
      // Unboxes the stored Boolean that the constructor or setIsMy put under "isMy".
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
      // Marked NonNull because the constructor and setPrice both throw on a null price.
      return (String) arguments.get("price");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Each field is compared in the same order that getArguments writes it, with a key presence
      // check before each value check.
      ActionTariffsParentFragmentToAboutTariffFragment that = (ActionTariffsParentFragmentToAboutTariffFragment) object;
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
      // Int and boolean fields are compared with != on the unboxed values. The String fields use
      // null-aware equals.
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
      // A null price on one side matches only a null price on the other. Under the checks above,
      // that case does not come from these paths.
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
      // Same 31-based fold across all eleven fields plus the action id. A null string contributes
      // 0.
      int result = 1;
      result = 31 * result + (getTariff() != null ? getTariff().hashCode() : 0);
      result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
      result = 31 * result + getRtplId();
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      // A boolean contributes 1 for true and 0 for false. For example, flipping isMy changes the
      // final hash by 31 raised to the number of fields folded in after it, which is seven,
      // wrapping as int.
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

    @Override
    public String toString() {
      // Prints every field, including nulls, which appear as the text "null".
      return "ActionTariffsParentFragmentToAboutTariffFragment(actionId=" + getActionId() + "){"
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
      // Action id that NavController looks up in the navigation graph to reach the detail screen.
      return R.id.action_tariffsParentFragment_to_aboutTariffFragment;
    }
  }
}
