/*
 * Builds navigation actions that lead from the tariff details screen to one of two constructor
 * screens. Each action carries a required constructor-info object and a default-volume object. A
 * caller picks one of the two static factories, can replace either argument through the chained
 * setters, and hands the action to the navigation controller. The controller reads getActionId to
 * find the destination and getArguments for the Bundle it delivers there. Both action classes
 * store their values under the keys "constructor" and "defvol", which are the keys
 * Constructor2FragmentArgs reads back, so the strings must stay identical on both sides.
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

public class AboutTariffFragmentDirections {
  /**
   * Private, so the class only groups the static factories and the two action types and is never
   * instantiated.
   */
  private AboutTariffFragmentDirections() {
  }

  /**
   * Both arguments are mandatory. A null for either makes the action's constructor throw
   * IllegalArgumentException before any navigation happens.
   */
  public static ActionAboutTariffFragmentToConstructorFragment actionAboutTariffFragmentToConstructorFragment(
      @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
    return new ActionAboutTariffFragmentToConstructorFragment(constructor, defvol);
  }

  /**
   * Takes the same two arguments as the first factory. The two actions differ only in the action
   * id they return, so the destination is chosen by which factory is called.
   */
  public static ActionAboutTariffFragmentToConstructor2Fragment actionAboutTariffFragmentToConstructor2Fragment(
      @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
    return new ActionAboutTariffFragmentToConstructor2Fragment(constructor, defvol);
  }

  public static class ActionAboutTariffFragmentToConstructorFragment implements NavDirections {
    /**
     * Raw map from argument name to value. It is filled only by the constructor and the setters,
     * which reject null, so once constructed the action always holds both keys with non-null
     * values.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAboutTariffFragmentToConstructorFragment(@NonNull ConstructorInfoNew constructor,
        @NonNull DefaultVol defvol) {
      // Checked at runtime because the NonNull annotation does not stop a Java caller from passing
      // null. Constructor is checked before defvol, so when both are null the message names
      // constructor.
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
     * Overwrites the stored value and returns this so calls can be chained; factory(c,
     * d).setConstructor(c2) ends up carrying c2 and d.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAboutTariffFragmentToConstructorFragment setConstructor(
        @NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAboutTariffFragmentToConstructorFragment setDefvol(
        @NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
      return this;
    }

    /**
     * Called when the action is used. Each stored value is copied into a fresh Bundle under the
     * same key it has in the map.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("constructor")) {
        ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
        // The branch depends on the declared class, not on the runtime object. If
        // ConstructorInfoNew implements Parcelable the value goes in with putParcelable; otherwise
        // a Serializable class goes in with putSerializable. A class that is neither throws
        // UnsupportedOperationException at navigation time. Parcelable is tested first, so a class
        // implementing both is parcelled.
        if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
          __result.putParcelable("constructor", (Parcelable) Parcelable.class.cast(constructor));
        } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
          __result.putSerializable("constructor", (Serializable) Serializable.class.cast(constructor));
        } else {
          throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same rule as for constructor, applied to DefaultVol.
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
     * Returns the stored reference straight from the map, cast back to its type.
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

    /**
     * Two actions are equal when they are of the same class and have the same keys present. Their
     * values must also be equal under each key, with null matching null, and their action ids must
     * match. The key-presence checks keep an absent key distinct from a key stored with null.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAboutTariffFragmentToConstructorFragment that = (ActionAboutTariffFragmentToConstructorFragment) object;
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
     * Folds both values and the action id into one int. For example, with constructor hash 5,
     * defvol hash 7 and action id A: 31*1+5=36, then 31*36+7=1123, then 31*1123+A=34813+A. Large
     * values wrap around under int overflow, and a null value contributes 0.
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
      return "ActionAboutTariffFragmentToConstructorFragment(actionId=" + getActionId() + "){"
          + "constructor=" + getConstructor()
          + ", defvol=" + getDefvol()
          + "}";
    }

    /**
     * Resource id of the navigation-graph action leading to the first constructor screen. Both
     * equals and hashCode include it.
     */
    @Override
    public int getActionId() {
      return R.id.action_aboutTariffFragment_to_constructorFragment;
    }
  }

  /**
   * Mirrors the first action class except for the action id it returns. Because equals requires
   * the same class, an instance of this class never equals an instance of the first even when
   * their arguments match.
   */
  public static class ActionAboutTariffFragmentToConstructor2Fragment implements NavDirections {
    /**
     * Same invariant as the first action's map: both keys are present and non-null after
     * construction.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAboutTariffFragmentToConstructor2Fragment(
        @NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
      // As in the first action, constructor is validated and stored before defvol is checked.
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
     * Chainable; the previous value under "constructor" is replaced.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAboutTariffFragmentToConstructor2Fragment setConstructor(
        @NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      return this;
    }

    /**
     * Chainable; the previous value under "defvol" is replaced.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAboutTariffFragmentToConstructor2Fragment setDefvol(
        @NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("constructor")) {
        ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
        if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
          __result.putParcelable("constructor", (Parcelable) Parcelable.class.cast(constructor));
        } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
          __result.putSerializable("constructor", (Serializable) Serializable.class.cast(constructor));
        } else {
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
      return (ConstructorInfoNew) arguments.get("constructor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DefaultVol getDefvol() {
      return (DefaultVol) arguments.get("defvol");
    }

    /**
     * Compares class, key presence, both values and the action id in that order, returning false
     * at the first difference.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAboutTariffFragmentToConstructor2Fragment that = (ActionAboutTariffFragmentToConstructor2Fragment) object;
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
     * Same formula as the first action, so two such actions with equal arguments still hash
     * differently from it whenever the action ids differ.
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
      return "ActionAboutTariffFragmentToConstructor2Fragment(actionId=" + getActionId() + "){"
          + "constructor=" + getConstructor()
          + ", defvol=" + getDefvol()
          + "}";
    }

    /**
     * Resource id of the navigation-graph action leading to the second constructor screen.
     */
    @Override
    public int getActionId() {
      return R.id.action_aboutTariffFragment_to_constructor2Fragment;
    }
  }
}
