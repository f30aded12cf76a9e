/*
 * Declares the data-binding contract for the date filter chip. It exposes the chip's background
 * and text views plus three bindable variables: whether the chip is active, the task to run on
 * click, and the label text. The setters are abstract, so a subclass supplies the code that stores
 * a value and schedules a rebind, and the getters here only read the stored fields. The static
 * inflate and bind methods route through the data binding library with the default component.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinPaymentHistoryDateFilterChipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backgroundFl;

  @NonNull
  public final TextView textTv;

  /**
   * These fields hold the current variable values. They are protected so the implementing subclass
   * can write them in its setters and read them while binding.
   */
  @Bindable
  protected boolean mActive;

  @Bindable
  protected Runnable mOnClickTask;

  @Bindable
  protected String mText;

  protected FinPaymentHistoryDateFilterChipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout backgroundFl, TextView textTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundFl = backgroundFl;
    this.textTv = textTv;
  }

  /**
   * Implementations must store the value and trigger a rebind. Assigning mActive directly would
   * not update the views.
   */
  public abstract void setActive(boolean active);

  public boolean getActive() {
    return mActive;
  }

  public abstract void setOnClickTask(@Nullable Runnable onClickTask);

  public Runnable getOnClickTask() {
    return mOnClickTask;
  }

  public abstract void setText(@Nullable String text);

  public String getText() {
    return mText;
  }

  @NonNull
  public static FinPaymentHistoryDateFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent(), so callers never
    // have to supply a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinPaymentHistoryDateFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the chip layout and builds the binding for it. attachToRoot is
    // passed through, unlike the view-binding holders that attach manually.
    return ViewDataBinding.<FinPaymentHistoryDateFilterChipBinding>inflateInternal(inflater, R.layout.fin_payment_history_date_filter_chip, root, attachToRoot, component);
  }

  @NonNull
  public static FinPaymentHistoryDateFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinPaymentHistoryDateFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinPaymentHistoryDateFilterChipBinding>inflateInternal(inflater, R.layout.fin_payment_history_date_filter_chip, null, false, component);
  }

  public static FinPaymentHistoryDateFilterChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinPaymentHistoryDateFilterChipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view, which must come from this chip layout. The cast assumes the library
    // returns this binding type for that layout ID.
    return (FinPaymentHistoryDateFilterChipBinding)bind(component, view, R.layout.fin_payment_history_date_filter_chip);
  }
}
