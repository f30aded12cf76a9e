/*
 * Binds the widget_simple layout, resolving thirteen child views by id plus the LinearLayout root
 * into public non-null fields. Either inflate overload inflates the layout, optionally adds it to
 * a parent, and then calls bind. bind checks ids in a fixed order and either returns a fully
 * filled object or throws a NullPointerException naming the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class WidgetSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addWallet;

  @NonNull
  public final TextView bounces;

  @NonNull
  public final TextView gbCount;

  @NonNull
  public final TextView gbCountText;

  @NonNull
  public final TextView minuteCount;

  @NonNull
  public final TextView minuteCountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView smsCount;

  @NonNull
  public final TextView smsCountText;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final ImageView updateWidget;

  @NonNull
  public final TextView walletCount;

  /**
   * The root itself rather than a looked-up child; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout widgetRoot;

  @NonNull
  public final TextView widgetText;

  /**
   * Called only from bind once every view has passed its null check; the constructor does nothing
   * but assign.
   */
  private WidgetSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView addWallet,
      @NonNull TextView bounces, @NonNull TextView gbCount, @NonNull TextView gbCountText,
      @NonNull TextView minuteCount, @NonNull TextView minuteCountText,
      @NonNull ProgressBar progressBar, @NonNull TextView smsCount,
      @NonNull TextView smsCountText, @NonNull TextView updateTime,
      @NonNull ImageView updateWidget, @NonNull TextView walletCount,
      @NonNull LinearLayout widgetRoot, @NonNull TextView widgetText) {
    this.rootView = rootView;
    this.addWallet = addWallet;
    this.bounces = bounces;
    this.gbCount = gbCount;
    this.gbCountText = gbCountText;
    this.minuteCount = minuteCount;
    this.minuteCountText = minuteCountText;
    this.progressBar = progressBar;
    this.smsCount = smsCount;
    this.smsCountText = smsCountText;
    this.updateTime = updateTime;
    this.updateWidget = updateWidget;
    this.walletCount = walletCount;
    this.widgetRoot = widgetRoot;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the top LinearLayout receives no layout parameters until something adds
   * it.
   */
  @NonNull
  public static WidgetSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; the view is added
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing id throws with the view already added.
    return bind(root);
  }

  /**
   * Lookups run from add_wallet to wallet_count, then the root is cast, then widget_text is looked
   * up. If only widget_text is absent, the cast still runs first and the message then names
   * widget_text.
   */
  @NonNull
  public static WidgetSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out here with id naming it, so the statements after the block run
    // only on failure.
    missingId: {
      id = R.id.add_wallet;
      TextView addWallet = ViewBindings.findChildViewById(rootView, id);
      if (addWallet == null) {
        break missingId;
      }

      id = R.id.bounces;
      TextView bounces = ViewBindings.findChildViewById(rootView, id);
      if (bounces == null) {
        break missingId;
      }

      id = R.id.gb_count;
      TextView gbCount = ViewBindings.findChildViewById(rootView, id);
      if (gbCount == null) {
        break missingId;
      }

      id = R.id.gb_count_text;
      TextView gbCountText = ViewBindings.findChildViewById(rootView, id);
      if (gbCountText == null) {
        break missingId;
      }

      id = R.id.minute_count;
      TextView minuteCount = ViewBindings.findChildViewById(rootView, id);
      if (minuteCount == null) {
        break missingId;
      }

      id = R.id.minute_count_text;
      TextView minuteCountText = ViewBindings.findChildViewById(rootView, id);
      if (minuteCountText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sms_count;
      TextView smsCount = ViewBindings.findChildViewById(rootView, id);
      if (smsCount == null) {
        break missingId;
      }

      id = R.id.sms_count_text;
      TextView smsCountText = ViewBindings.findChildViewById(rootView, id);
      if (smsCountText == null) {
        break missingId;
      }

      id = R.id.update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.update_widget;
      ImageView updateWidget = ViewBindings.findChildViewById(rootView, id);
      if (updateWidget == null) {
        break missingId;
      }

      id = R.id.wallet_count;
      TextView walletCount = ViewBindings.findChildViewById(rootView, id);
      if (walletCount == null) {
        break missingId;
      }

      // Unlike the indicator bindings, this cast comes before the widget_text lookup. A root that
      // is not a LinearLayout but has every earlier id throws ClassCastException without
      // widget_text ever being checked.
      LinearLayout widgetRoot = (LinearLayout) rootView;

      id = R.id.widget_text;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      return new WidgetSimpleBinding((LinearLayout) rootView, addWallet, bounces, gbCount,
          gbCountText, minuteCount, minuteCountText, progressBar, smsCount, smsCountText, updateTime,
          updateWidget, walletCount, widgetRoot, widgetText);
    }
    // The stored id is resolved to its full resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
