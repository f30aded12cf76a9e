/*
 * Declares the typed fields for the fin_fragment_auth layout on top of ViewDataBinding, while the
 * subclass constructor decides where each view comes from. Every inflate overload ends in
 * inflateInternal for R.layout.fin_fragment_auth, and every bind overload ends in the library's
 * bind for the same layout. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so all paths meet at the deprecated versions that take a
 * component. The twelve fields are assigned once in the constructor and are final afterwards.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.mivitra.finances.R;
import ru.mivitra.components.commons.view.indicator.CircleIndicator;
import ru.mivitra.torronor.shared.android.view.keyboard.DigitalKeyboard;

/**
 * Abstract, so instances come from the inflate and bind paths below, which return a concrete
 * subclass, rather than from direct construction.
 */
public abstract class FinFragmentAuthBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout black;

    @NonNull
    public final CircleIndicator circleIndicator;

    @NonNull
    public final TextView counter;

    @NonNull
    public final LinearLayout finAuthPinLayout;

    @NonNull
    public final LinearLayout finAuthSetupLayout;

    @NonNull
    public final Toolbar finAuthToolbar;

    @NonNull
    public final TextView headText;

    @NonNull
    public final TextView imageFingerprint;

    @NonNull
    public final DigitalKeyboard keyboard;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView restorePincode;

    @NonNull
    public final MaterialButton setupWallet;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks. The view arguments must match the field order declared here.
     */
    protected FinFragmentAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout black, CircleIndicator circleIndicator, TextView counter,
            LinearLayout finAuthPinLayout, LinearLayout finAuthSetupLayout, Toolbar finAuthToolbar,
            TextView headText, TextView imageFingerprint, DigitalKeyboard keyboard,
            ProgressBar progressBar, TextView restorePincode, MaterialButton setupWallet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.black = black;
        this.circleIndicator = circleIndicator;
        this.counter = counter;
        this.finAuthPinLayout = finAuthPinLayout;
        this.finAuthSetupLayout = finAuthSetupLayout;
        this.finAuthToolbar = finAuthToolbar;
        this.headText = headText;
        this.imageFingerprint = imageFingerprint;
        this.keyboard = keyboard;
        this.progressBar = progressBar;
        this.restorePincode = restorePincode;
        this.setupWallet = setupWallet;
    }

    @NonNull
    public static FinFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FinFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with the given root and attach flag, then creates
        // the binding for it through the data binding library.
        return ViewDataBinding.<FinFragmentAuthBinding>inflateInternal(inflater, R.layout.fin_fragment_auth, root, attachToRoot, component);
    }

    @NonNull
    public static FinFragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with no parent: the view is inflated without layout params
        // and left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FinFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned binding's root is not attached to any
        // view group.
        return ViewDataBinding.<FinFragmentAuthBinding>inflateInternal(inflater, R.layout.fin_fragment_auth, null, false, component);
    }

    public static FinFragmentAuthBinding bind(@NonNull View view) {
        // Supplies the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FinFragmentAuthBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the binding for R.layout.fin_fragment_auth. The cast narrows it, and
        // throws ClassCastException if the binding it returns is not a FinFragmentAuthBinding.
        return (FinFragmentAuthBinding)bind(component, view, R.layout.fin_fragment_auth);
    }
}
