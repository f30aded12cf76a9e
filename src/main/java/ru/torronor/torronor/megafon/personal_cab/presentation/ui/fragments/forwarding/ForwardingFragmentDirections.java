/*
 * Builds the navigation request from the forwarding screen to the current-PIN screen, carrying one
 * boolean flag. The static factory creates the action with the flag already stored,
 * setForwardingSms can change it, and the navigation controller reads the action id and the Bundle
 * from getArguments. The flag is kept under the key forwarding_sms, not under its Java name, so
 * the receiving screen must read that exact key.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.forwarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class ForwardingFragmentDirections {
  private ForwardingFragmentDirections() {
  }

  @NonNull
  public static ActionForwardingFragmentToCurrentPinFragment2 actionForwardingFragmentToCurrentPinFragment2(
      boolean forwardingSms) {
    return new ActionForwardingFragmentToCurrentPinFragment2(forwardingSms);
  }

  public static class ActionForwardingFragmentToCurrentPinFragment2 implements NavDirections {
    /**
     * Raw map keyed by the Bundle key; the boolean is stored boxed and unboxed again by the
     * getter.
     */
    private final HashMap arguments = new HashMap();

    private ActionForwardingFragmentToCurrentPinFragment2(boolean forwardingSms) {
      // Stored at creation, so the key exists for the object's whole life and the getter's
      // unboxing cast always finds an entry.
      this.arguments.put("forwarding_sms", forwardingSms);
    }

    @NonNull
    public ActionForwardingFragmentToCurrentPinFragment2 setForwardingSms(boolean forwardingSms) {
      this.arguments.put("forwarding_sms", forwardingSms);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies the flag into a new Bundle with putBoolean; e.g. a true flag yields a Bundle
      // holding forwarding_sms=true.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("forwarding_sms")) {
        boolean forwardingSms = (boolean) arguments.get("forwarding_sms");
        __outBundle.putBoolean("forwarding_sms", forwardingSms);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getForwardingSms() {
      return (boolean) arguments.get("forwarding_sms");
    }

    @Override
    public int getActionId() {
      return R.id.action_forwardingFragment_to_currentPinFragment2;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Equal only to an object of exactly this class that agrees on the key's presence, the flag
      // and the action id.
      if (object != null && getClass() == object.getClass()) {
        ActionForwardingFragmentToCurrentPinFragment2 that = (ActionForwardingFragmentToCurrentPinFragment2) object;
        if (arguments.containsKey("forwarding_sms") != that.arguments.containsKey("forwarding_sms")) {
          return false;
        }
        if (getForwardingSms() != that.getForwardingSms()) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case: start at 1; with the flag true, 31*1+1 = 32, then 31*32 = 992 plus the action
      // id. A false flag gives 31, then 961 plus the action id, so the two flag values hash
      // differently.
      int result = 1;
      result = 31 * result + (getForwardingSms() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text form with the action id and the flag, for logs.
      return "ActionForwardingFragmentToCurrentPinFragment2(actionId=" + getActionId() + "){"
          + "forwardingSms=" + getForwardingSms()
          + "}";
    }
  }
}
