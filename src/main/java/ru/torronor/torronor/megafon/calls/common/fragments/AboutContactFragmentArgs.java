/*
 * Holds a screen's navigation arguments in one map keyed by argument name and converts them to and
 * from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle build an instance only
 * when the five required keys are present and contactPhone is non-null, and they fill fromChat
 * with false when it is absent. toBundle and toSavedStateHandle write the map back out, Builder
 * assembles an instance in code, and the typed getters unbox values from the map. equals and
 * hashCode work argument by argument over the same six keys.
 */
package ru.torronor.torronor.megafon.calls.common.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AboutContactFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value. The boolean and int arguments are stored boxed and cast
     * back by each getter; contactName and contactImage may be stored as null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two factory methods, which fill the map themselves.
     */
    private AboutContactFragmentArgs() {
    }

    /**
     * Copies the given map with putAll, so later setter calls on the Builder that supplied it do
     * not change an instance already built.
     */
    private AboutContactFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static AboutContactFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AboutContactFragmentArgs __result = new AboutContactFragmentArgs();
        bundle.setClassLoader(AboutContactFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("contactName")) {
            String contactName;
            contactName = bundle.getString("contactName");
            __result.arguments.put("contactName", contactName);
        } else {
            throw new IllegalArgumentException("Required argument \"contactName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("contactPhone")) {
            String contactPhone;
            contactPhone = bundle.getString("contactPhone");
            if (contactPhone == null) {
                throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contactPhone", contactPhone);
        } else {
            throw new IllegalArgumentException("Required argument \"contactPhone\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("contactImage")) {
            String contactImage;
            contactImage = bundle.getString("contactImage");
            __result.arguments.put("contactImage", contactImage);
        } else {
            throw new IllegalArgumentException("Required argument \"contactImage\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("hasWallet")) {
            boolean hasWallet;
            hasWallet = bundle.getBoolean("hasWallet");
            __result.arguments.put("hasWallet", hasWallet);
        } else {
            throw new IllegalArgumentException("Required argument \"hasWallet\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("messegerId")) {
            int messegerId;
            messegerId = bundle.getInt("messegerId");
            __result.arguments.put("messegerId", messegerId);
        } else {
            throw new IllegalArgumentException("Required argument \"messegerId\" is missing and does not have an android:defaultValue");
        }
        // fromChat is the only optional argument. It defaults to false when absent, so every
        // instance returned here holds all six keys.
        if (bundle.containsKey("fromChat")) {
            boolean fromChat;
            fromChat = bundle.getBoolean("fromChat");
            __result.arguments.put("fromChat", fromChat);
        } else {
            __result.arguments.put("fromChat", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AboutContactFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        // Applies the same required keys, null check and fromChat default as fromBundle.
        // SavedStateHandle.get is unchecked, so a value of the wrong type fails with
        // ClassCastException on assignment, and a stored null for hasWallet, messegerId or
        // fromChat fails on unboxing.
        AboutContactFragmentArgs __result = new AboutContactFragmentArgs();
        if (savedStateHandle.contains("contactName")) {
            String contactName;
            contactName = savedStateHandle.get("contactName");
            __result.arguments.put("contactName", contactName);
        } else {
            throw new IllegalArgumentException("Required argument \"contactName\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("contactPhone")) {
            String contactPhone;
            contactPhone = savedStateHandle.get("contactPhone");
            if (contactPhone == null) {
                throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contactPhone", contactPhone);
        } else {
            throw new IllegalArgumentException("Required argument \"contactPhone\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("contactImage")) {
            String contactImage;
            contactImage = savedStateHandle.get("contactImage");
            __result.arguments.put("contactImage", contactImage);
        } else {
            throw new IllegalArgumentException("Required argument \"contactImage\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("hasWallet")) {
            boolean hasWallet;
            hasWallet = savedStateHandle.get("hasWallet");
            __result.arguments.put("hasWallet", hasWallet);
        } else {
            throw new IllegalArgumentException("Required argument \"hasWallet\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("messegerId")) {
            int messegerId;
            messegerId = savedStateHandle.get("messegerId");
            __result.arguments.put("messegerId", messegerId);
        } else {
            throw new IllegalArgumentException("Required argument \"messegerId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("fromChat")) {
            boolean fromChat;
            fromChat = savedStateHandle.get("fromChat");
            __result.arguments.put("fromChat", fromChat);
        } else {
            __result.arguments.put("fromChat", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getContactName() {
        return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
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
        return (int) arguments.get("messegerId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromChat() {
        return (boolean) arguments.get("fromChat");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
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
        if (arguments.containsKey("hasWallet")) {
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
            __result.putBoolean("fromChat", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("contactName")) {
            String contactName = (String) arguments.get("contactName");
            __result.set("contactName", contactName);
        }
        if (arguments.containsKey("contactPhone")) {
            String contactPhone = (String) arguments.get("contactPhone");
            __result.set("contactPhone", contactPhone);
        }
        if (arguments.containsKey("contactImage")) {
            String contactImage = (String) arguments.get("contactImage");
            __result.set("contactImage", contactImage);
        }
        if (arguments.containsKey("hasWallet")) {
            boolean hasWallet = (boolean) arguments.get("hasWallet");
            __result.set("hasWallet", hasWallet);
        }
        if (arguments.containsKey("messegerId")) {
            int messegerId = (int) arguments.get("messegerId");
            __result.set("messegerId", messegerId);
        }
        if (arguments.containsKey("fromChat")) {
            boolean fromChat = (boolean) arguments.get("fromChat");
            __result.set("fromChat", fromChat);
        } else {
            __result.set("fromChat", false);
        }
        return __result;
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
        AboutContactFragmentArgs that = (AboutContactFragmentArgs) object;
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
        if (arguments.containsKey("fromChat") != that.arguments.containsKey("fromChat")) {
            return false;
        }
        if (getFromChat() != that.getFromChat()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six values with multiplier 31 from a start of 1, using 0 for null strings and
        // 1 or 0 for booleans; int overflow simply wraps. For example, three null strings,
        // hasWallet false, messegerId 0 and fromChat false give 31, 961, 29791, 923521, 28629151
        // and finally 887503681.
        int result = 1;
        result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
        result = 31 * result + (getContactPhone() != null ? getContactPhone().hashCode() : 0);
        result = 31 * result + (getContactImage() != null ? getContactImage().hashCode() : 0);
        result = 31 * result + (getHasWallet() ? 1 : 0);
        result = 31 * result + getMessegerId();
        result = 31 * result + (getFromChat() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reads every value through its getter, so null strings print as the text null.
        return "AboutContactFragmentArgs{"
                + "contactName=" + getContactName()
                + ", contactPhone=" + getContactPhone()
                + ", contactImage=" + getContactImage()
                + ", hasWallet=" + getHasWallet()
                + ", messegerId=" + getMessegerId()
                + ", fromChat=" + getFromChat()
                + "}";
    }

    /**
     * Mutable builder over its own map. build passes that map to the private constructor, which
     * copies it, so one Builder can produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Takes the five required arguments. fromChat stays unset unless setFromChat is called,
         * and contactPhone is checked exactly as the factory methods check it.
         */
        public Builder(String contactName, @NonNull String contactPhone, String contactImage
                , boolean hasWallet, int messegerId) {
            this.arguments.put("contactName", contactName);
            if (contactPhone == null) {
                throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactPhone", contactPhone);
            this.arguments.put("contactImage", contactImage);
            this.arguments.put("hasWallet", hasWallet);
            this.arguments.put("messegerId", messegerId);
        }

        /**
         * Starts from every entry of an existing instance. Setters then change only this builder's
         * map, never the original's.
         */
        public Builder(@NonNull AboutContactFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AboutContactFragmentArgs build() {
            AboutContactFragmentArgs result = new AboutContactFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setContactName(String contactName) {
            this.arguments.put("contactName", contactName);
            return this;
        }

        @NonNull
        public Builder setContactPhone(@NonNull String contactPhone) {
            if (contactPhone == null) {
                throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactPhone", contactPhone);
            return this;
        }

        @NonNull
        public Builder setContactImage(String contactImage) {
            this.arguments.put("contactImage", contactImage);
            return this;
        }

        @NonNull
        public Builder setHasWallet(boolean hasWallet) {
            this.arguments.put("hasWallet", hasWallet);
            return this;
        }

        @NonNull
        public Builder setMessegerId(int messegerId) {
            this.arguments.put("messegerId", messegerId);
            return this;
        }

        @NonNull
        public Builder setFromChat(boolean fromChat) {
            this.arguments.put("fromChat", fromChat);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getContactName() {
            return (String) arguments.get("contactName");
        }

        @SuppressWarnings("unchecked")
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
            return (int) arguments.get("messegerId");
        }

        @SuppressWarnings("unchecked")
        public boolean getFromChat() {
            return (boolean) arguments.get("fromChat");
        }
    }
}
