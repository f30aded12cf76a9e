/*
 * Holds nine typed values in one map and converts them between an Android Bundle, a
 * SavedStateHandle and typed getters, implementing NavArgs. fromBundle and fromSavedStateHandle
 * read the keys in a fixed order and throw IllegalArgumentException at the first key that is
 * missing. They also throw when titleName, imageUri, description or action_type is null, while
 * actId, action and buttonName may hold null. The nested Builder fills its own map either from an
 * existing instance or from all nine values, and build copies that map into a new instance.
 * toBundle and toSavedStateHandle write the stored entries back out, and equals, hashCode and
 * toString all read through the getters.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AboutNotificationFragmentArgs implements NavArgs {
  /**
   * Raw map so String, Boolean and Integer values share one store; each getter casts the entry
   * back to its type. The keys match the Bundle and SavedStateHandle keys exactly, mixing
   * camelCase with "action_type" and "push_id", so renaming a key must be done in every method
   * that uses it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map that the two factory methods then fill; every path through those
   * factories either puts all nine keys or throws, so no returned instance is partly filled.
   */
  private AboutNotificationFragmentArgs() {
  }

  /**
   * Copies the Builder's entries, so setter calls made on that Builder after build do not reach
   * this instance.
   */
  private AboutNotificationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AboutNotificationFragmentArgs fromBundle(Bundle bundle) {
    AboutNotificationFragmentArgs __result = new AboutNotificationFragmentArgs();
    // The class loader is set before any value is read, so any unparcelling the bundle does uses
    // this class's loader.
    bundle.setClassLoader(AboutNotificationFragmentArgs.class.getClassLoader());
    // containsKey is true even when the key maps to null, so actId is accepted as null here; only
    // its absence throws.
    if (bundle.containsKey("actId")) {
      String actId;
      actId = bundle.getString("actId");
      __result.arguments.put("actId", actId);
    } else {
      throw new IllegalArgumentException("Required argument \"actId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("action")) {
      String action;
      action = bundle.getString("action");
      __result.arguments.put("action", action);
    } else {
      throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("titleName")) {
      String titleName;
      titleName = bundle.getString("titleName");
      // Unlike actId and action, a present but null titleName is rejected.
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("titleName", titleName);
    } else {
      throw new IllegalArgumentException("Required argument \"titleName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("imageUri")) {
      String imageUri;
      imageUri = bundle.getString("imageUri");
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("imageUri", imageUri);
    } else {
      throw new IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("description")) {
      String description;
      description = bundle.getString("description");
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("description", description);
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("buttonName")) {
      String buttonName;
      // buttonName, like actId and action, is stored even when null.
      buttonName = bundle.getString("buttonName");
      __result.arguments.put("buttonName", buttonName);
    } else {
      throw new IllegalArgumentException("Required argument \"buttonName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isRead")) {
      boolean isRead;
      // Bundle.getBoolean returns false when the stored value is not a boolean, so a wrongly typed
      // entry is read as false instead of being rejected.
      isRead = bundle.getBoolean("isRead");
      __result.arguments.put("isRead", isRead);
    } else {
      throw new IllegalArgumentException("Required argument \"isRead\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("action_type")) {
      String actionType;
      actionType = bundle.getString("action_type");
      if (actionType == null) {
        throw new IllegalArgumentException("Argument \"action_type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("action_type", actionType);
    } else {
      throw new IllegalArgumentException("Required argument \"action_type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("push_id")) {
      int pushId;
      // Bundle.getInt likewise returns 0 for a wrongly typed entry, so push_id becomes 0 rather
      // than failing.
      pushId = bundle.getInt("push_id");
      __result.arguments.put("push_id", pushId);
    } else {
      throw new IllegalArgumentException("Required argument \"push_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AboutNotificationFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    AboutNotificationFragmentArgs __result = new AboutNotificationFragmentArgs();
    // SavedStateHandle.get is generic, so each value is cast to the local variable's type on
    // assignment; a wrongly typed entry fails with ClassCastException rather than falling back to
    // a default as the Bundle path does.
    if (savedStateHandle.contains("actId")) {
      String actId;
      actId = savedStateHandle.get("actId");
      __result.arguments.put("actId", actId);
    } else {
      throw new IllegalArgumentException("Required argument \"actId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("action")) {
      String action;
      action = savedStateHandle.get("action");
      __result.arguments.put("action", action);
    } else {
      throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("titleName")) {
      String titleName;
      titleName = savedStateHandle.get("titleName");
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("titleName", titleName);
    } else {
      throw new IllegalArgumentException("Required argument \"titleName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("imageUri")) {
      String imageUri;
      imageUri = savedStateHandle.get("imageUri");
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("imageUri", imageUri);
    } else {
      throw new IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("description")) {
      String description;
      description = savedStateHandle.get("description");
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("description", description);
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("buttonName")) {
      String buttonName;
      buttonName = savedStateHandle.get("buttonName");
      __result.arguments.put("buttonName", buttonName);
    } else {
      throw new IllegalArgumentException("Required argument \"buttonName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isRead")) {
      boolean isRead;
      // Assigning to a primitive unboxes the result, so a stored null for isRead throws
      // NullPointerException here, not the IllegalArgumentException used for other bad input.
      isRead = savedStateHandle.get("isRead");
      __result.arguments.put("isRead", isRead);
    } else {
      throw new IllegalArgumentException("Required argument \"isRead\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("action_type")) {
      String actionType;
      actionType = savedStateHandle.get("action_type");
      if (actionType == null) {
        throw new IllegalArgumentException("Argument \"action_type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("action_type", actionType);
    } else {
      throw new IllegalArgumentException("Required argument \"action_type\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("push_id")) {
      int pushId;
      // Same unboxing as isRead: a null push_id throws NullPointerException, and a non-Integer
      // value throws ClassCastException.
      pushId = savedStateHandle.get("push_id");
      __result.arguments.put("push_id", pushId);
    } else {
      throw new IllegalArgumentException("Required argument \"push_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getActId() {
    // Returns null only when actId was stored as null; the key itself is always present.
    return (String) arguments.get("actId");
  }

  @SuppressWarnings("unchecked")
  public String getAction() {
    return (String) arguments.get("action");
  }

  @SuppressWarnings("unchecked")
  public String getTitleName() {
    return (String) arguments.get("titleName");
  }

  @SuppressWarnings("unchecked")
  public String getImageUri() {
    return (String) arguments.get("imageUri");
  }

  @SuppressWarnings("unchecked")
  public String getDescription() {
    return (String) arguments.get("description");
  }

  @SuppressWarnings("unchecked")
  public String getButtonName() {
    return (String) arguments.get("buttonName");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsRead() {
    // Unboxes the stored Boolean; every creation path puts isRead from a primitive or an already
    // unboxed value, so the entry is never null here.
    return (boolean) arguments.get("isRead");
  }

  @SuppressWarnings("unchecked")
  public String getActionType() {
    return (String) arguments.get("action_type");
  }

  @SuppressWarnings("unchecked")
  public int getPushId() {
    // Unboxes the stored Integer, which is non-null for the same reason as isRead.
    return (int) arguments.get("push_id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Writes each entry with the typed put method that fromBundle reads it back with, so toBundle
    // followed by fromBundle yields an equal instance. The containsKey guards always pass for
    // instances made by this class, and null strings are written as null entries.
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

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // A fresh handle holds only the entries set below; fromSavedStateHandle on the result rebuilds
    // an equal instance because the same nine keys are used.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("actId")) {
      String actId = (String) arguments.get("actId");
      __result.set("actId", actId);
    }
    if (arguments.containsKey("action")) {
      String action = (String) arguments.get("action");
      __result.set("action", action);
    }
    if (arguments.containsKey("titleName")) {
      String titleName = (String) arguments.get("titleName");
      __result.set("titleName", titleName);
    }
    if (arguments.containsKey("imageUri")) {
      String imageUri = (String) arguments.get("imageUri");
      __result.set("imageUri", imageUri);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.set("description", description);
    }
    if (arguments.containsKey("buttonName")) {
      String buttonName = (String) arguments.get("buttonName");
      __result.set("buttonName", buttonName);
    }
    if (arguments.containsKey("isRead")) {
      boolean isRead = (boolean) arguments.get("isRead");
      __result.set("isRead", isRead);
    }
    if (arguments.containsKey("action_type")) {
      String actionType = (String) arguments.get("action_type");
      __result.set("action_type", actionType);
    }
    if (arguments.containsKey("push_id")) {
      int pushId = (int) arguments.get("push_id");
      __result.set("push_id", pushId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    // Fast path for the same object; the class check that follows rejects subclasses and other
    // types before the cast.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AboutNotificationFragmentArgs that = (AboutNotificationFragmentArgs) object;
    // For each key, presence is compared first and then the value through the getter. Since every
    // instance holds all nine keys, in practice the value comparisons decide the result.
    if (arguments.containsKey("actId") != that.arguments.containsKey("actId")) {
      return false;
    }
    // Null-aware comparison: two null actIds are equal, and a null against a non-null value is
    // unequal in either order.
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
    // Primitive comparison after unboxing; no null handling is needed because isRead is never
    // stored as null.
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
    // Compared as int values after unboxing, not as Integer references, so equal numbers outside
    // the Integer cache still match.
    if (getPushId() != that.getPushId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same nine values equals compares, using a multiply-by-31 chain, so equal
    // instances always produce the same hash. Null strings contribute 0, isRead contributes 1 or
    // 0, and pushId is added as is. Traced example: pushId is the last term and is not multiplied,
    // so two instances differing only in pushId 5 versus 6 differ by exactly 1. isRead is
    // multiplied by 31 twice afterwards, so flipping it alone changes the hash by 961.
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
    return result;
  }

  @Override
  public String toString() {
    // Null strings print as "null". The labels use camelCase names such as actionType and pushId,
    // not the stored keys.
    return "AboutNotificationFragmentArgs{"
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
   * Mutable helper with its own map, which build copies into a new instance; nothing it does
   * changes an instance already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AboutNotificationFragmentArgs original) {
      // Copies the original's entries into this builder's map, so setters called here never alter
      // the original instance.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Null checks run between the puts, so a null titleName, imageUri, description or actionType
     * throws from the constructor and no Builder is returned. actId, action and buttonName accept
     * null.
     */
    public Builder(String actId, String action, String titleName, String imageUri,
        String description, String buttonName, boolean isRead, String actionType, int pushId) {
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
      this.arguments.put("isRead", isRead);
      if (actionType == null) {
        throw new IllegalArgumentException("Argument \"action_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action_type", actionType);
      this.arguments.put("push_id", pushId);
    }

    public AboutNotificationFragmentArgs build() {
      // Each call makes an independent instance from the current map, so one Builder can produce
      // several instances by calling setters between builds.
      AboutNotificationFragmentArgs result = new AboutNotificationFragmentArgs(arguments);
      return result;
    }

    /**
     * Accepts null, matching the factories' treatment of actId; returns this so setter calls can
     * be chained.
     */
    public Builder setActId(String actId) {
      this.arguments.put("actId", actId);
      return this;
    }

    /**
     * Accepts null, as both factories do for action; returns this for chaining.
     */
    public Builder setAction(String action) {
      this.arguments.put("action", action);
      return this;
    }

    /**
     * Rejects null with the same message the factories use, keeping titleName non-null however an
     * instance is made.
     */
    public Builder setTitleName(String titleName) {
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titleName", titleName);
      return this;
    }

    /**
     * Keeps imageUri non-null, matching the factories and the all-values constructor.
     */
    public Builder setImageUri(String imageUri) {
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUri", imageUri);
      return this;
    }

    /**
     * Keeps description non-null on every creation path.
     */
    public Builder setDescription(String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    /**
     * Accepts null, as the factories do for buttonName.
     */
    public Builder setButtonName(String buttonName) {
      this.arguments.put("buttonName", buttonName);
      return this;
    }

    /**
     * Stored autoboxed, so the getters can later unbox it without meeting null.
     */
    public Builder setIsRead(boolean isRead) {
      this.arguments.put("isRead", isRead);
      return this;
    }

    /**
     * The error message names the stored key "action_type", not the camelCase parameter.
     */
    public Builder setActionType(String actionType) {
      if (actionType == null) {
        throw new IllegalArgumentException("Argument \"action_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action_type", actionType);
      return this;
    }

    /**
     * Autoboxed into the map under "push_id", the key toBundle and toSavedStateHandle write.
     */
    public Builder setPushId(int pushId) {
      this.arguments.put("push_id", pushId);
      return this;
    }

    /**
     * Builder getters read the builder's current map, so they reflect setter calls made before
     * build.
     */
    @SuppressWarnings("unchecked")
    public String getActId() {
      return (String) arguments.get("actId");
    }

    @SuppressWarnings("unchecked")
    public String getAction() {
      return (String) arguments.get("action");
    }

    @SuppressWarnings("unchecked")
    public String getTitleName() {
      return (String) arguments.get("titleName");
    }

    @SuppressWarnings("unchecked")
    public String getImageUri() {
      return (String) arguments.get("imageUri");
    }

    @SuppressWarnings("unchecked")
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    public String getButtonName() {
      return (String) arguments.get("buttonName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRead() {
      // Unboxes the stored Boolean; both constructors always put isRead, so the entry is present
      // and non-null.
      return (boolean) arguments.get("isRead");
    }

    @SuppressWarnings("unchecked")
    public String getActionType() {
      return (String) arguments.get("action_type");
    }

    @SuppressWarnings("unchecked")
    public int getPushId() {
      // Unboxes the stored Integer; both constructors always put push_id, so the entry is never
      // null here.
      return (int) arguments.get("push_id");
    }
  }
}
