/*
 * Builds the navigation requests that leave the chat screen. Static factories return either a
 * plain action-only direction or a small holder that pairs one fixed action id with a map of named
 * argument values. A caller takes the holder, may adjust values through its chained setters, and
 * hands it to the navigation controller. The controller reads getActionId() to choose the route
 * and getArguments() to fill the destination's argument Bundle. Each holder stores values under
 * the same string keys it later writes to the Bundle, so the receiving screen must read exactly
 * those keys.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

/**
 * Holds only static factories and nested direction types and keeps no state of its own.
 */
public class ChatFragmentDirections {
  /**
   * Private, so the type is used only through its static methods and never instantiated.
   */
  private ChatFragmentDirections() {
  }

  /**
   * Requires a non-null url. A null value makes the constructor throw IllegalArgumentException
   * before any navigation can start.
   */
  @NonNull
  public static ActionChatFragmentToFullScreenImageFragment actionChatFragmentToFullScreenImageFragment(
      @NonNull String url) {
    return new ActionChatFragmentToFullScreenImageFragment(url);
  }

  /**
   * Same contract as the image factory, but the result reports the video route's action id.
   */
  @NonNull
  public static ActionChatFragmentToFullScreenVideoFragment actionChatFragmentToFullScreenVideoFragment(
      @NonNull String url) {
    return new ActionChatFragmentToFullScreenVideoFragment(url);
  }

  /**
   * Takes five of the six arguments. fromChat is not a parameter, so the Bundle carries false for
   * it unless setFromChat is called on the returned object.
   */
  @NonNull
  public static ActionsChatFragmentToAboutContact actionsChatFragmentToAboutContact(
      @Nullable String contactName, @NonNull String contactPhone,
      @Nullable String contactImage, boolean hasWallet, int messegerId) {
    return new ActionsChatFragmentToAboutContact(contactName, contactPhone, contactImage, hasWallet, messegerId);
  }

  /**
   * Only contactPhone is checked for null. The name and avatar may be null and are still stored
   * under their keys.
   */
  @NonNull
  public static ActionChatFragmentToAboutContactNewFragment actionChatFragmentToAboutContactNewFragment(
      @Nullable String contactName, @NonNull String contactPhone, @Nullable String avatar) {
    return new ActionChatFragmentToAboutContactNewFragment(contactName, contactPhone, avatar);
  }

  /**
   * navigateFrom must be non-null and receiver may be null. vendorId and the boolean flag are
   * boxed into the argument map by the constructor.
   */
  @NonNull
  public static ActionChatFragmentToPaymentDialogFragment actionChatFragmentToPaymentDialogFragment(
      int vendorId, @Nullable String receiver, @NonNull NavigateFrom navigateFrom,
      boolean isOrzuPayment) {
    return new ActionChatFragmentToPaymentDialogFragment(vendorId, receiver, navigateFrom, isOrzuPayment);
  }

  /**
   * The single flag is stored under an underscored key, so the destination must read that key
   * rather than the Java parameter name.
   */
  @NonNull
  public static ActionChatFragmentToCurrentPinFragmentForMessenger actionChatFragmentToCurrentPinFragmentForMessenger(
      boolean forwardingSms) {
    return new ActionChatFragmentToCurrentPinFragmentForMessenger(forwardingSms);
  }

  /**
   * webUrl must be non-null. It is the only argument this route carries.
   */
  @NonNull
  public static ActionChatFragmentToPayFromRussianCardFragment actionChatFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionChatFragmentToPayFromRussianCardFragment(webUrl);
  }

  /**
   * Takes the same arguments as actionsChatFragmentToAboutContact but returns a different type
   * with its own action id, so results of the two factories never compare equal.
   */
  @NonNull
  public static ActionChatFragmentToAboutContactFragmentChat actionChatFragmentToAboutContactFragmentChat(
      @Nullable String contactName, @NonNull String contactPhone,
      @Nullable String contactImage, boolean hasWallet, int messegerId) {
    return new ActionChatFragmentToAboutContactFragmentChat(contactName, contactPhone, contactImage, hasWallet, messegerId);
  }

  /**
   * Routes without arguments use the library's ActionOnlyNavDirections, whose argument Bundle is
   * empty.
   */
  @NonNull
  public static NavDirections actionChatFragmentToBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatFragment_to_bottomSheetFragment);
  }

  /**
   * Like the bottom sheet route, this passes no arguments, so the destination receives an empty
   * Bundle.
   */
  @NonNull
  public static NavDirections actionChatFragmentToUserStreamFragment() {
    return new ActionOnlyNavDirections(R.id.action_chatFragment_to_userStreamFragment);
  }

  /**
   * Direction to the full-screen image route with one required string argument under the key url.
   */
  public static class ActionChatFragmentToFullScreenImageFragment implements NavDirections {
    /**
     * Maps each argument name to its value. The keys are reused as Bundle keys, so renaming a key
     * here breaks what the destination reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionChatFragmentToFullScreenImageFragment(@NonNull String url) {
      // Rejects null up front, so the url key never holds null and getUrl() can keep its non-null
      // promise.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    /**
     * Replaces the stored url and returns this, so calls can be chained before navigating. The
     * null check matches the constructor's.
     */
    @NonNull
    public ActionChatFragmentToFullScreenImageFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a setter called after an earlier getArguments() is
      // reflected the next time.
      Bundle __outBundle = new Bundle();
      // Only keys present in the map are copied. The constructor always stores url, so this branch
      // is always taken for this type.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outBundle.putString("url", url);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      // Reads straight from the map. The constructor and setter together keep the value non-null.
      return (String) arguments.get("url");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      // The identity shortcut comes first. The getClass check then rejects other direction types,
      // even ones with an identical url.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatFragmentToFullScreenImageFragment that = (ActionChatFragmentToFullScreenImageFragment) object;
      // Key presence is compared before the value, so a holder missing a key never equals one that
      // stores it, even if both getters return null.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      // The action id is fixed per type, so for two instances of this class this check never fails
      // once the class check has passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For url "a", whose String hash is 97, result becomes 31 * 1 + 97 = 128. The next line then
      // gives 31 * 128 + actionId = 3968 + actionId. Int overflow simply wraps, which is
      // acceptable for hashing.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the url for logging. The url appears verbatim, including any
      // query string it contains.
      return "ActionChatFragmentToFullScreenImageFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // Reports the resource id of the route declared for this action. Navigation uses it to find
      // the destination.
      return R.id.action_chatFragment_to_fullScreenImageFragment;
    }
  }

  /**
   * Same shape as the image direction, with the video route's action id.
   */
  public static class ActionChatFragmentToFullScreenVideoFragment implements NavDirections {
    /**
     * Map of argument name to value, with the key url shared with the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionChatFragmentToFullScreenVideoFragment(@NonNull String url) {
      // Same non-null rule for url as the image direction, enforced here at construction.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    /**
     * Chained setter that keeps the url key non-null.
     */
    @NonNull
    public ActionChatFragmentToFullScreenVideoFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built per call from the current map contents.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outBundle.putString("url", url);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatFragmentToFullScreenVideoFragment that = (ActionChatFragmentToFullScreenVideoFragment) object;
      // Key presence, then the url value, then the action id are compared in that order.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // Null contributes 0, though the constructor and setter keep null out of this key.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChatFragmentToFullScreenVideoFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // The only member that distinguishes this type's routing from the image direction.
      return R.id.action_chatFragment_to_fullScreenVideoFragment;
    }
  }

  /**
   * Direction to a contact details route. It carries five arguments fixed at construction plus an
   * optional fromChat flag that enters the map only through setFromChat.
   */
  public static class ActionsChatFragmentToAboutContact implements NavDirections {
    /**
     * Map of argument name to value. After construction it holds five keys, and a sixth once
     * setFromChat is called.
     */
    private final HashMap arguments = new HashMap();

    private ActionsChatFragmentToAboutContact(@Nullable String contactName,
        @NonNull String contactPhone, @Nullable String contactImage, boolean hasWallet,
        int messegerId) {
      // contactName is stored even when null, so its key is present and the Bundle later holds an
      // explicit null string under it.
      this.arguments.put("contactName", contactName);
      // If this throws, the half-filled map belongs to an object that is never returned, so no
      // caller sees it.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      this.arguments.put("contactImage", contactImage);
      // Both primitives are autoboxed. Their getters unbox, and the constructor always storing
      // them keeps those getters from hitting a missing key, which would throw
      // NullPointerException on unboxing.
      this.arguments.put("hasWallet", hasWallet);
      this.arguments.put("messegerId", messegerId);
    }

    /**
     * Accepts null and overwrites any earlier name. The key stays present, so equality still
     * compares the null value.
     */
    @NonNull
    public ActionsChatFragmentToAboutContact setContactName(@Nullable String contactName) {
      this.arguments.put("contactName", contactName);
      return this;
    }

    /**
     * Same null rule as the constructor, so contactPhone is never null in the map.
     */
    @NonNull
    public ActionsChatFragmentToAboutContact setContactPhone(@NonNull String contactPhone) {
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      return this;
    }

    /**
     * Nullable, like contactName, and stored even when null.
     */
    @NonNull
    public ActionsChatFragmentToAboutContact setContactImage(@Nullable String contactImage) {
      this.arguments.put("contactImage", contactImage);
      return this;
    }

    /**
     * Overwrites the boxed flag. The getter keeps working because the key stays present.
     */
    @NonNull
    public ActionsChatFragmentToAboutContact setHasWallet(boolean hasWallet) {
      this.arguments.put("hasWallet", hasWallet);
      return this;
    }

    /**
     * The id is stored as given, with no range check.
     */
    @NonNull
    public ActionsChatFragmentToAboutContact setMessegerId(int messegerId) {
      this.arguments.put("messegerId", messegerId);
      return this;
    }

    /**
     * The only path by which fromChat enters the map. Until it is called the key is absent.
     */
    @NonNull
    public ActionsChatFragmentToAboutContact setFromChat(boolean fromChat) {
      this.arguments.put("fromChat", fromChat);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key is copied with the Bundle putter matching its Java type, so the destination must
      // read each one with the matching getter.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("contactName")) {
        String contactName = (String) arguments.get("contactName");
        __outBundle.putString("contactName", contactName);
      }
      if (arguments.containsKey("contactPhone")) {
        String contactPhone = (String) arguments.get("contactPhone");
        __outBundle.putString("contactPhone", contactPhone);
      }
      if (arguments.containsKey("contactImage")) {
        String contactImage = (String) arguments.get("contactImage");
        __outBundle.putString("contactImage", contactImage);
      }
      if (arguments.containsKey("hasWallet")) {
        // Unboxes the stored Boolean. The key is always present because the constructor puts it.
        boolean hasWallet = (boolean) arguments.get("hasWallet");
        __outBundle.putBoolean("hasWallet", hasWallet);
      }
      if (arguments.containsKey("messegerId")) {
        int messegerId = (int) arguments.get("messegerId");
        __outBundle.putInt("messegerId", messegerId);
      }
      // A set fromChat is copied as is. Otherwise the else branch writes false, so the destination
      // always finds this key.
      if (arguments.containsKey("fromChat")) {
        boolean fromChat = (boolean) arguments.get("fromChat");
        __outBundle.putBoolean("fromChat", fromChat);
      } else {
        // Gives the destination a value even though the map has none. The existing fallback in
        // getFromChat gives callers of this object the same answer.
        __outBundle.putBoolean("fromChat", false);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactPhone() {
      // Annotated non-null. The constructor and setter both reject null, which backs that promise.
      return (String) arguments.get("contactPhone");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactImage() {
      return (String) arguments.get("contactImage");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasWallet() {
      // Unboxing cast. It would throw NullPointerException only if the key were absent, and the
      // constructor always puts it.
      return (boolean) arguments.get("hasWallet");
    }

    @SuppressWarnings("unchecked")
    public int getMessegerId() {
      // Unboxes the stored Integer set by the constructor or setMessegerId.
      return (int) arguments.get("messegerId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromChat() {
      // Falls back to the same default that getArguments() uses when the flag was never set
      Boolean fromChat = (Boolean) arguments.get("fromChat");
      return fromChat != null && fromChat;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionsChatFragmentToAboutContact that = (ActionsChatFragmentToAboutContact) object;
      if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
        return false;
      }
      // Null-safe string comparison. Two null names are equal, and a null name never equals a
      // non-null one.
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
      // Booleans are compared by value after the presence check above.
      if (getHasWallet() != that.getHasWallet()) {
        return false;
      }
      if (arguments.containsKey("messegerId") != that.arguments.containsKey("messegerId")) {
        return false;
      }
      if (getMessegerId() != that.getMessegerId()) {
        return false;
      }
      // Because presence is compared, a holder with setFromChat(false) does not equal one where it
      // was never set, even though both report false and hash alike.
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
      int result = 1;
      result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
      result = 31 * result + (getContactPhone() != null ? getContactPhone().hashCode() : 0);
      result = 31 * result + (getContactImage() != null ? getContactImage().hashCode() : 0);
      // Booleans contribute 1 for true and 0 for false.
      result = 31 * result + (getHasWallet() ? 1 : 0);
      // messegerId is added unchanged. Two ids differing by 1, with all else equal, give final
      // hashes that differ by 31 * 31 = 961, because two more multiply-by-31 steps follow.
      result = 31 * result + getMessegerId();
      // Uses the defaulted getter, so an unset flag hashes the same as an explicit false.
      result = 31 * result + (getFromChat() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists every argument, with fromChat shown through its defaulted getter, so an unset flag
      // prints false.
      return "ActionsChatFragmentToAboutContact(actionId=" + getActionId() + "){"
          + "contactName=" + getContactName()
          + ", contactPhone=" + getContactPhone()
          + ", contactImage=" + getContactImage()
          + ", hasWallet=" + getHasWallet()
          + ", messegerId=" + getMessegerId()
          + ", fromChat=" + getFromChat()
          + "}";
    }

    @Override
    public int getActionId() {
      // The only member that tells this type's route apart from the structurally identical
      // ActionChatFragmentToAboutContactFragmentChat.
      return R.id.actions_chatFragment_to_aboutContact;
    }
  }

  /**
   * Contact details direction with three string arguments. Only contactPhone is required, and no
   * key is defaulted when the Bundle is built.
   */
  public static class ActionChatFragmentToAboutContactNewFragment implements NavDirections {
    /**
     * Always holds exactly the three keys the constructor puts, since every setter overwrites an
     * existing key.
     */
    private final HashMap arguments = new HashMap();

    private ActionChatFragmentToAboutContactNewFragment(@Nullable String contactName,
        @NonNull String contactPhone, @Nullable String avatar) {
      // Stored even when null, so the key is present in both the map and the Bundle.
      this.arguments.put("contactName", contactName);
      // Same non-null rule for contactPhone as the other contact directions.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      // avatar may be null and is stored regardless.
      this.arguments.put("avatar", avatar);
    }

    @NonNull
    public ActionChatFragmentToAboutContactNewFragment setContactName(
        @Nullable String contactName) {
      // Overwrites the name, null included.
      this.arguments.put("contactName", contactName);
      return this;
    }

    @NonNull
    public ActionChatFragmentToAboutContactNewFragment setContactPhone(
        @NonNull String contactPhone) {
      // Keeps contactPhone non-null after construction as well.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      return this;
    }

    @NonNull
    public ActionChatFragmentToAboutContactNewFragment setAvatar(@Nullable String avatar) {
      // Overwrites the avatar, null included.
      this.arguments.put("avatar", avatar);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three keys are always present, so each branch runs and the Bundle always carries three
      // entries, possibly with null strings.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("contactName")) {
        String contactName = (String) arguments.get("contactName");
        __outBundle.putString("contactName", contactName);
      }
      if (arguments.containsKey("contactPhone")) {
        String contactPhone = (String) arguments.get("contactPhone");
        __outBundle.putString("contactPhone", contactPhone);
      }
      if (arguments.containsKey("avatar")) {
        String avatar = (String) arguments.get("avatar");
        __outBundle.putString("avatar", avatar);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactPhone() {
      // Non-null because the constructor and setter both reject null.
      return (String) arguments.get("contactPhone");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getAvatar() {
      return (String) arguments.get("avatar");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatFragmentToAboutContactNewFragment that = (ActionChatFragmentToAboutContactNewFragment) object;
      if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
        return false;
      }
      // Null-safe comparison, repeated below for contactPhone and avatar, in key order.
      if (getContactName() != null ? !getContactName().equals(that.getContactName()) : that.getContactName() != null) {
        return false;
      }
      if (arguments.containsKey("contactPhone") != that.arguments.containsKey("contactPhone")) {
        return false;
      }
      if (getContactPhone() != null ? !getContactPhone().equals(that.getContactPhone()) : that.getContactPhone() != null) {
        return false;
      }
      if (arguments.containsKey("avatar") != that.arguments.containsKey("avatar")) {
        return false;
      }
      // A null avatar equals only another null avatar.
      if (getAvatar() != null ? !getAvatar().equals(that.getAvatar()) : that.getAvatar() != null) {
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
      result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
      result = 31 * result + (getContactPhone() != null ? getContactPhone().hashCode() : 0);
      // A null avatar adds 0 before the action id is folded in.
      result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChatFragmentToAboutContactNewFragment(actionId=" + getActionId() + "){"
          + "contactName=" + getContactName()
          + ", contactPhone=" + getContactPhone()
          + ", avatar=" + getAvatar()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id for this variant's route.
      return R.id.action_chatFragment_to_aboutContactNewFragment;
    }
  }

  /**
   * Payment dialog direction carrying an int, a nullable string, a required NavigateFrom value and
   * a boolean flag.
   */
  public static class ActionChatFragmentToPaymentDialogFragment implements NavDirections {
    /**
     * Holds the four keys put by the constructor. The setters only overwrite them.
     */
    private final HashMap arguments = new HashMap();

    private ActionChatFragmentToPaymentDialogFragment(int vendorId, @Nullable String receiver,
        @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
      // vendorId is boxed into the map. Its getter relies on this put to avoid unboxing a missing
      // value.
      this.arguments.put("vendorId", vendorId);
      // receiver may be null and is stored regardless, so its key is always present.
      this.arguments.put("receiver", receiver);
      // The check runs after vendorId and receiver are stored. On failure the object is discarded,
      // so nothing sees the partial map.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      // Boxed like vendorId. getIsOrzuPayment unboxes it.
      this.arguments.put("isOrzuPayment", isOrzuPayment);
    }

    @NonNull
    public ActionChatFragmentToPaymentDialogFragment setVendorId(int vendorId) {
      // Overwrites the boxed id with no range check.
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    public ActionChatFragmentToPaymentDialogFragment setReceiver(@Nullable String receiver) {
      // Overwrites the receiver, null included.
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionChatFragmentToPaymentDialogFragment setNavigateFrom(
        @NonNull NavigateFrom navigateFrom) {
      // Keeps navigateFrom non-null after construction, matching the constructor's check.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @NonNull
    public ActionChatFragmentToPaymentDialogFragment setIsOrzuPayment(boolean isOrzuPayment) {
      // Overwrites the boxed flag.
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built from the current map on every call.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("vendorId")) {
        // Unboxes the stored Integer. The key is always present.
        int vendorId = (int) arguments.get("vendorId");
        __outBundle.putInt("vendorId", vendorId);
      }
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __outBundle.putString("receiver", receiver);
      }
      if (arguments.containsKey("navigateFrom")) {
        NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
        // The branch depends on the declared type NavigateFrom, not on the runtime value. If that
        // type implements Parcelable it is written with putParcelable. A null value would also
        // take this branch, but the constructor and setter keep null out.
        if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
          __outBundle.putParcelable("navigateFrom", (Parcelable) Parcelable.class.cast(navigateFrom));
        } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
          __outBundle.putSerializable("navigateFrom", (Serializable) Serializable.class.cast(navigateFrom));
        } else {
          // If NavigateFrom implements neither interface, building the Bundle throws here at
          // navigation time, not when the direction is created.
          throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isOrzuPayment")) {
        boolean isOrzuPayment = (boolean) arguments.get("isOrzuPayment");
        // Written as a plain boolean, so the destination reads it with the boolean getter.
        __outBundle.putBoolean("isOrzuPayment", isOrzuPayment);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      // Unboxes the stored Integer. It would fail only if the key were missing, and the
      // constructor always puts it.
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavigateFrom getNavigateFrom() {
      // Non-null because the constructor and setter reject null.
      return (NavigateFrom) arguments.get("navigateFrom");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOrzuPayment() {
      // Unboxes the stored flag set by the constructor or setter.
      return (boolean) arguments.get("isOrzuPayment");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatFragmentToPaymentDialogFragment that = (ActionChatFragmentToPaymentDialogFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      // Ints are compared by value after the presence check.
      if (getVendorId() != that.getVendorId()) {
        return false;
      }
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("navigateFrom") != that.arguments.containsKey("navigateFrom")) {
        return false;
      }
      // Uses NavigateFrom's own equals, so the result depends on how that type defines equality.
      if (getNavigateFrom() != null ? !getNavigateFrom().equals(that.getNavigateFrom()) : that.getNavigateFrom() != null) {
        return false;
      }
      if (arguments.containsKey("isOrzuPayment") != that.arguments.containsKey("isOrzuPayment")) {
        return false;
      }
      // Flags are compared by value after the presence check.
      if (getIsOrzuPayment() != that.getIsOrzuPayment()) {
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
      // With vendorId 5 and a null receiver, result goes 31 * 1 + 5 = 36, then 31 * 36 + 0 = 1116,
      // before navigateFrom, the flag and the action id are folded in.
      result = 31 * result + getVendorId();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      // Depends on NavigateFrom's hashCode, which keeps equal values hashing equally only if that
      // type keeps the usual contract.
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints all four arguments for logging. navigateFrom appears through its own toString.
      return "ActionChatFragmentToPaymentDialogFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", receiver=" + getReceiver()
          + ", navigateFrom=" + getNavigateFrom()
          + ", isOrzuPayment=" + getIsOrzuPayment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id for the payment dialog route.
      return R.id.action_chatFragment_to_paymentDialogFragment;
    }
  }

  /**
   * PIN screen direction with a single boolean argument stored under the key forwarding_sms. Its
   * spelling differs from the Java name forwardingSms.
   */
  public static class ActionChatFragmentToCurrentPinFragmentForMessenger implements NavDirections {
    /**
     * Holds only the forwarding_sms key, which the constructor always puts.
     */
    private final HashMap arguments = new HashMap();

    private ActionChatFragmentToCurrentPinFragmentForMessenger(boolean forwardingSms) {
      // The underscored key is used in the map and the Bundle alike. Changing it here would leave
      // the destination reading a missing key.
      this.arguments.put("forwarding_sms", forwardingSms);
    }

    @NonNull
    public ActionChatFragmentToCurrentPinFragmentForMessenger setForwardingSms(
        boolean forwardingSms) {
      // Overwrites the boxed flag under the same underscored key.
      this.arguments.put("forwarding_sms", forwardingSms);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Always contains exactly one entry, since the constructor guarantees the key.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("forwarding_sms")) {
        boolean forwardingSms = (boolean) arguments.get("forwarding_sms");
        __outBundle.putBoolean("forwarding_sms", forwardingSms);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getForwardingSms() {
      // Unboxes the stored flag. The key is always present.
      return (boolean) arguments.get("forwarding_sms");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatFragmentToCurrentPinFragmentForMessenger that = (ActionChatFragmentToCurrentPinFragmentForMessenger) object;
      if (arguments.containsKey("forwarding_sms") != that.arguments.containsKey("forwarding_sms")) {
        return false;
      }
      // Compares the flag by value after the presence check.
      if (getForwardingSms() != that.getForwardingSms()) {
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
      // For true, result is 31 * 1 + 1 = 32 and the final hash is 31 * 32 + actionId = 992 +
      // actionId. For false it is 961 + actionId.
      result = 31 * result + (getForwardingSms() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the Java-style name forwardingSms, not the underscored key, so log output does not
      // show the Bundle key.
      return "ActionChatFragmentToCurrentPinFragmentForMessenger(actionId=" + getActionId() + "){"
          + "forwardingSms=" + getForwardingSms()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id for the PIN route used from the messenger.
      return R.id.action_chatFragment_to_currentPinFragmentForMessenger;
    }
  }

  /**
   * Direction to a card payment route with one required string argument under the key webUrl.
   */
  public static class ActionChatFragmentToPayFromRussianCardFragment implements NavDirections {
    /**
     * Holds only the webUrl key, which the constructor always puts.
     */
    private final HashMap arguments = new HashMap();

    private ActionChatFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // Rejects null, so the webUrl key never holds null.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionChatFragmentToPayFromRussianCardFragment setWebUrl(@NonNull String webUrl) {
      // Same null rule as the constructor, keeping getWebUrl non-null.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always taken, since the constructor stores webUrl. The Bundle therefore always carries
      // this one string.
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __outBundle.putString("webUrl", webUrl);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      // Non-null because construction and the setter reject null.
      return (String) arguments.get("webUrl");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatFragmentToPayFromRussianCardFragment that = (ActionChatFragmentToPayFromRussianCardFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // Null-safe comparison, though null cannot reach this key.
      if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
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
      // Folds in the url's String hash, then the action id, as in the other single-string
      // directions.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the full webUrl. Any parameters embedded in it appear in logs as they are.
      return "ActionChatFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id for the card payment route.
      return R.id.action_chatFragment_to_payFromRussianCardFragment;
    }
  }

  /**
   * Mirrors ActionsChatFragmentToAboutContact argument for argument, including the false default
   * for fromChat, but is a separate type reporting its own action id.
   */
  public static class ActionChatFragmentToAboutContactFragmentChat implements NavDirections {
    /**
     * Five keys after construction, plus fromChat once setFromChat is called.
     */
    private final HashMap arguments = new HashMap();

    private ActionChatFragmentToAboutContactFragmentChat(@Nullable String contactName,
        @NonNull String contactPhone, @Nullable String contactImage, boolean hasWallet,
        int messegerId) {
      // Stored even when null, so the key is always present.
      this.arguments.put("contactName", contactName);
      // Throwing here discards the partly filled object, so no caller ever sees it.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      this.arguments.put("contactImage", contactImage);
      // Both primitives are boxed. Their getters unbox, and this put is what keeps those calls
      // from hitting a missing key.
      this.arguments.put("hasWallet", hasWallet);
      this.arguments.put("messegerId", messegerId);
    }

    @NonNull
    public ActionChatFragmentToAboutContactFragmentChat setContactName(
        @Nullable String contactName) {
      // Overwrites the name, null included.
      this.arguments.put("contactName", contactName);
      return this;
    }

    @NonNull
    public ActionChatFragmentToAboutContactFragmentChat setContactPhone(
        @NonNull String contactPhone) {
      // Keeps contactPhone non-null after construction.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      return this;
    }

    @NonNull
    public ActionChatFragmentToAboutContactFragmentChat setContactImage(
        @Nullable String contactImage) {
      // Overwrites the image value, null included.
      this.arguments.put("contactImage", contactImage);
      return this;
    }

    @NonNull
    public ActionChatFragmentToAboutContactFragmentChat setHasWallet(boolean hasWallet) {
      // Overwrites the boxed flag.
      this.arguments.put("hasWallet", hasWallet);
      return this;
    }

    @NonNull
    public ActionChatFragmentToAboutContactFragmentChat setMessegerId(int messegerId) {
      // Stored as given, with no range check.
      this.arguments.put("messegerId", messegerId);
      return this;
    }

    /**
     * The only way fromChat enters this map. Until then the key is absent.
     */
    @NonNull
    public ActionChatFragmentToAboutContactFragmentChat setFromChat(boolean fromChat) {
      this.arguments.put("fromChat", fromChat);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle per call, with one putter per key matching its Java type.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("contactName")) {
        String contactName = (String) arguments.get("contactName");
        __outBundle.putString("contactName", contactName);
      }
      if (arguments.containsKey("contactPhone")) {
        String contactPhone = (String) arguments.get("contactPhone");
        __outBundle.putString("contactPhone", contactPhone);
      }
      if (arguments.containsKey("contactImage")) {
        String contactImage = (String) arguments.get("contactImage");
        __outBundle.putString("contactImage", contactImage);
      }
      if (arguments.containsKey("hasWallet")) {
        boolean hasWallet = (boolean) arguments.get("hasWallet");
        __outBundle.putBoolean("hasWallet", hasWallet);
      }
      if (arguments.containsKey("messegerId")) {
        int messegerId = (int) arguments.get("messegerId");
        __outBundle.putInt("messegerId", messegerId);
      }
      // A set flag is copied as is. Otherwise the else branch writes false, so the destination
      // always receives fromChat.
      if (arguments.containsKey("fromChat")) {
        boolean fromChat = (boolean) arguments.get("fromChat");
        __outBundle.putBoolean("fromChat", fromChat);
      } else {
        __outBundle.putBoolean("fromChat", false);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactPhone() {
      // Non-null because the constructor and setter both reject null.
      return (String) arguments.get("contactPhone");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactImage() {
      return (String) arguments.get("contactImage");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasWallet() {
      // Unboxes the flag the constructor always stores.
      return (boolean) arguments.get("hasWallet");
    }

    @SuppressWarnings("unchecked")
    public int getMessegerId() {
      // Unboxes the id the constructor always stores.
      return (int) arguments.get("messegerId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromChat() {
      // Falls back to the same default that getArguments() uses when the flag was never set
      Boolean fromChat = (Boolean) arguments.get("fromChat");
      return fromChat != null && fromChat;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChatFragmentToAboutContactFragmentChat that = (ActionChatFragmentToAboutContactFragmentChat) object;
      if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
        return false;
      }
      // Null-safe comparisons run field by field in key order, each after its presence check.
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
      // An explicit false and an unset flag differ here by presence, even though getFromChat
      // returns false for both.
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
      int result = 1;
      result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
      result = 31 * result + (getContactPhone() != null ? getContactPhone().hashCode() : 0);
      result = 31 * result + (getContactImage() != null ? getContactImage().hashCode() : 0);
      result = 31 * result + (getHasWallet() ? 1 : 0);
      // The id is added unchanged. Two more multiply-by-31 steps follow, so an id difference of 1
      // becomes 961 in the final hash.
      result = 31 * result + getMessegerId();
      // Uses the defaulted getter, so an unset flag hashes as false.
      result = 31 * result + (getFromChat() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists all six arguments, with fromChat printed through its defaulted getter.
      return "ActionChatFragmentToAboutContactFragmentChat(actionId=" + getActionId() + "){"
          + "contactName=" + getContactName()
          + ", contactPhone=" + getContactPhone()
          + ", contactImage=" + getContactImage()
          + ", hasWallet=" + getHasWallet()
          + ", messegerId=" + getMessegerId()
          + ", fromChat=" + getFromChat()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id that routes this variant to its own contact destination.
      return R.id.action_chatFragment_to_aboutContactFragmentChat;
    }
  }
}
