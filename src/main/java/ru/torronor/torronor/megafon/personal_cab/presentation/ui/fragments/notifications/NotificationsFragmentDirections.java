/*
 * Builds the navigation requests the notifications screen hands to the navigation library. One is
 * a plain action toward the tariff screen, and the other carries nine values toward the
 * notification detail screen. The detail request keeps its values in a map keyed by the names the
 * receiving screen reads. It checks its four required strings for null in the constructor and
 * setters, and turns the map into a Bundle in getArguments when navigation runs. Because the
 * constructor stores every key, getArguments, the getters, equals and hashCode always find all
 * nine entries.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

/**
 * Never instantiated; callers only use its static factory methods.
 */
public class NotificationsFragmentDirections {
  private NotificationsFragmentDirections() {
  }

  /**
   * Passes every argument straight to the private constructor, so a null titleName, imageUri,
   * description or actionType throws IllegalArgumentException here rather than later at navigation
   * time. The returned object can still be adjusted with its chained setters before it is handed
   * to navigate.
   */
  @NonNull
  public static ActionNotificationNewsFragmentToAboutNotificationFragment actionNotificationNewsFragmentToAboutNotificationFragment(
      @Nullable String actId, @Nullable String action, @NonNull String titleName,
      @NonNull String imageUri, @NonNull String description, @Nullable String buttonName,
      boolean isRead, @NonNull String actionType, int pushId) {
    return new ActionNotificationNewsFragmentToAboutNotificationFragment(actId, action, titleName, imageUri, description, buttonName, isRead, actionType, pushId);
  }

  /**
   * No values travel with this action; only the route's resource id is passed on.
   */
  @NonNull
  public static NavDirections actionNotificationNewsFragmentToTariffFragment() {
    return new ActionOnlyNavDirections(R.id.action_notificationNewsFragment_to_tariffFragment);
  }

  /**
   * Two instances built with the same nine values compare equal and hash alike, because equality
   * covers only the stored values and the fixed action id.
   */
  public static class ActionNotificationNewsFragmentToAboutNotificationFragment implements NavDirections {
    /**
     * Raw map from Bundle key to boxed value: strings, a Boolean for isRead and an Integer for
     * push_id share it, which is why every read casts. Keys are the Bundle keys themselves, so
     * actionType and pushId live under "action_type" and "push_id", not under their parameter
     * names.
     */
    private final HashMap arguments = new HashMap();

    private ActionNotificationNewsFragmentToAboutNotificationFragment(@Nullable String actId,
        @Nullable String action, @NonNull String titleName, @NonNull String imageUri,
        @NonNull String description, @Nullable String buttonName, boolean isRead,
        @NonNull String actionType, int pushId) {
      // Nullable values are stored even when null, so the key still exists and getArguments writes
      // it out.
      arguments.put("actId", actId);
      arguments.put("action", action);
      // Each null check runs before its own put; if one throws, the half-filled object is never
      // returned to the caller.
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      arguments.put("titleName", titleName);
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      arguments.put("imageUri", imageUri);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      arguments.put("description", description);
      arguments.put("buttonName", buttonName);
      // Autoboxed to Boolean; getIsRead and getArguments unbox it back.
      arguments.put("isRead", isRead);
      // The message names the Bundle key "action_type" rather than the parameter name.
      if (actionType == null) {
        throw new IllegalArgumentException("Argument \"action_type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("action_type", actionType);
      // Stored as an Integer; any int is accepted, including zero and negative values.
      arguments.put("push_id", pushId);
    }

    /**
     * Each setter overwrites one entry in place and returns this for chaining; setters for
     * nullable values accept null and keep the key present.
     */
    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setActId(
        @Nullable String actId) {
      this.arguments.put("actId", actId);
      return this;
    }

    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setAction(
        @Nullable String action) {
      this.arguments.put("action", action);
      return this;
    }

    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setTitleName(
        @NonNull String titleName) {
      // Applies the same null rule as the constructor, so a required value can never become null
      // after creation.
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titleName", titleName);
      return this;
    }

    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setImageUri(
        @NonNull String imageUri) {
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUri", imageUri);
      return this;
    }

    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setDescription(
        @NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setButtonName(
        @Nullable String buttonName) {
      this.arguments.put("buttonName", buttonName);
      return this;
    }

    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setIsRead(boolean isRead) {
      this.arguments.put("isRead", isRead);
      return this;
    }

    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setActionType(
        @NonNull String actionType) {
      if (actionType == null) {
        throw new IllegalArgumentException("Argument \"action_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action_type", actionType);
      return this;
    }

    @NonNull
    public ActionNotificationNewsFragmentToAboutNotificationFragment setPushId(int pushId) {
      this.arguments.put("push_id", pushId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies every entry into a fresh Bundle on each call, so changes to the returned Bundle do
      // not reach this object. The containsKey guards always pass, because the constructor stores
      // all nine keys.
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
        // Casting the Object to boolean unboxes the stored Boolean; a missing entry would throw,
        // but the constructor rules that out.
        boolean isRead = (boolean) arguments.get("isRead");
        __result.putBoolean("isRead", isRead);
      }
      if (arguments.containsKey("action_type")) {
        String actionType = (String) arguments.get("action_type");
        __result.putString("action_type", actionType);
      }
      if (arguments.containsKey("push_id")) {
        // Unboxes the stored Integer, which always exists for the same reason as isRead.
        int pushId = (int) arguments.get("push_id");
        __result.putInt("push_id", pushId);
      }
      return __result;
    }

    /**
     * Getters read the map directly; the nullable ones may return null even though their key is
     * present.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getActId() {
      return (String) arguments.get("actId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getAction() {
      return (String) arguments.get("action");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitleName() {
      return (String) arguments.get("titleName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getImageUri() {
      return (String) arguments.get("imageUri");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getButtonName() {
      return (String) arguments.get("buttonName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRead() {
      return (boolean) arguments.get("isRead");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getActionType() {
      return (String) arguments.get("action_type");
    }

    @SuppressWarnings("unchecked")
    public int getPushId() {
      return (int) arguments.get("push_id");
    }

    @Override
    public boolean equals(Object object) {
      // Compares key presence and then value for each argument in declaration order, stopping at
      // the first difference. Strings use a null-safe equals, so two null buttonName values count
      // as equal.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNotificationNewsFragmentToAboutNotificationFragment that = (ActionNotificationNewsFragmentToAboutNotificationFragment) object;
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
      // Both sides return the same constant, so this check never fails between two instances of
      // this class; it keeps equals in step with hashCode, which also mixes in the id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the nine values and the action id with the multiply-by-31 scheme. Null strings count
      // as 0, isRead counts as 1 or 0, and int overflow simply wraps. For example, the last two
      // steps turn a running value r, pushId 5 and id d into 31*(31*r+5)+d.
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
      // Puts the action id first, then every value; null strings print as "null".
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

    /**
     * The route's resource id in the navigation graph, the same for every instance whatever its
     * values.
     */
    @Override
    public int getActionId() {
      return R.id.action_notificationNewsFragment_to_aboutNotificationFragment;
    }
  }
}
