/*
 * Describes one navigation action, from the contact search screen to the contact details screen,
 * and the three string arguments it carries. The static factory builds the action object, and its
 * setters can change arguments before the action is used. A navigation controller reads
 * getActionId for the destination and getArguments for the data. Arguments stay in a private map
 * until getArguments copies them into a fresh Bundle under the same key names.
 */
package ru.torronor.torronor.megafon.calls.common.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class SearchContactsFragmentDirections {
  /**
   * The private constructor leaves the static factory below as the only way to get an action.
   */
  private SearchContactsFragmentDirections() {
  }

  /**
   * Passes its three values straight to the constructor, so a null contactPhone here makes that
   * constructor throw IllegalArgumentException.
   */
  @NonNull
  public static ActionSearchContactsFragmentToAboutContactFragment actionSearchContactsFragmentToAboutContactFragment(
      @Nullable String contactName, @Nullable String contactPhone,
      @Nullable String contactImage) {
    return new ActionSearchContactsFragmentToAboutContactFragment(contactName, contactPhone, contactImage);
  }

  public static class ActionSearchContactsFragmentToAboutContactFragment implements NavDirections {
    /**
     * Maps each argument name to its value; the name and image values may be null. The raw map
     * type is why every getter casts back to String.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The phone is checked before anything is stored, so a rejected call leaves no half-filled
     * object. All three keys are put even when their values are null, and nothing removes them, so
     * each containsKey test in this class finds its key.
     */
    private ActionSearchContactsFragmentToAboutContactFragment(@Nullable String contactName,
        @NonNull String contactPhone, @Nullable String contactImage) {
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactName", contactName);
      this.arguments.put("contactPhone", contactPhone);
      this.arguments.put("contactImage", contactImage);
    }

    /**
     * Each setter replaces the value under its key and returns this, so calls can be chained on
     * the result of the factory.
     */
    @NonNull
    public ActionSearchContactsFragmentToAboutContactFragment setContactName(
        @Nullable String contactName) {
      this.arguments.put("contactName", contactName);
      return this;
    }

    @NonNull
    public ActionSearchContactsFragmentToAboutContactFragment setContactPhone(
        @NonNull String contactPhone) {
      // The same null check as the constructor keeps a non-null phone in the map after any
      // sequence of calls.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      return this;
    }

    @NonNull
    public ActionSearchContactsFragmentToAboutContactFragment setContactImage(
        @Nullable String contactImage) {
      this.arguments.put("contactImage", contactImage);
      return this;
    }

    /**
     * Builds a new Bundle on each call, so setter calls made later do not change a Bundle already
     * returned. A null name or image is still put with putString, so a reader of the Bundle gets
     * null for that key rather than a missing key.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contactName")) {
        String contactName = (String) arguments.get("contactName");
        __result.putString("contactName", contactName);
      }
      if (arguments.containsKey("contactPhone")) {
        String contactPhone = (String) arguments.get("contactPhone");
        __result.putString("contactPhone", contactPhone);
      }
      if (arguments.containsKey("contactImage")) {
        String contactImage = (String) arguments.get("contactImage");
        __result.putString("contactImage", contactImage);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // A resource id that the navigation graph maps to the move from the search screen to the
      // details screen.
      return R.id.action_searchContactsFragment_to_aboutContactFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    /**
     * Never null in practice, because the constructor and setContactPhone both reject null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactPhone() {
      return (String) arguments.get("contactPhone");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getContactImage() {
      return (String) arguments.get("contactImage");
    }

    /**
     * Two actions are equal when they are the same class, have the same keys present, have equal
     * values for each key (null equals only null) and have the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSearchContactsFragmentToAboutContactFragment that = (ActionSearchContactsFragmentToAboutContactFragment) object;
      if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
        return false;
      }
      if (getContactName() != null ? !getContactName().equals(that.getContactName()) : that.getContactName() != null) {
        return false;
      }
      if (arguments.containsKey("contactPhone") != that.arguments.containsKey("contactPhone")) {
        return false;
      }
      if (getContactPhone() != null ? !getContactPhone().equals(that.getContactPhone()) : that.getContactPhone() != null) {
        return false;
      }
      if (arguments.containsKey("contactImage") != that.arguments.containsKey("contactImage")) {
        return false;
      }
      if (getContactImage() != null ? !getContactImage().equals(that.getContactImage()) : that.getContactImage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each value in with the usual multiply-by-31 step, using 0 for null and wrapping on int
     * overflow. For example, a null name, a phone whose hash is h and a null image give 31 after
     * the name, 961 + h after the phone, 29791 + 31h after the image, and finally 923521 + 961h +
     * actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
      result = 31 * result + (getContactPhone() != null ? getContactPhone().hashCode() : 0);
      result = 31 * result + (getContactImage() != null ? getContactImage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * String concatenation prints a null argument as the text null.
     */
    @Override
    public String toString() {
      return "ActionSearchContactsFragmentToAboutContactFragment(actionId=" + getActionId() + "){"
          + "contactName=" + getContactName()
          + ", contactPhone=" + getContactPhone()
          + ", contactImage=" + getContactImage()
          + "}";
    }
  }
}
