/*
 * Builds the navigation action from the contacts list to the about-contact screen, carrying
 * contact name, phone, image, wallet flag, messenger id and an optional fromChat flag. The factory
 * fills five arguments into a private HashMap, boxing the primitives; fromChat enters only through
 * setFromChat. getArguments copies each present key into a Bundle with a typed put and writes
 * false for fromChat when it was never set, so the destination always finds that key. Only
 * contactPhone is null-checked; name and image may be null and travel as null strings.
 */
package ru.torronor.torronor.megafon.calls.common.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class CallContactsFragmentDirections {
  private CallContactsFragmentDirections() {
  }

  /**
   * fromChat is not a parameter here; chain setFromChat on the result to set it.
   */
  @NonNull
  public static ActionAllContactsFragmentToAboutContactFragment actionAllContactsFragmentToAboutContactFragment(
      String contactName, @NonNull String contactPhone, String contactImage, boolean hasWallet,
      int messegerId) {
    return new ActionAllContactsFragmentToAboutContactFragment(contactName, contactPhone, contactImage, hasWallet, messegerId);
  }

  public static class ActionAllContactsFragmentToAboutContactFragment implements NavDirections {
    /**
     * Values are String, Boolean or Integer; five keys are always filled by the constructor, while
     * "fromChat" may be absent.
     */
    private final HashMap arguments = new HashMap();

    private ActionAllContactsFragmentToAboutContactFragment(String contactName,
        @NonNull String contactPhone, String contactImage, boolean hasWallet, int messegerId) {
      // If contactPhone turns out null the exception below discards the half-filled object, so
      // this earlier put has no lasting effect.
      this.arguments.put("contactName", contactName);
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      this.arguments.put("contactImage", contactImage);
      // Stored as a boxed Boolean; getHasWallet and getArguments unbox it, relying on this key
      // always being filled.
      this.arguments.put("hasWallet", hasWallet);
      this.arguments.put("messegerId", messegerId);
    }

    @NonNull
    public ActionAllContactsFragmentToAboutContactFragment setContactName(String contactName) {
      this.arguments.put("contactName", contactName);
      return this;
    }

    @NonNull
    public ActionAllContactsFragmentToAboutContactFragment setContactPhone(
        @NonNull String contactPhone) {
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      return this;
    }

    @NonNull
    public ActionAllContactsFragmentToAboutContactFragment setContactImage(String contactImage) {
      this.arguments.put("contactImage", contactImage);
      return this;
    }

    @NonNull
    public ActionAllContactsFragmentToAboutContactFragment setHasWallet(boolean hasWallet) {
      this.arguments.put("hasWallet", hasWallet);
      return this;
    }

    @NonNull
    public ActionAllContactsFragmentToAboutContactFragment setMessegerId(int messegerId) {
      this.arguments.put("messegerId", messegerId);
      return this;
    }

    @NonNull
    public ActionAllContactsFragmentToAboutContactFragment setFromChat(boolean fromChat) {
      this.arguments.put("fromChat", fromChat);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key exists even when the value is null, so putString writes a null name rather than
      // omitting it.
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
      if (arguments.containsKey("hasWallet")) {
        // Casting the Object to boolean unboxes the stored Boolean; the constructor always stores
        // one, so the value is not null.
        boolean hasWallet = (boolean) arguments.get("hasWallet");
        __result.putBoolean("hasWallet", hasWallet);
      }
      if (arguments.containsKey("messegerId")) {
        int messegerId = (int) arguments.get("messegerId");
        __result.putInt("messegerId", messegerId);
      }
      if (arguments.containsKey("fromChat")) {
        boolean fromChat = (boolean) arguments.get("fromChat");
        __result.putBoolean("fromChat", fromChat);
      } else {
        // A default is written so the destination reads false when setFromChat was never called.
        __result.putBoolean("fromChat", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_allContactsFragment_to_aboutContactFragment;
    }

    @SuppressWarnings("unchecked")
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactPhone() {
      return (String) arguments.get("contactPhone");
    }

    @SuppressWarnings("unchecked")
    public String getContactImage() {
      return (String) arguments.get("contactImage");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasWallet() {
      return (boolean) arguments.get("hasWallet");
    }

    @SuppressWarnings("unchecked")
    public int getMessegerId() {
      // Unboxes the stored Integer; the constructor always fills this key.
      return (int) arguments.get("messegerId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromChat() {
      // Defaults to false when setFromChat was never called
      Object fromChat = arguments.get("fromChat");
      return fromChat != null && (boolean) fromChat;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAllContactsFragmentToAboutContactFragment that = (ActionAllContactsFragmentToAboutContactFragment) object;
      // Each argument is checked in declaration order, presence first and then value.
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
      if (arguments.containsKey("hasWallet") != that.arguments.containsKey("hasWallet")) {
        return false;
      }
      if (getHasWallet() != that.getHasWallet()) {
        return false;
      }
      if (arguments.containsKey("messegerId") != that.arguments.containsKey("messegerId")) {
        return false;
      }
      if (getMessegerId() != that.getMessegerId()) {
        return false;
      }
      // Because presence is compared, an action with setFromChat(false) is not equal to one where
      // it was never set, even though getFromChat returns false for both and their hash codes
      // match.
      if (arguments.containsKey("fromChat") != that.arguments.containsKey("fromChat")) {
        return false;
      }
      if (getFromChat() != that.getFromChat()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Fields are folded in declaration order, booleans as 1 or 0; e.g. all strings null,
      // hasWallet true, messegerId 5, fromChat unset: 1 → 31 → 961 → 29791 → 923522 → 28629187 →
      // 887504797, then times 31 wraps to 1742844931 before the action id is added.
      int result = 1;
      result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
      result = 31 * result + (getContactPhone() != null ? getContactPhone().hashCode() : 0);
      result = 31 * result + (getContactImage() != null ? getContactImage().hashCode() : 0);
      result = 31 * result + (getHasWallet() ? 1 : 0);
      result = 31 * result + getMessegerId();
      result = 31 * result + (getFromChat() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from the getters, so an unset fromChat prints as false.
      return "ActionAllContactsFragmentToAboutContactFragment(actionId=" + getActionId() + "){"
          + "contactName=" + getContactName()
          + ", contactPhone=" + getContactPhone()
          + ", contactImage=" + getContactImage()
          + ", hasWallet=" + getHasWallet()
          + ", messegerId=" + getMessegerId()
          + ", fromChat=" + getFromChat()
          + "}";
    }
  }
}
