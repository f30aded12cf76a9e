/*
 * Carries the thirteen values that a payment-details screen in the history section receives
 * through Android Navigation, and moves them between a Bundle, a SavedStateHandle and typed
 * getters. Every value lives in one untyped HashMap keyed by its argument name, and each factory,
 * getter, exporter and the Builder reads or writes that map with the same thirteen keys.
 * fromBundle and fromSavedStateHandle read all thirteen keys in a fixed order and throw on the
 * first one absent. toBundle and toSavedStateHandle turn an instance back into a container that
 * the two factories can read again. The Builder fills its own map and build() copies it into a new
 * instance.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Implements the Navigation NavArgs interface, so this type can serve as the argument holder for a
 * navigation destination. Instances are built only through the two static factories or the
 * Builder, because both constructors are private.
 */
public class InfoPaymentFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value: twelve String entries and one Integer under
     * "methodPay". Each instance made by the factories or the Builder holds all thirteen keys,
     * though a String value may be null. Getters cast on read, so putting a value of another type
     * under a key fails only when that key is read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map; the factories use it and then put all thirteen keys before
     * returning.
     */
    private InfoPaymentFragmentArgs() {
    }

    /**
     * Used only by Builder.build(). putAll copies the mappings into this instance's own map, so
     * later setter calls on the same Builder do not change an instance that was already built.
     */
    @SuppressWarnings("unchecked")
    private InfoPaymentFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads each argument with the typed Bundle getter and stores it under the same key. All
     * thirteen keys are required and have no fallback value, so a bundle missing any one of them
     * yields an IllegalArgumentException and no instance.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static InfoPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        InfoPaymentFragmentArgs returnValue = new InfoPaymentFragmentArgs();
        // Sets the class loader on the incoming bundle before any value is read, so that parcelled
        // contents are resolved with the class loader that loaded this class.
        bundle.setClassLoader(InfoPaymentFragmentArgs.class.getClassLoader());
        // Keys are checked in declared order and the method stops at the first absent one. For
        // example, a bundle lacking both "date" and "category" fails with the "date" message,
        // because "date" is checked earlier.
        if (bundle.containsKey("amount")) {
            String amount;
            // containsKey only proves the key exists; a key stored with a null value passes the
            // check and null is kept as the argument.
            amount = bundle.getString("amount");
            returnValue.arguments.put("amount", amount);
        } else {
            throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("commission")) {
            String commission;
            commission = bundle.getString("commission");
            returnValue.arguments.put("commission", commission);
        } else {
            throw new IllegalArgumentException("Required argument \"commission\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("date")) {
            String date;
            date = bundle.getString("date");
            returnValue.arguments.put("date", date);
        } else {
            throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("time")) {
            String time;
            time = bundle.getString("time");
            returnValue.arguments.put("time", time);
        } else {
            throw new IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("methodPay")) {
            int methodPay;
            // methodPay is the only int argument; it is read with getInt and autoboxed to an
            // Integer when put into the map.
            methodPay = bundle.getInt("methodPay");
            returnValue.arguments.put("methodPay", methodPay);
        } else {
            throw new IllegalArgumentException("Required argument \"methodPay\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("subCategory")) {
            String subCategory;
            subCategory = bundle.getString("subCategory");
            returnValue.arguments.put("subCategory", subCategory);
        } else {
            throw new IllegalArgumentException("Required argument \"subCategory\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("receiver")) {
            String receiver;
            receiver = bundle.getString("receiver");
            returnValue.arguments.put("receiver", receiver);
        } else {
            throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("queueId")) {
            String queueId;
            queueId = bundle.getString("queueId");
            returnValue.arguments.put("queueId", queueId);
        } else {
            throw new IllegalArgumentException("Required argument \"queueId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("currency")) {
            String currency;
            currency = bundle.getString("currency");
            returnValue.arguments.put("currency", currency);
        } else {
            throw new IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("amountWithCommission")) {
            String amountWithCommission;
            amountWithCommission = bundle.getString("amountWithCommission");
            returnValue.arguments.put("amountWithCommission", amountWithCommission);
        } else {
            throw new IllegalArgumentException("Required argument \"amountWithCommission\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("amountConvert")) {
            String amountConvert;
            amountConvert = bundle.getString("amountConvert");
            returnValue.arguments.put("amountConvert", amountConvert);
        } else {
            throw new IllegalArgumentException("Required argument \"amountConvert\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("humoLicenceText")) {
            String humoLicenceText;
            humoLicenceText = bundle.getString("humoLicenceText");
            returnValue.arguments.put("humoLicenceText", humoLicenceText);
        } else {
            throw new IllegalArgumentException("Required argument \"humoLicenceText\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("category")) {
            String category;
            category = bundle.getString("category");
            returnValue.arguments.put("category", category);
        } else {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        // At this point all thirteen keys have been read and stored, so every getter of the
        // returned instance can find its key.
        return returnValue;
    }

    /**
     * Same required-key rules and order as fromBundle, but reads from a SavedStateHandle, whose
     * get is generic, so each String is inferred from the assignment target and no class loader
     * step is involved.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static InfoPaymentFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        InfoPaymentFragmentArgs returnValue = new InfoPaymentFragmentArgs();
        // contains only tests for the key; a key stored with null is accepted and null becomes the
        // argument value.
        if (savedStateHandle.contains("amount")) {
            String amount;
            amount = savedStateHandle.get("amount");
            returnValue.arguments.put("amount", amount);
        } else {
            throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("commission")) {
            String commission;
            commission = savedStateHandle.get("commission");
            returnValue.arguments.put("commission", commission);
        } else {
            throw new IllegalArgumentException("Required argument \"commission\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("date")) {
            String date;
            date = savedStateHandle.get("date");
            returnValue.arguments.put("date", date);
        } else {
            throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("time")) {
            String time;
            time = savedStateHandle.get("time");
            returnValue.arguments.put("time", time);
        } else {
            throw new IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("methodPay")) {
            int methodPay;
            // get returns an Object here, so the value is cast to Integer and then unboxed into
            // the local int before being boxed again into the map.
            methodPay = (Integer) savedStateHandle.get("methodPay");
            returnValue.arguments.put("methodPay", methodPay);
        } else {
            throw new IllegalArgumentException("Required argument \"methodPay\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("subCategory")) {
            String subCategory;
            subCategory = savedStateHandle.get("subCategory");
            returnValue.arguments.put("subCategory", subCategory);
        } else {
            throw new IllegalArgumentException("Required argument \"subCategory\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("receiver")) {
            String receiver;
            receiver = savedStateHandle.get("receiver");
            returnValue.arguments.put("receiver", receiver);
        } else {
            throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("queueId")) {
            String queueId;
            queueId = savedStateHandle.get("queueId");
            returnValue.arguments.put("queueId", queueId);
        } else {
            throw new IllegalArgumentException("Required argument \"queueId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("currency")) {
            String currency;
            currency = savedStateHandle.get("currency");
            returnValue.arguments.put("currency", currency);
        } else {
            throw new IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("amountWithCommission")) {
            String amountWithCommission;
            amountWithCommission = savedStateHandle.get("amountWithCommission");
            returnValue.arguments.put("amountWithCommission", amountWithCommission);
        } else {
            throw new IllegalArgumentException("Required argument \"amountWithCommission\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("amountConvert")) {
            String amountConvert;
            amountConvert = savedStateHandle.get("amountConvert");
            returnValue.arguments.put("amountConvert", amountConvert);
        } else {
            throw new IllegalArgumentException("Required argument \"amountConvert\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("humoLicenceText")) {
            String humoLicenceText;
            humoLicenceText = savedStateHandle.get("humoLicenceText");
            returnValue.arguments.put("humoLicenceText", humoLicenceText);
        } else {
            throw new IllegalArgumentException("Required argument \"humoLicenceText\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("category")) {
            String category;
            category = savedStateHandle.get("category");
            returnValue.arguments.put("category", category);
        } else {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        // The returned instance holds exactly the thirteen keys read above.
        return returnValue;
    }

    /**
     * Each String getter returns the stored value as is, including null when that was supplied, by
     * casting the raw map entry to String.
     */
    @SuppressWarnings("unchecked")
    public String getAmount() {
        return (String) arguments.get("amount");
    }

    @SuppressWarnings("unchecked")
    public String getCommission() {
        return (String) arguments.get("commission");
    }

    @SuppressWarnings("unchecked")
    public String getDate() {
        return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    public String getTime() {
        return (String) arguments.get("time");
    }

    /**
     * Unboxes the stored Integer to int; instances from the factories and the Builder always have
     * this key, so a value is there to unbox.
     */
    @SuppressWarnings("unchecked")
    public int getMethodPay() {
        return (int) arguments.get("methodPay");
    }

    @SuppressWarnings("unchecked")
    public String getSubCategory() {
        return (String) arguments.get("subCategory");
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
        return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    public String getQueueId() {
        return (String) arguments.get("queueId");
    }

    @SuppressWarnings("unchecked")
    public String getCurrency() {
        return (String) arguments.get("currency");
    }

    @SuppressWarnings("unchecked")
    public String getAmountWithCommission() {
        return (String) arguments.get("amountWithCommission");
    }

    @SuppressWarnings("unchecked")
    public String getAmountConvert() {
        return (String) arguments.get("amountConvert");
    }

    @SuppressWarnings("unchecked")
    public String getHumoLicenceText() {
        return (String) arguments.get("humoLicenceText");
    }

    @SuppressWarnings("unchecked")
    public String getCategory() {
        return (String) arguments.get("category");
    }

    /**
     * Builds a new Bundle with one entry per key present in the map, using putString for the
     * twelve text values and putInt for methodPay, under the same key names fromBundle reads. The
     * result can therefore be passed back to fromBundle to rebuild an equal instance.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        // Each write is guarded by containsKey, so a key absent from the map is left out of the
        // bundle instead of being written as null; for instances from the factories or the Builder
        // every key is present and every branch runs.
        if (arguments.containsKey("amount")) {
            String amount = (String) arguments.get("amount");
            __outBundle.putString("amount", amount);
        }
        if (arguments.containsKey("commission")) {
            String commission = (String) arguments.get("commission");
            __outBundle.putString("commission", commission);
        }
        if (arguments.containsKey("date")) {
            String date = (String) arguments.get("date");
            __outBundle.putString("date", date);
        }
        if (arguments.containsKey("time")) {
            String time = (String) arguments.get("time");
            __outBundle.putString("time", time);
        }
        if (arguments.containsKey("methodPay")) {
            int methodPay = (int) arguments.get("methodPay");
            // Written with putInt so that fromBundle's getInt reads it back as an int.
            __outBundle.putInt("methodPay", methodPay);
        }
        if (arguments.containsKey("subCategory")) {
            String subCategory = (String) arguments.get("subCategory");
            __outBundle.putString("subCategory", subCategory);
        }
        if (arguments.containsKey("receiver")) {
            String receiver = (String) arguments.get("receiver");
            __outBundle.putString("receiver", receiver);
        }
        if (arguments.containsKey("queueId")) {
            String queueId = (String) arguments.get("queueId");
            __outBundle.putString("queueId", queueId);
        }
        if (arguments.containsKey("currency")) {
            String currency = (String) arguments.get("currency");
            __outBundle.putString("currency", currency);
        }
        if (arguments.containsKey("amountWithCommission")) {
            String amountWithCommission = (String) arguments.get("amountWithCommission");
            __outBundle.putString("amountWithCommission", amountWithCommission);
        }
        if (arguments.containsKey("amountConvert")) {
            String amountConvert = (String) arguments.get("amountConvert");
            __outBundle.putString("amountConvert", amountConvert);
        }
        if (arguments.containsKey("humoLicenceText")) {
            String humoLicenceText = (String) arguments.get("humoLicenceText");
            __outBundle.putString("humoLicenceText", humoLicenceText);
        }
        if (arguments.containsKey("category")) {
            String category = (String) arguments.get("category");
            __outBundle.putString("category", category);
        }
        // Each call returns a fresh Bundle; changing it does not touch this instance's map.
        return __outBundle;
    }

    /**
     * Mirrors toBundle but writes into a new SavedStateHandle with set, using the same key names
     * fromSavedStateHandle reads, so its output can be read back by that factory.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // A new handle is created per call, so the result holds only the keys written below.
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("amount")) {
            String amount = (String) arguments.get("amount");
            __outSavedStateHandle.set("amount", amount);
        }
        if (arguments.containsKey("commission")) {
            String commission = (String) arguments.get("commission");
            __outSavedStateHandle.set("commission", commission);
        }
        if (arguments.containsKey("date")) {
            String date = (String) arguments.get("date");
            __outSavedStateHandle.set("date", date);
        }
        if (arguments.containsKey("time")) {
            String time = (String) arguments.get("time");
            __outSavedStateHandle.set("time", time);
        }
        if (arguments.containsKey("methodPay")) {
            int methodPay = (int) arguments.get("methodPay");
            // The int is boxed by set, which matches the Integer cast that fromSavedStateHandle
            // applies when reading it.
            __outSavedStateHandle.set("methodPay", methodPay);
        }
        if (arguments.containsKey("subCategory")) {
            String subCategory = (String) arguments.get("subCategory");
            __outSavedStateHandle.set("subCategory", subCategory);
        }
        if (arguments.containsKey("receiver")) {
            String receiver = (String) arguments.get("receiver");
            __outSavedStateHandle.set("receiver", receiver);
        }
        if (arguments.containsKey("queueId")) {
            String queueId = (String) arguments.get("queueId");
            __outSavedStateHandle.set("queueId", queueId);
        }
        if (arguments.containsKey("currency")) {
            String currency = (String) arguments.get("currency");
            __outSavedStateHandle.set("currency", currency);
        }
        if (arguments.containsKey("amountWithCommission")) {
            String amountWithCommission = (String) arguments.get("amountWithCommission");
            __outSavedStateHandle.set("amountWithCommission", amountWithCommission);
        }
        if (arguments.containsKey("amountConvert")) {
            String amountConvert = (String) arguments.get("amountConvert");
            __outSavedStateHandle.set("amountConvert", amountConvert);
        }
        if (arguments.containsKey("humoLicenceText")) {
            String humoLicenceText = (String) arguments.get("humoLicenceText");
            __outSavedStateHandle.set("humoLicenceText", humoLicenceText);
        }
        if (arguments.containsKey("category")) {
            String category = (String) arguments.get("category");
            __outSavedStateHandle.set("category", category);
        }
        // Returned handle holds one entry per key present in this instance's map.
        return __outSavedStateHandle;
    }

    /**
     * Two instances are equal only when every one of the thirteen keys is present in both or
     * absent in both and, key by key, the values match.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses getClass rather than instanceof, so only objects of exactly this class can compare
        // equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InfoPaymentFragmentArgs that = (InfoPaymentFragmentArgs) object;
        // Presence is compared before value, so a key missing on one side and mapped to null on
        // the other still makes the two unequal, even though both getters would return null.
        if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
            return false;
        }
        // Null-aware comparison: two nulls match, a null and a non-null do not, otherwise
        // String.equals decides. The same pattern repeats for each String argument below.
        if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
            return false;
        }
        if (arguments.containsKey("commission") != that.arguments.containsKey("commission")) {
            return false;
        }
        if (getCommission() != null ? !getCommission().equals(that.getCommission()) : that.getCommission() != null) {
            return false;
        }
        if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
            return false;
        }
        if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
            return false;
        }
        if (arguments.containsKey("time") != that.arguments.containsKey("time")) {
            return false;
        }
        if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null) {
            return false;
        }
        if (arguments.containsKey("methodPay") != that.arguments.containsKey("methodPay")) {
            return false;
        }
        // methodPay is compared as a primitive int, so plain inequality is enough here.
        if (getMethodPay() != that.getMethodPay()) {
            return false;
        }
        if (arguments.containsKey("subCategory") != that.arguments.containsKey("subCategory")) {
            return false;
        }
        if (getSubCategory() != null ? !getSubCategory().equals(that.getSubCategory()) : that.getSubCategory() != null) {
            return false;
        }
        if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
            return false;
        }
        if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
            return false;
        }
        if (arguments.containsKey("queueId") != that.arguments.containsKey("queueId")) {
            return false;
        }
        if (getQueueId() != null ? !getQueueId().equals(that.getQueueId()) : that.getQueueId() != null) {
            return false;
        }
        if (arguments.containsKey("currency") != that.arguments.containsKey("currency")) {
            return false;
        }
        if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null) {
            return false;
        }
        if (arguments.containsKey("amountWithCommission") != that.arguments.containsKey("amountWithCommission")) {
            return false;
        }
        if (getAmountWithCommission() != null ? !getAmountWithCommission().equals(that.getAmountWithCommission()) : that.getAmountWithCommission() != null) {
            return false;
        }
        if (arguments.containsKey("amountConvert") != that.arguments.containsKey("amountConvert")) {
            return false;
        }
        if (getAmountConvert() != null ? !getAmountConvert().equals(that.getAmountConvert()) : that.getAmountConvert() != null) {
            return false;
        }
        if (arguments.containsKey("humoLicenceText") != that.arguments.containsKey("humoLicenceText")) {
            return false;
        }
        if (getHumoLicenceText() != null ? !getHumoLicenceText().equals(that.getHumoLicenceText()) : that.getHumoLicenceText() != null) {
            return false;
        }
        if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
            return false;
        }
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
            return false;
        }
        // Reached only when all thirteen presence checks and value checks passed.
        return true;
    }

    /**
     * Folds the thirteen values in declared order with the multiplier 31, counting a null String
     * as 0. With every String null and methodPay 2, result runs 1, 31, 961, 29791, 923521, then 31
     * * 923521 + 2 = 28629155 - 2 = 28629153 after methodPay, and keeps multiplying by 31 from
     * there; int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
        result = 31 * result + (getCommission() != null ? getCommission().hashCode() : 0);
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
        // The int value is added directly instead of through a hashCode call, consistent with
        // equals comparing it as a primitive.
        result = 31 * result + getMethodPay();
        result = 31 * result + (getSubCategory() != null ? getSubCategory().hashCode() : 0);
        result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
        result = 31 * result + (getQueueId() != null ? getQueueId().hashCode() : 0);
        result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
        result = 31 * result + (getAmountWithCommission() != null ? getAmountWithCommission().hashCode() : 0);
        result = 31 * result + (getAmountConvert() != null ? getAmountConvert().hashCode() : 0);
        result = 31 * result + (getHumoLicenceText() != null ? getHumoLicenceText().hashCode() : 0);
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        return result;
    }

    /**
     * Lists all thirteen values in declared order; a null String prints as "null" through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "InfoPaymentFragmentArgs{"
                + "amount=" + getAmount()
                + ", commission=" + getCommission()
                + ", date=" + getDate()
                + ", time=" + getTime()
                + ", methodPay=" + getMethodPay()
                + ", subCategory=" + getSubCategory()
                + ", receiver=" + getReceiver()
                + ", queueId=" + getQueueId()
                + ", currency=" + getCurrency()
                + ", amountWithCommission=" + getAmountWithCommission()
                + ", amountConvert=" + getAmountConvert()
                + ", humoLicenceText=" + getHumoLicenceText()
                + ", category=" + getCategory()
                + "}";
    }

    /**
     * Mutable builder for InfoPaymentFragmentArgs that keeps its own map with the same keys and
     * value types as the outer class. Setters return this so calls can be chained, and build() may
     * be called more than once, each call giving an independent instance.
     */
    public static final class Builder {
        /**
         * Holds the pending values; every constructor fills all thirteen keys, so each getter
         * below finds its key.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Takes all thirteen values at once, so a Builder made here can never lack a key; Strings
         * may be null and are stored as given.
         */
        @SuppressWarnings("unchecked")
        public Builder(String amount, String commission, String date, String time, int methodPay, String subCategory, String receiver, String queueId, String currency, String amountWithCommission, String amountConvert, String humoLicenceText, String category) {
            this.arguments.put("amount", amount);
            this.arguments.put("commission", commission);
            this.arguments.put("date", date);
            this.arguments.put("time", time);
            // The int argument is autoboxed to Integer, which the getters later cast and unbox.
            this.arguments.put("methodPay", methodPay);
            this.arguments.put("subCategory", subCategory);
            this.arguments.put("receiver", receiver);
            this.arguments.put("queueId", queueId);
            this.arguments.put("currency", currency);
            this.arguments.put("amountWithCommission", amountWithCommission);
            this.arguments.put("amountConvert", amountConvert);
            this.arguments.put("humoLicenceText", humoLicenceText);
            this.arguments.put("category", category);
        }

        /**
         * Copies every mapping of an existing instance into this builder's own map, so setter
         * calls here do not change the original.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull InfoPaymentFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call hands the current map to the private constructor, which copies it; two builds
         * in a row yield equal but separate instances.
         */
        @NonNull
        public InfoPaymentFragmentArgs build() {
            InfoPaymentFragmentArgs result = new InfoPaymentFragmentArgs(arguments);
            return result;
        }

        /**
         * Overwrites the stored value for its key and returns this builder. The same holds for
         * every setter below, each writing only its own key.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAmount(String amount) {
            this.arguments.put("amount", amount);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setCommission(String commission) {
            this.arguments.put("commission", commission);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setDate(String date) {
            this.arguments.put("date", date);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setTime(String time) {
            this.arguments.put("time", time);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setMethodPay(int methodPay) {
            // Boxed to Integer when stored, matching the type the getters and toBundle expect
            // under this key.
            this.arguments.put("methodPay", methodPay);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setSubCategory(String subCategory) {
            this.arguments.put("subCategory", subCategory);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setReceiver(String receiver) {
            this.arguments.put("receiver", receiver);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setQueueId(String queueId) {
            this.arguments.put("queueId", queueId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setCurrency(String currency) {
            this.arguments.put("currency", currency);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAmountWithCommission(String amountWithCommission) {
            this.arguments.put("amountWithCommission", amountWithCommission);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAmountConvert(String amountConvert) {
            this.arguments.put("amountConvert", amountConvert);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setHumoLicenceText(String humoLicenceText) {
            this.arguments.put("humoLicenceText", humoLicenceText);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setCategory(String category) {
            this.arguments.put("category", category);
            return this;
        }

        /**
         * Builder getters read the pending value straight from the builder's map, so they reflect
         * the latest setter call before build().
         */
        public String getAmount() {
            return (String) arguments.get("amount");
        }

        public String getCommission() {
            return (String) arguments.get("commission");
        }

        public String getDate() {
            return (String) arguments.get("date");
        }

        public String getTime() {
            return (String) arguments.get("time");
        }

        /**
         * Unboxes the stored Integer; the key is always present, as both constructors put it.
         */
        @SuppressWarnings("unchecked")
        public int getMethodPay() {
            return (int) arguments.get("methodPay");
        }

        public String getSubCategory() {
            return (String) arguments.get("subCategory");
        }

        public String getReceiver() {
            return (String) arguments.get("receiver");
        }

        public String getQueueId() {
            return (String) arguments.get("queueId");
        }

        public String getCurrency() {
            return (String) arguments.get("currency");
        }

        public String getAmountWithCommission() {
            return (String) arguments.get("amountWithCommission");
        }

        public String getAmountConvert() {
            return (String) arguments.get("amountConvert");
        }

        public String getHumoLicenceText() {
            return (String) arguments.get("humoLicenceText");
        }

        public String getCategory() {
            return (String) arguments.get("category");
        }
    }
}
