/*
 * Wraps the widget_indicator layout by resolving sixteen child views by id, plus the root, into
 * public non-null fields. Both inflate overloads hand the freshly inflated root to bind, so all
 * lookups and checks happen in one place. A layout lacking any listed id fails at once with a
 * NullPointerException naming that id, and no partly filled object is ever returned.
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

public final class WidgetIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView internetConterText;

  @NonNull
  public final TextView internetCounter;

  @NonNull
  public final ImageView internetIcon;

  @NonNull
  public final ProgressBar internetProgress;

  @NonNull
  public final TextView minuteCount;

  @NonNull
  public final TextView minuteCountText;

  @NonNull
  public final ProgressBar minutesProgress;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView smsCount;

  @NonNull
  public final TextView smsCountText;

  @NonNull
  public final ImageView smsIcon;

  @NonNull
  public final ProgressBar smsProgress;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final ImageView updateWidget;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout widgetRoot;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument; the
   * constructor only assigns.
   */
  private WidgetIndicatorBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull TextView internetConterText, @NonNull TextView internetCounter,
      @NonNull ImageView internetIcon, @NonNull ProgressBar internetProgress,
      @NonNull TextView minuteCount, @NonNull TextView minuteCountText,
      @NonNull ProgressBar minutesProgress, @NonNull ImageView phoneIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView smsCount, @NonNull TextView smsCountText,
      @NonNull ImageView smsIcon, @NonNull ProgressBar smsProgress, @NonNull TextView updateTime,
      @NonNull ImageView updateWidget, @NonNull LinearLayout widgetRoot) {
    this.rootView = rootView;
    this.balance = balance;
    this.internetConterText = internetConterText;
    this.internetCounter = internetCounter;
    this.internetIcon = internetIcon;
    this.internetProgress = internetProgress;
    this.minuteCount = minuteCount;
    this.minuteCountText = minuteCountText;
    this.minutesProgress = minutesProgress;
    this.phoneIcon = phoneIcon;
    this.progressBar = progressBar;
    this.smsCount = smsCount;
    this.smsCountText = smsCountText;
    this.smsIcon = smsIcon;
    this.smsProgress = smsProgress;
    this.updateTime = updateTime;
    this.updateWidget = updateWidget;
    this.widgetRoot = widgetRoot;
  }

  /**
   * After inflate with attachToParent true, this view is already a child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no layout parameters for the top LinearLayout, so whoever
   * adds it later must supply them.
   */
  @NonNull
  public static WidgetIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static WidgetIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. The parent only lets the inflater build matching layout
    // parameters, and adding is done below so the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.widget_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id throws only after the view has already joined
    // the parent.
    return bind(root);
  }

  /**
   * Lookups search beneath rootView in the listed order, and the first absent id stops the search.
   * For example, if balance is found but internet_conter_text is not, no later id is searched and
   * the message names internet_conter_text.
   */
  @NonNull
  public static WidgetIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.internet_conter_text;
      TextView internetConterText = ViewBindings.findChildViewById(rootView, id);
      if (internetConterText == null) {
        break missingId;
      }

      id = R.id.internet_counter;
      TextView internetCounter = ViewBindings.findChildViewById(rootView, id);
      if (internetCounter == null) {
        break missingId;
      }

      id = R.id.internet_icon;
      ImageView internetIcon = ViewBindings.findChildViewById(rootView, id);
      if (internetIcon == null) {
        break missingId;
      }

      id = R.id.internet_progress;
      ProgressBar internetProgress = ViewBindings.findChildViewById(rootView, id);
      if (internetProgress == null) {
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

      id = R.id.minutes_progress;
      ProgressBar minutesProgress = ViewBindings.findChildViewById(rootView, id);
      if (minutesProgress == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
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

      id = R.id.sms_icon;
      ImageView smsIcon = ViewBindings.findChildViewById(rootView, id);
      if (smsIcon == null) {
        break missingId;
      }

      id = R.id.sms_progress;
      ProgressBar smsProgress = ViewBindings.findChildViewById(rootView, id);
      if (smsProgress == null) {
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

      // Reached only when all sixteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      LinearLayout widgetRoot = (LinearLayout) rootView;

      return new WidgetIndicatorBinding((LinearLayout) rootView, balance, internetConterText,
          internetCounter, internetIcon, internetProgress, minuteCount, minuteCountText,
          minutesProgress, phoneIcon, progressBar, smsCount, smsCountText, smsIcon, smsProgress,
          updateTime, updateWidget, widgetRoot);
    }
    // Converts the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
