/*
 * Wraps the children of one inflated layout in typed, final fields so callers reach each view
 * without their own lookups. Callers enter through either inflate overload or through bind on a
 * view they already hold, and both inflate overloads end in bind. bind looks up every required
 * child by id in a fixed order and only then calls the private constructor. The first id that
 * finds no view stops the lookups and throws a NullPointerException naming that id, so a returned
 * instance has every field set. The root is kept privately and handed out through getRoot.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Instances are built only by bind, through the private constructor, and hold nothing beyond the
 * view references fixed at that moment; nothing here rebinds or clears them.
 */
public final class FragmentPeriodDetalizationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; unlike the child fields it
   * is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout calendarButton;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView format;

  @NonNull
  public final ImageView formatArrow;

  @NonNull
  public final LinearLayout formatContainer;

  @NonNull
  public final TextView formatTextView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView myQueriesTitle;

  @NonNull
  public final LinearLayout orderDetailingContainer;

  @NonNull
  public final ImageView periodArrow;

  @NonNull
  public final ImageView periodIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView queriesList;

  @NonNull
  public final TextView queriesMessage;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView textMore2Sms;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument arrives null.
   */
  private FragmentPeriodDetalizationBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RelativeLayout calendarButton, @NonNull TextView calendarText, @NonNull View divider,
      @NonNull ImageView format, @NonNull ImageView formatArrow, @NonNull LinearLayout formatContainer,
      @NonNull TextView formatTextView, @NonNull ImageView infoButton, @NonNull TextView infoText,
      @NonNull TextView myQueriesTitle, @NonNull LinearLayout orderDetailingContainer,
      @NonNull ImageView periodArrow, @NonNull ImageView periodIcon, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView queriesList, @NonNull TextView queriesMessage,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView textMore2Sms) {
    this.rootView = rootView;
    this.button = button;
    this.calendarButton = calendarButton;
    this.calendarText = calendarText;
    this.divider = divider;
    this.format = format;
    this.formatArrow = formatArrow;
    this.formatContainer = formatContainer;
    this.formatTextView = formatTextView;
    this.infoButton = infoButton;
    this.infoText = infoText;
    this.myQueriesTitle = myQueriesTitle;
    this.orderDetailingContainer = orderDetailingContainer;
    this.periodArrow = periodArrow;
    this.periodIcon = periodIcon;
    this.progressBar = progressBar;
    this.queriesList = queriesList;
    this.queriesMessage = queriesMessage;
    this.refresh = refresh;
    this.textMore2Sms = textMore2Sms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeriodDetalizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeriodDetalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation even when the caller asked for it; a non-null parent
    // is passed only so the root gets layout params suited to it, and the real attach happens just
    // below.
    View root = inflater.inflate(R.layout.fragment_period_detalization, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, yet attachToParent true with a null parent throws
      // NullPointerException here; the root is added before bind runs, so if bind then throws, the
      // root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeriodDetalizationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss: if both calendar_text and divider
      // were absent, id would still hold calendar_text when the block is left, and only that name
      // reaches the message.
      id = R.id.button;
      // The generic result is cast to the variable's type, so a view with this id but of another
      // class gives ClassCastException instead of the missing-view error.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.calendar_button;
      RelativeLayout calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.calendar_text;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.format;
      ImageView format = ViewBindings.findChildViewById(rootView, id);
      if (format == null) {
        break missingId;
      }

      id = R.id.format_arrow;
      ImageView formatArrow = ViewBindings.findChildViewById(rootView, id);
      if (formatArrow == null) {
        break missingId;
      }

      id = R.id.format_container;
      LinearLayout formatContainer = ViewBindings.findChildViewById(rootView, id);
      if (formatContainer == null) {
        break missingId;
      }

      id = R.id.format_text_view;
      TextView formatTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatTextView == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.my_queries_title;
      TextView myQueriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (myQueriesTitle == null) {
        break missingId;
      }

      id = R.id.order_detailing_container;
      LinearLayout orderDetailingContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailingContainer == null) {
        break missingId;
      }

      id = R.id.period_arrow;
      ImageView periodArrow = ViewBindings.findChildViewById(rootView, id);
      if (periodArrow == null) {
        break missingId;
      }

      id = R.id.period_icon;
      ImageView periodIcon = ViewBindings.findChildViewById(rootView, id);
      if (periodIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.queries_list;
      RecyclerView queriesList = ViewBindings.findChildViewById(rootView, id);
      if (queriesList == null) {
        break missingId;
      }

      id = R.id.queries_message;
      TextView queriesMessage = ViewBindings.findChildViewById(rootView, id);
      if (queriesMessage == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.text_more2_sms;
      TextView textMore2Sms = ViewBindings.findChildViewById(rootView, id);
      if (textMore2Sms == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all twenty child lookups have passed.
      return new FragmentPeriodDetalizationBinding((ConstraintLayout) rootView, button,
          calendarButton, calendarText, divider, format, formatArrow, formatContainer,
          formatTextView, infoButton, infoText, myQueriesTitle, orderDetailingContainer, periodArrow,
          periodIcon, progressBar, queriesList, queriesMessage, refresh, textMore2Sms);
    }
    // Only a break reaches this line, so id is the first missing one; getResourceName turns it
    // into the full resource name for the message and throws Resources.NotFoundException itself if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
