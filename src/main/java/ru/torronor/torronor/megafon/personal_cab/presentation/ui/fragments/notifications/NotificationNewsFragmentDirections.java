/*
 * Builds navigation directions that leave the notification news screen. One action carries nine
 * values to the about-notification screen, and the other is a plain action to the tariff screen
 * with no arguments. The argument-carrying class keeps its values in an untyped map keyed by
 * bundle names. It rejects null for four required strings both at construction and in setters.
 * getArguments turns the map into a Bundle for the navigation component, which also reads
 * getActionId to find the target. Setters return the same object for chaining, and equals,
 * hashCode and toString all include the action id.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class NotificationNewsFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factory methods.
   */
  private NotificationNewsFragmentDirections() {
  }

  @NonNull
  public static ActionNotificationNewsFragmentToAboutNotificationFragment actionNotificationNewsFragmentToAboutNotificationFragment(
      @Nullable String actId, @Nullable String action, @NonNull String titleName,
      @NonNull String imageUri, @NonNull String description, @Nullable String buttonName,
      boolean isRead, @NonNull String actionType, int pushId) {
    // Checking is left to the private constructor, so passing null for titleName, imageUri,
    // description or actionType throws IllegalArgumentException from this call.
    return new ActionNotificationNewsFragmentToAboutNotificationFragment(actId, action, titleName, imageUri, description, buttonName, isRead, actionType, pushId);
  }

  @NonNull
  public static NavDirections actionNotificationNewsFragmentToTariffFragment() {
    // ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_notificationNewsFragment_to_tariffFragment);
  }

  public static class ActionNotificationNewsFragmentToAboutNotificationFragment implements NavDirections {
    /**
     * Keys are the bundle names the receiving screen must read. Note that actionType and pushId
     * are stored as "action_type" and "push_id", unlike the camelCase keys. The constructor puts
     * all nine keys, so every instance holds every key.
     */
    private final HashMap arguments = new HashMap();

    private ActionNotificationNewsFragmentToAboutNotificationFragment(@Nullable String actId,
        @Nullable String action, @NonNull String titleName, @NonNull String imageUri,
        @NonNull String description, @Nullable String buttonName, boolean isRead,
        @NonNull String actionType, int pushId) {
      // The nullable values are stored without a check. The required ones are checked in
      // declaration order, so if titleName and imageUri are both null, the message names
      // titleName.
      this.arguments.put("actId", actId);
      this.arguments.put("action", action);
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titleName", titleName);
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUri", imageUri);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      this.arguments.put("buttonName", buttonName);
      // isRead and pushId are autoboxed to Boolean and Integer here; the getters and getArguments
      // unbox them again.
      this.arguments.put("isRead", isRead);
      if (actionType == null) {
        // The message uses the bundle key "action_type" rather than the parameter name.
        throw new IllegalArgumentException("Argument \"action_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action_type", actionType);
      this.arguments.put("push_id", pushId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setActId(@Nullable String actId) {
      this.arguments.put("actId", actId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setAction(
        @Nullable String action) {
      this.arguments.put("action", action);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setTitleName(
        @NonNull String titleName) {
      // Repeats the constructor's non-null rule, so a required value can't become null through a
      // setter. The nullable setters accept null freely.
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titleName", titleName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setImageUri(
        @NonNull String imageUri) {
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUri", imageUri);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setDescription(
        @NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setButtonName(
        @Nullable String buttonName) {
      this.arguments.put("buttonName", buttonName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setIsRead(boolean isRead) {
      this.arguments.put("isRead", isRead);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setActionType(
        @NonNull String actionType) {
      if (actionType == null) {
        throw new IllegalArgumentException("Argument \"action_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action_type", actionType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setPushId(int pushId) {
      this.arguments.put("push_id", pushId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call. Since all nine keys are always present, every key is
      // written, including nullable strings whose value is null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("actId")) {
        String actId = (String) arguments.get("actId");
        __result.putString("actId", actId);
      }
      if (arguments.containsKey("action")) {
        String action = (String) arguments.get("action");
        __result.putString("action", action);
      }
      if (arguments.containsKey("titleName")) {
        String titleName = (String) arguments.get("titleName");
        __result.putString("titleName", titleName);
      }
      if (arguments.containsKey("imageUri")) {
        String imageUri = (String) arguments.get("imageUri");
        __result.putString("imageUri", imageUri);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      if (arguments.containsKey("buttonName")) {
        String buttonName = (String) arguments.get("buttonName");
        __result.putString("buttonName", buttonName);
      }
      if (arguments.containsKey("isRead")) {
        // Casting the stored Object to boolean unboxes the Boolean. This can't hit null, because
        // the constructor and setIsRead always store a value.
        boolean isRead = (boolean) arguments.get("isRead");
        __result.putBoolean("isRead", isRead);
      }
      if (arguments.containsKey("action_type")) {
        String actionType = (String) arguments.get("action_type");
        __result.putString("action_type", actionType);
      }
      if (arguments.containsKey("push_id")) {
        int pushId = (int) arguments.get("push_id");
        __result.putInt("push_id", pushId);
      }
      return __result;
    }

    @Nullable
    public String getActId() {
      return (String) arguments.get("actId");
    }

    @Nullable
    public String getAction() {
      return (String) arguments.get("action");
    }

    @NonNull
    public String getTitleName() {
      // The @NonNull contract rests on the null checks in the constructor and setTitleName. The
      // same holds for imageUri, description and actionType.
      return (String) arguments.get("titleName");
    }

    @NonNull
    public String getImageUri() {
      return (String) arguments.get("imageUri");
    }

    @NonNull
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @Nullable
    public String getButtonName() {
      return (String) arguments.get("buttonName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRead() {
      return (boolean) arguments.get("isRead");
    }

    @NonNull
    public String getActionType() {
      return (String) arguments.get("action_type");
    }

    @SuppressWarnings("unchecked")
    public int getPushId() {
      // Unboxes the stored Integer, which is always present from the constructor or setPushId.
      return (int) arguments.get("push_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNotificationNewsFragmentToAboutNotificationFragment that = (ActionNotificationNewsFragmentToAboutNotificationFragment) object;
      // For each field in turn, compares key presence and then the value. Strings are compared in
      // a null-safe way, and the boolean and int fields with !=. It returns false at the first
      // difference.
      if (arguments.containsKey("actId") != that.arguments.containsKey("actId")) {
        return false;
      }
      if (getActId() != null ? !getActId().equals(that.getActId()) : that.getActId() != null) {
        return false;
      }
      if (arguments.containsKey("action") != that.arguments.containsKey("action")) {
        return false;
      }
      if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) {
        return false;
      }
      if (arguments.containsKey("titleName") != that.arguments.containsKey("titleName")) {
        return false;
      }
      if (getTitleName() != null ? !getTitleName().equals(that.getTitleName()) : that.getTitleName() != null) {
        return false;
      }
      if (arguments.containsKey("imageUri") != that.arguments.containsKey("imageUri")) {
        return false;
      }
      if (getImageUri() != null ? !getImageUri().equals(that.getImageUri()) : that.getImageUri() != null) {
        return false;
      }
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
        return false;
      }
      if (arguments.containsKey("buttonName") != that.arguments.containsKey("buttonName")) {
        return false;
      }
      if (getButtonName() != null ? !getButtonName().equals(that.getButtonName()) : that.getButtonName() != null) {
        return false;
      }
      if (arguments.containsKey("isRead") != that.arguments.containsKey("isRead")) {
        return false;
      }
      if (getIsRead() != that.getIsRead()) {
        return false;
      }
      if (arguments.containsKey("action_type") != that.arguments.containsKey("action_type")) {
        return false;
      }
      if (getActionType() != null ? !getActionType().equals(that.getActionType()) : that.getActionType() != null) {
        return false;
      }
      if (arguments.containsKey("push_id") != that.arguments.containsKey("push_id")) {
        return false;
      }
      if (getPushId() != that.getPushId()) {
        return false;
      }
      // getActionId returns one constant and getClass equality was already checked, so this
      // comparison always passes for two instances of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the fields in the same order as equals, with a multiplier of 31: null strings add 0,
      // isRead adds 1 or 0, and pushId and the action id are added directly. Int overflow wraps
      // silently, which is harmless for a hash.
      int result = 1;
      result = 31 * result + (getActId() != null ? getActId().hashCode() : 0);
      result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
      result = 31 * result + (getTitleName() != null ? getTitleName().hashCode() : 0);
      result = 31 * result + (getImageUri() != null ? getImageUri().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + (getButtonName() != null ? getButtonName().hashCode() : 0);
      result = 31 * result + (getIsRead() ? 1 : 0);
      result = 31 * result + (getActionType() != null ? getActionType().hashCode() : 0);
      result = 31 * result + getPushId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Puts the action id in the prefix, followed by all nine values in declaration order. Null
      // values print as "null".
      return "ActionNotificationNewsFragmentToAboutNotificationFragment(actionId=" + getActionId() + "){"
          + "actId=" + getActId()
          + ", action=" + getAction()
          + ", titleName=" + getTitleName()
          + ", imageUri=" + getImageUri()
          + ", description=" + getDescription()
          + ", buttonName=" + getButtonName()
          + ", isRead=" + getIsRead()
          + ", actionType=" + getActionType()
          + ", pushId=" + getPushId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Returns the resource id of this navigation action. The navigation component resolves it to
      // the about-notification destination.
      return R.id.action_notificationNewsFragment_to_aboutNotificationFragment;
    }
  }
}
