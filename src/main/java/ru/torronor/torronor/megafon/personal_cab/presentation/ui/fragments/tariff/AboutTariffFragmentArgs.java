/*
 * Holds eleven named navigation arguments in one string-keyed map and converts them to and from an
 * Android Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read the keys in a
 * fixed order and throw IllegalArgumentException at the first absent key, so an instance they
 * return holds all eleven entries. price is the only entry also rejected when its value is null.
 * toBundle and toSavedStateHandle write back every present key under the same name and type, so
 * reading their output with the matching factory gives back equal values. The nested Builder fills
 * its own map, and build copies that map into a new instance; equals, hashCode and toString all
 * read values through the getters.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Marks the class as navigation arguments through NavArgs; both constructors are private, so
 * instances come only from the two factory methods or from Builder.build.
 */
public class AboutTariffFragmentArgs implements NavArgs {
    /**
     * Keys are the exact strings used in the Bundle and SavedStateHandle, and values are boxed
     * Integer, Boolean or String. The getters cast on every read, so a value of another type under
     * a key would fail there with ClassCastException rather than when it is stored.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map; fromBundle and fromSavedStateHandle fill it by writing straight
     * into the arguments field of the new instance.
     */
    private AboutTariffFragmentArgs() {
    }

    /**
     * Copies the entries instead of keeping a reference to the given map, so puts made on a
     * Builder after build do not change an instance it already returned.
     */
    private AboutTariffFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static AboutTariffFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The result is built up entry by entry; if any later check throws, this partial instance
        // is dropped and never returned.
        AboutTariffFragmentArgs __result = new AboutTariffFragmentArgs();
        // Sets the loader before any get call, since the Bundle uses it when it unparcels its
        // contents on first access.
        bundle.setClassLoader(AboutTariffFragmentArgs.class.getClassLoader());
        String tariff;
        // containsKey is true even when the key maps to null, so a tariff stored as null passes
        // this check and is kept as null; only a key that is absent altogether makes the method
        // throw.
        if (bundle.containsKey("tariff")) {
            tariff = bundle.getString("tariff");
            __result.arguments.put("tariff", tariff);
        } else {
            throw new IllegalArgumentException("Required argument \"tariff\" is missing and does not have an android:defaultValue");
        }
        String image;
        if (bundle.containsKey("image")) {
            image = bundle.getString("image");
            __result.arguments.put("image", image);
        } else {
            throw new IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue");
        }
        int rtpl_id;
        if (bundle.containsKey("rtpl_id")) {
            // Bundle.getInt falls back to 0 when the stored value is not an int, so a wrongly
            // typed rtpl_id becomes 0 here instead of raising an error.
            rtpl_id = bundle.getInt("rtpl_id");
            __result.arguments.put("rtpl_id", rtpl_id);
        } else {
            throw new IllegalArgumentException("Required argument \"rtpl_id\" is missing and does not have an android:defaultValue");
        }
        String name;
        if (bundle.containsKey("name")) {
            name = bundle.getString("name");
            __result.arguments.put("name", name);
        } else {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        boolean isMy;
        if (bundle.containsKey("isMy")) {
            // getBoolean likewise falls back to false when the value under isMy is not a boolean.
            isMy = bundle.getBoolean("isMy");
            __result.arguments.put("isMy", isMy);
        } else {
            throw new IllegalArgumentException("Required argument \"isMy\" is missing and does not have an android:defaultValue");
        }
        int type_constructor;
        if (bundle.containsKey("type_constructor")) {
            type_constructor = bundle.getInt("type_constructor");
            __result.arguments.put("type_constructor", type_constructor);
        } else {
            throw new IllegalArgumentException("Required argument \"type_constructor\" is missing and does not have an android:defaultValue");
        }
        int constructor_add_service;
        if (bundle.containsKey("constructor_add_service")) {
            constructor_add_service = bundle.getInt("constructor_add_service");
            __result.arguments.put("constructor_add_service", constructor_add_service);
        } else {
            throw new IllegalArgumentException("Required argument \"constructor_add_service\" is missing and does not have an android:defaultValue");
        }
        int constructor_mb_volume;
        if (bundle.containsKey("constructor_mb_volume")) {
            constructor_mb_volume = bundle.getInt("constructor_mb_volume");
            __result.arguments.put("constructor_mb_volume", constructor_mb_volume);
        } else {
            throw new IllegalArgumentException("Required argument \"constructor_mb_volume\" is missing and does not have an android:defaultValue");
        }
        int constructor_sms_volume;
        if (bundle.containsKey("constructor_sms_volume")) {
            constructor_sms_volume = bundle.getInt("constructor_sms_volume");
            __result.arguments.put("constructor_sms_volume", constructor_sms_volume);
        } else {
            throw new IllegalArgumentException("Required argument \"constructor_sms_volume\" is missing and does not have an android:defaultValue");
        }
        int constructor_min_volume;
        if (bundle.containsKey("constructor_min_volume")) {
            constructor_min_volume = bundle.getInt("constructor_min_volume");
            __result.arguments.put("constructor_min_volume", constructor_min_volume);
        } else {
            throw new IllegalArgumentException("Required argument \"constructor_min_volume\" is missing and does not have an android:defaultValue");
        }
        String price;
        // price is read last, so when several keys are absent the exception always names the first
        // one in this order, here tariff before price.
        if (bundle.containsKey("price")) {
            price = bundle.getString("price");
            // Unlike the other three strings, price must also be non-null: a Bundle holding price
            // mapped to null throws, while the same null for name is accepted.
            if (price != null) {
                __result.arguments.put("price", price);
            } else {
                throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"price\" is missing and does not have an android:defaultValue");
        }
        // Reaching this return means all eleven keys were found, which is what lets the int and
        // boolean getters unbox without meeting null.
        return __result;
    }

    @NonNull
    public static AboutTariffFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        // Reads the same keys in the same order as fromBundle, but takes values straight from the
        // handle with no loader step.
        AboutTariffFragmentArgs __result = new AboutTariffFragmentArgs();
        String tariff;
        if (savedStateHandle.contains("tariff")) {
            // Casts the stored object directly, so a value of another type raises
            // ClassCastException, where the Bundle path would have used a default.
            tariff = (String) savedStateHandle.get("tariff");
            __result.arguments.put("tariff", tariff);
        } else {
            throw new IllegalArgumentException("Required argument \"tariff\" is missing and does not have an android:defaultValue");
        }
        String image;
        if (savedStateHandle.contains("image")) {
            image = (String) savedStateHandle.get("image");
            __result.arguments.put("image", image);
        } else {
            throw new IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue");
        }
        int rtpl_id;
        if (savedStateHandle.contains("rtpl_id")) {
            // Unboxes the stored Integer; a handle holding rtpl_id with a null value throws
            // NullPointerException here and not the IllegalArgumentException used for a missing
            // key.
            rtpl_id = (Integer) savedStateHandle.get("rtpl_id");
            __result.arguments.put("rtpl_id", rtpl_id);
        } else {
            throw new IllegalArgumentException("Required argument \"rtpl_id\" is missing and does not have an android:defaultValue");
        }
        String name;
        if (savedStateHandle.contains("name")) {
            name = (String) savedStateHandle.get("name");
            __result.arguments.put("name", name);
        } else {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        boolean isMy;
        if (savedStateHandle.contains("isMy")) {
            // The Boolean unboxing has the same behaviour: a present key with a null value fails
            // with NullPointerException.
            isMy = (Boolean) savedStateHandle.get("isMy");
            __result.arguments.put("isMy", isMy);
        } else {
            throw new IllegalArgumentException("Required argument \"isMy\" is missing and does not have an android:defaultValue");
        }
        int type_constructor;
        if (savedStateHandle.contains("type_constructor")) {
            type_constructor = (Integer) savedStateHandle.get("type_constructor");
            __result.arguments.put("type_constructor", type_constructor);
        } else {
            throw new IllegalArgumentException("Required argument \"type_constructor\" is missing and does not have an android:defaultValue");
        }
        int constructor_add_service;
        if (savedStateHandle.contains("constructor_add_service")) {
            constructor_add_service = (Integer) savedStateHandle.get("constructor_add_service");
            __result.arguments.put("constructor_add_service", constructor_add_service);
        } else {
            throw new IllegalArgumentException("Required argument \"constructor_add_service\" is missing and does not have an android:defaultValue");
        }
        int constructor_mb_volume;
        if (savedStateHandle.contains("constructor_mb_volume")) {
            constructor_mb_volume = (Integer) savedStateHandle.get("constructor_mb_volume");
            __result.arguments.put("constructor_mb_volume", constructor_mb_volume);
        } else {
            throw new IllegalArgumentException("Required argument \"constructor_mb_volume\" is missing and does not have an android:defaultValue");
        }
        int constructor_sms_volume;
        if (savedStateHandle.contains("constructor_sms_volume")) {
            constructor_sms_volume = (Integer) savedStateHandle.get("constructor_sms_volume");
            __result.arguments.put("constructor_sms_volume", constructor_sms_volume);
        } else {
            throw new IllegalArgumentException("Required argument \"constructor_sms_volume\" is missing and does not have an android:defaultValue");
        }
        int constructor_min_volume;
        if (savedStateHandle.contains("constructor_min_volume")) {
            constructor_min_volume = (Integer) savedStateHandle.get("constructor_min_volume");
            __result.arguments.put("constructor_min_volume", constructor_min_volume);
        } else {
            throw new IllegalArgumentException("Required argument \"constructor_min_volume\" is missing and does not have an android:defaultValue");
        }
        String price;
        if (savedStateHandle.contains("price")) {
            price = (String) savedStateHandle.get("price");
            // Same non-null rule for price as in fromBundle, so both factory methods accept and
            // reject the same values for this key.
            if (price != null) {
                __result.arguments.put("price", price);
            } else {
                throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"price\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Returns null only when tariff was stored as null, because every construction path puts all
     * eleven keys into the map.
     */
    public String getTariff() {
        return (String) this.arguments.get("tariff");
    }

    public String getImage() {
        return (String) this.arguments.get("image");
    }

    /**
     * Unboxes the stored Integer; this cannot meet null because each way of building an instance
     * stores every int key.
     */
    public int getRtplId() {
        return (Integer) this.arguments.get("rtpl_id");
    }

    public String getName() {
        return (String) this.arguments.get("name");
    }

    /**
     * Unboxed from the stored Boolean in the same way as the int getters.
     */
    public boolean getIsMy() {
        return (Boolean) this.arguments.get("isMy");
    }

    public int getTypeConstructor() {
        return (Integer) this.arguments.get("type_constructor");
    }

    public int getConstructorAddService() {
        return (Integer) this.arguments.get("constructor_add_service");
    }

    public int getConstructorMbVolume() {
        return (Integer) this.arguments.get("constructor_mb_volume");
    }

    public int getConstructorSmsVolume() {
        return (Integer) this.arguments.get("constructor_sms_volume");
    }

    public int getConstructorMinVolume() {
        return (Integer) this.arguments.get("constructor_min_volume");
    }

    /**
     * Never returns null for an instance from the factories or the Builder, since all of them
     * refuse a null price.
     */
    public String getPrice() {
        return (String) this.arguments.get("price");
    }

    @NonNull
    public Bundle toBundle() {
        // Each key is written only if present and with the typed put that matches the getter
        // fromBundle uses for it. For example, rtpl_id 7 goes in through putInt and comes back as
        // 7 through getInt, whereas writing it as a String would make getInt return 0.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("tariff")) {
            String tariff = (String) this.arguments.get("tariff");
            // putString keeps a null tariff as a null entry, so fromBundle still finds the key and
            // restores null.
            __result.putString("tariff", tariff);
        }

        if (this.arguments.containsKey("image")) {
            String image = (String) this.arguments.get("image");
            __result.putString("image", image);
        }

        if (this.arguments.containsKey("rtpl_id")) {
            int rtpl_id = (Integer) this.arguments.get("rtpl_id");
            __result.putInt("rtpl_id", rtpl_id);
        }

        if (this.arguments.containsKey("name")) {
            String name = (String) this.arguments.get("name");
            __result.putString("name", name);
        }

        if (this.arguments.containsKey("isMy")) {
            // Unboxes before putBoolean; this relies on isMy being present, which the containsKey
            // guard above checks.
            boolean isMy = (Boolean) this.arguments.get("isMy");
            __result.putBoolean("isMy", isMy);
        }

        if (this.arguments.containsKey("type_constructor")) {
            int type_constructor = (Integer) this.arguments.get("type_constructor");
            __result.putInt("type_constructor", type_constructor);
        }

        if (this.arguments.containsKey("constructor_add_service")) {
            int constructor_add_service = (Integer) this.arguments.get("constructor_add_service");
            __result.putInt("constructor_add_service", constructor_add_service);
        }

        if (this.arguments.containsKey("constructor_mb_volume")) {
            int constructor_mb_volume = (Integer) this.arguments.get("constructor_mb_volume");
            __result.putInt("constructor_mb_volume", constructor_mb_volume);
        }

        if (this.arguments.containsKey("constructor_sms_volume")) {
            int constructor_sms_volume = (Integer) this.arguments.get("constructor_sms_volume");
            __result.putInt("constructor_sms_volume", constructor_sms_volume);
        }

        if (this.arguments.containsKey("constructor_min_volume")) {
            int constructor_min_volume = (Integer) this.arguments.get("constructor_min_volume");
            __result.putInt("constructor_min_volume", constructor_min_volume);
        }

        if (this.arguments.containsKey("price")) {
            String price = (String) this.arguments.get("price");
            // price reaches this point non-null on every path that builds an instance, so the
            // written value satisfies fromBundle's null check.
            __result.putString("price", price);
        }

        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Builds a new handle with the same keys and boxed values, in the form that
        // fromSavedStateHandle casts back, so a round trip through it gives an instance equal to
        // this one.
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("tariff")) {
            String tariff = (String) this.arguments.get("tariff");
            __result.set("tariff", tariff);
        }

        if (this.arguments.containsKey("image")) {
            String image = (String) this.arguments.get("image");
            __result.set("image", image);
        }

        if (this.arguments.containsKey("rtpl_id")) {
            int rtpl_id = (Integer) this.arguments.get("rtpl_id");
            // The int is boxed again by set; fromSavedStateHandle later casts it back to Integer
            // and unboxes it.
            __result.set("rtpl_id", rtpl_id);
        }

        if (this.arguments.containsKey("name")) {
            String name = (String) this.arguments.get("name");
            __result.set("name", name);
        }

        if (this.arguments.containsKey("isMy")) {
            boolean isMy = (Boolean) this.arguments.get("isMy");
            __result.set("isMy", isMy);
        }

        if (this.arguments.containsKey("type_constructor")) {
            int type_constructor = (Integer) this.arguments.get("type_constructor");
            __result.set("type_constructor", type_constructor);
        }

        if (this.arguments.containsKey("constructor_add_service")) {
            int constructor_add_service = (Integer) this.arguments.get("constructor_add_service");
            __result.set("constructor_add_service", constructor_add_service);
        }

        if (this.arguments.containsKey("constructor_mb_volume")) {
            int constructor_mb_volume = (Integer) this.arguments.get("constructor_mb_volume");
            __result.set("constructor_mb_volume", constructor_mb_volume);
        }

        if (this.arguments.containsKey("constructor_sms_volume")) {
            int constructor_sms_volume = (Integer) this.arguments.get("constructor_sms_volume");
            __result.set("constructor_sms_volume", constructor_sms_volume);
        }

        if (this.arguments.containsKey("constructor_min_volume")) {
            int constructor_min_volume = (Integer) this.arguments.get("constructor_min_volume");
            __result.set("constructor_min_volume", constructor_min_volume);
        }

        if (this.arguments.containsKey("price")) {
            String price = (String) this.arguments.get("price");
            __result.set("price", price);
        }

        return __result;
    }

    /**
     * Compares key presence first and then value, for each key in declaration order, and stops at
     * the first difference. The labelled block compare lets the nested checks leave early through
     * break compare with isEqual already false; isEqual becomes true only once the price check
     * passes.
     */
    public boolean equals(Object object) {
        boolean isEqual;
        if (this == object) {
            isEqual = true;
        } else {
            compare: {
                // Requires the exact same runtime class, so a null argument or an object of any
                // other class is unequal without any field being read.
                if (object != null && this.getClass() == object.getClass()) {
                    AboutTariffFragmentArgs that = (AboutTariffFragmentArgs) object;
                    // Two instances whose maps differ in which keys they hold are unequal even if
                    // both getters would return null for that key.
                    if (this.arguments.containsKey("tariff") != that.arguments.containsKey("tariff")) {
                        isEqual = false;
                        break compare;
                    }

                    // Null-safe string check: two null tariffs count as equal, while a null and a
                    // non-null value do not.
                    if (this.getTariff() != null) {
                        if (!this.getTariff().equals(that.getTariff())) {
                            isEqual = false;
                            break compare;
                        }
                    } else if (that.getTariff() != null) {
                        isEqual = false;
                        break compare;
                    }

                    // This branch and the ones nested under it set isEqual through if-else instead
                    // of break, yet the result is the same: the first mismatch decides, and later
                    // checks are skipped.
                    if (this.arguments.containsKey("image") != that.arguments.containsKey("image")) {
                        isEqual = false;
                    } else {
                        if (this.getImage() != null) {
                            if (!this.getImage().equals(that.getImage())) {
                                isEqual = false;
                                break compare;
                            }
                        } else if (that.getImage() != null) {
                            isEqual = false;
                            break compare;
                        }

                        if (this.arguments.containsKey("rtpl_id") != that.arguments.containsKey("rtpl_id")) {
                            isEqual = false;
                        } else if (this.getRtplId() != that.getRtplId()) {
                            isEqual = false;
                        } else if (this.arguments.containsKey("name") != that.arguments.containsKey("name")) {
                            isEqual = false;
                        } else {
                            if (this.getName() != null) {
                                if (!this.getName().equals(that.getName())) {
                                    isEqual = false;
                                    break compare;
                                }
                            } else if (that.getName() != null) {
                                isEqual = false;
                                break compare;
                            }

                            if (this.arguments.containsKey("isMy") != that.arguments.containsKey("isMy")) {
                                isEqual = false;
                            } else if (this.getIsMy() != that.getIsMy()) {
                                isEqual = false;
                            } else if (this.arguments.containsKey("type_constructor") != that.arguments.containsKey("type_constructor")) {
                                isEqual = false;
                            } else if (this.getTypeConstructor() != that.getTypeConstructor()) {
                                isEqual = false;
                            } else if (this.arguments.containsKey("constructor_add_service") != that.arguments.containsKey("constructor_add_service")) {
                                isEqual = false;
                            } else if (this.getConstructorAddService() != that.getConstructorAddService()) {
                                isEqual = false;
                            } else if (this.arguments.containsKey("constructor_mb_volume") != that.arguments.containsKey("constructor_mb_volume")) {
                                isEqual = false;
                            } else if (this.getConstructorMbVolume() != that.getConstructorMbVolume()) {
                                isEqual = false;
                            } else if (this.arguments.containsKey("constructor_sms_volume") != that.arguments.containsKey("constructor_sms_volume")) {
                                isEqual = false;
                            } else if (this.getConstructorSmsVolume() != that.getConstructorSmsVolume()) {
                                isEqual = false;
                            } else if (this.arguments.containsKey("constructor_min_volume") != that.arguments.containsKey("constructor_min_volume")) {
                                isEqual = false;
                            } else if (this.getConstructorMinVolume() != that.getConstructorMinVolume()) {
                                isEqual = false;
                            } else if (this.arguments.containsKey("price") != that.arguments.containsKey("price")) {
                                isEqual = false;
                            } else {
                                // price gets the same null-safe comparison as the other strings,
                                // although the construction paths keep it non-null.
                                if (this.getPrice() != null) {
                                    if (!this.getPrice().equals(that.getPrice())) {
                                        isEqual = false;
                                        break compare;
                                    }
                                } else if (that.getPrice() != null) {
                                    isEqual = false;
                                    break compare;
                                }

                                // Reached only when presence and value matched for all eleven
                                // keys.
                                isEqual = true;
                            }
                        }
                    }
                } else {
                    isEqual = false;
                }
            }
        }

        return isEqual;
    }

    /**
     * Uses the same eleven values as equals, so equal instances get equal hashes. Strings add
     * their own hashCode or 0 when null, isMy adds 1 or 0, and ints add their value. Example:
     * tariff null gives 31*1+0=31, image null gives 31*31+0=961, and rtpl_id 5 gives
     * 31*961+5=29796. Overflow on later steps wraps silently, which is harmless for a hash.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getTariff() != null ? this.getTariff().hashCode() : 0);
        result = 31 * result + (this.getImage() != null ? this.getImage().hashCode() : 0);
        result = 31 * result + this.getRtplId();
        result = 31 * result + (this.getName() != null ? this.getName().hashCode() : 0);
        // Maps true to 1 and false to 0 so the boolean can join the integer sum.
        result = 31 * result + (this.getIsMy() ? 1 : 0);
        result = 31 * result + this.getTypeConstructor();
        result = 31 * result + this.getConstructorAddService();
        result = 31 * result + this.getConstructorMbVolume();
        result = 31 * result + this.getConstructorSmsVolume();
        result = 31 * result + this.getConstructorMinVolume();
        result = 31 * result + (this.getPrice() != null ? this.getPrice().hashCode() : 0);
        return result;
    }

    /**
     * Builds the text from the getters, so a null string shows as null, and the labels use the
     * camel-case names rather than the map keys.
     */
    public String toString() {
        return "AboutTariffFragmentArgs{tariff=" + this.getTariff() + ", image=" + this.getImage() + ", rtplId=" + this.getRtplId() + ", name=" + this.getName() + ", isMy=" + this.getIsMy() + ", typeConstructor=" + this.getTypeConstructor() + ", constructorAddService=" + this.getConstructorAddService() + ", constructorMbVolume=" + this.getConstructorMbVolume() + ", constructorSmsVolume=" + this.getConstructorSmsVolume() + ", constructorMinVolume=" + this.getConstructorMinVolume() + ", price=" + this.getPrice() + "}";
    }

    /**
     * Mutable counterpart that collects values in its own map; since build copies that map, one
     * builder can yield several instances that stay independent as it keeps changing.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull String tariff, @NonNull String image, int rtplId, @NonNull String name, boolean isMy, int typeConstructor, int constructorAddService, int constructorMbVolume, int constructorSmsVolume, int constructorMinVolume, @NonNull String price) {
            this.arguments.put("tariff", tariff);
            this.arguments.put("image", image);
            this.arguments.put("rtpl_id", rtplId);
            this.arguments.put("name", name);
            this.arguments.put("isMy", isMy);
            this.arguments.put("type_constructor", typeConstructor);
            this.arguments.put("constructor_add_service", constructorAddService);
            this.arguments.put("constructor_mb_volume", constructorMbVolume);
            this.arguments.put("constructor_sms_volume", constructorSmsVolume);
            this.arguments.put("constructor_min_volume", constructorMinVolume);
            // This check keeps price non-null from the first moment the builder exists, matching
            // what the factory methods enforce.
            if (price != null) {
                this.arguments.put("price", price);
            } else {
                throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
            }
        }

        /**
         * Starts from all entries of an existing instance, so a caller can change a few fields and
         * keep the rest; the source instance is left unchanged by later setters.
         */
        public Builder(@NonNull AboutTariffFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AboutTariffFragmentArgs build() {
            // Performs no checks of its own; the constructors and setPrice have already enforced
            // the only runtime rule, a non-null price.
            AboutTariffFragmentArgs result = new AboutTariffFragmentArgs(this.arguments);
            return result;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setTariff(@NonNull String tariff) {
            // Replaces any earlier value and returns this, so calls can be chained; like the other
            // String setters apart from setPrice, it does not reject null.
            this.arguments.put("tariff", tariff);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setImage(@NonNull String image) {
            this.arguments.put("image", image);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setRtplId(int rtplId) {
            // The int is boxed into the map; getRtplId on both the builder and the built instance
            // unboxes it again.
            this.arguments.put("rtpl_id", rtplId);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setName(@NonNull String name) {
            this.arguments.put("name", name);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setIsMy(boolean isMy) {
            this.arguments.put("isMy", isMy);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setTypeConstructor(int typeConstructor) {
            this.arguments.put("type_constructor", typeConstructor);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setConstructorAddService(int constructorAddService) {
            this.arguments.put("constructor_add_service", constructorAddService);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setConstructorMbVolume(int constructorMbVolume) {
            this.arguments.put("constructor_mb_volume", constructorMbVolume);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setConstructorSmsVolume(int constructorSmsVolume) {
            this.arguments.put("constructor_sms_volume", constructorSmsVolume);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setConstructorMinVolume(int constructorMinVolume) {
            this.arguments.put("constructor_min_volume", constructorMinVolume);
            return this;
        }

        @NonNull
        public AboutTariffFragmentArgs.Builder setPrice(@NonNull String price) {
            // Throws on null without touching the map, so the earlier price stays in place and the
            // builder remains usable.
            if (price != null) {
                this.arguments.put("price", price);
                return this;
            } else {
                throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
            }
        }

        @NonNull
        public String getTariff() {
            return (String) this.arguments.get("tariff");
        }

        @NonNull
        public String getImage() {
            return (String) this.arguments.get("image");
        }

        public int getRtplId() {
            // Unboxing is reached with a stored value, because both Builder constructors fill
            // every int key.
            return (Integer) this.arguments.get("rtpl_id");
        }

        @NonNull
        public String getName() {
            return (String) this.arguments.get("name");
        }

        public boolean getIsMy() {
            return (Boolean) this.arguments.get("isMy");
        }

        public int getTypeConstructor() {
            return (Integer) this.arguments.get("type_constructor");
        }

        public int getConstructorAddService() {
            return (Integer) this.arguments.get("constructor_add_service");
        }

        public int getConstructorMbVolume() {
            return (Integer) this.arguments.get("constructor_mb_volume");
        }

        public int getConstructorSmsVolume() {
            return (Integer) this.arguments.get("constructor_sms_volume");
        }

        public int getConstructorMinVolume() {
            return (Integer) this.arguments.get("constructor_min_volume");
        }

        @NonNull
        public String getPrice() {
            // Non-null in practice, since both constructors and setPrice refuse a null price.
            return (String) this.arguments.get("price");
        }
    }
}
