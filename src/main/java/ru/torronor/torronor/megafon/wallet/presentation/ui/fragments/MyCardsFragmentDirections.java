/*
 * Builds the navigation requests that leave the card list screen: one to the add card screen with
 * an integer saying where it was opened from, and one to the PIN screen with a PinType and a pop
 * flag. Callers take an action from a static factory, may change it with chained setters, and pass
 * it to the navigation library, which reads the action id and the argument bundle. Each action
 * keeps its values in a private untyped map filled in its constructor, and equals, hashCode and
 * toString read them back through the getters.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class MyCardsFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the factories and nested actions.
   */
  private MyCardsFragmentDirections() {
  }

  /**
   * Any int is accepted; no range is checked here, so its meaning is left to the add card screen.
   */
  @NonNull
  public static ActionMyCardsFragmentToAddCardFragment actionMyCardsFragmentToAddCardFragment(
      int openedFrom) {
    return new ActionMyCardsFragmentToAddCardFragment(openedFrom);
  }

  @NonNull
  public static ActionMyCardsFragmentToMainPinFragment actionMyCardsFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionMyCardsFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionMyCardsFragmentToAddCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The int is boxed to Integer on insertion; the key is present from here on.
     */
    private ActionMyCardsFragmentToAddCardFragment(int openedFrom) {
      arguments.put("openedFrom", openedFrom);
    }

    @NonNull
    public ActionMyCardsFragmentToAddCardFragment setOpenedFrom(int openedFrom) {
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // True for every constructed instance, so the bundle always has openedFrom and the
      // destination can read it as an int.
      if (arguments.containsKey("openedFrom")) {
        int openedFrom = (int) arguments.get("openedFrom");
        __outBundle.putInt("openedFrom", openedFrom);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getOpenedFrom() {
      return (int) arguments.get("openedFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyCardsFragmentToAddCardFragment that = (ActionMyCardsFragmentToAddCardFragment) object;
      if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
        return false;
      }
      // Plain int comparison after the presence check; ints need no null handling.
      if (getOpenedFrom() != that.getOpenedFrom()) {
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
      // Example: openedFrom 2 and action id a give 31*(31*1+2)+a, which is 1023+a.
      result = 31 * result + getOpenedFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyCardsFragmentToAddCardFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + "}";
    }

    /**
     * Id of the graph action from the card list to the add card screen.
     */
    @Override
    public int getActionId() {
      return R.id.action_myCardsFragment_to_addCardFragment;
    }
  }

  /**
   * PIN request from the card list; its argument rules match the other PIN actions and only the id
   * differs.
   */
  public static class ActionMyCardsFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null pinType before anything is stored, so a failed call creates no object.
     */
    private ActionMyCardsFragmentToMainPinFragment(@NonNull PinType pinType, boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pinType", pinType);
      arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionMyCardsFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionMyCardsFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Uses putParcelable when PinType implements Parcelable and putSerializable otherwise,
        // which any Java enum satisfies; the null branch is not reached after the null checks.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __outBundle.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __outBundle.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Always present, so the flag is written on every call.
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __outBundle.putBoolean("isPopFragment", isPopFragment);
      }
      return __outBundle;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    /**
     * Unboxes the flag the constructor stored; the key is never absent.
     */
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMyCardsFragmentToMainPinFragment that = (ActionMyCardsFragmentToMainPinFragment) object;
      // Presence is compared before values so an absent key and a null value stay distinct.
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      if (getIsPopFragment() != that.getIsPopFragment()) {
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
      // With pin hash h, flag true and id a the result is 31*(31*(31+h)+1)+a.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyCardsFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Id of the graph action from the card list to the PIN screen, read by the navigation
      // library.
      return R.id.action_myCardsFragment_to_mainPinFragment;
    }
  }
}
