/*
 * Wraps the fragment_calendar tree: the root LinearLayout plus ten views, namely a back button, a
 * title, a reset text, a date panel, two keyword texts each paired with a close icon, a month list
 * and a button. The inflate overloads build the tree and pass it to bind, which resolves every id
 * in a fixed order. bind returns a binding only when all ten are found; otherwise it throws with
 * the name of the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_calendar. */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView reset;

  @NonNull
  public final LinearLayout linearPanelDate;

  @NonNull
  public final TextView thereKeyword;

  /**
   * Each close icon is a separate field from the text it sits beside; nothing here ties a tap on
   * it to clearing that text.
   */
  @NonNull
  public final ImageView closeThereKeyword;

  /**
   * bind looks up R.id.backward_keywoard with exactly this spelling, so the layout id must match
   * it or bind throws.
   */
  @NonNull
  public final TextView backwardKeywoard;

  @NonNull
  public final ImageView closeBackwardKeyword;

  /**
   * The reference is stored only; an adapter for the months is set by the caller.
   */
  @NonNull
  public final RecyclerView monthRv;

  @NonNull
  public final Button button;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull TextView reset, @NonNull LinearLayout linearPanelDate, @NonNull TextView thereKeyword, @NonNull ImageView closeThereKeyword, @NonNull TextView backwardKeywoard, @NonNull ImageView closeBackwardKeyword, @NonNull RecyclerView monthRv, @NonNull Button button) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.reset = reset;
    this.linearPanelDate = linearPanelDate;
    this.thereKeyword = thereKeyword;
    this.closeThereKeyword = closeThereKeyword;
    this.backwardKeywoard = backwardKeywoard;
    this.closeBackwardKeyword = closeBackwardKeyword;
    this.monthRv = monthRv;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that the message can name whichever one failed.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.linear_panel_date;
      LinearLayout linearPanelDate = ViewBindings.findChildViewById(rootView, id);
      if (linearPanelDate == null) {
        break missingId;
      }

      id = R.id.there_keyword;
      TextView thereKeyword = ViewBindings.findChildViewById(rootView, id);
      if (thereKeyword == null) {
        break missingId;
      }

      id = R.id.close_there_keyword;
      ImageView closeThereKeyword = ViewBindings.findChildViewById(rootView, id);
      if (closeThereKeyword == null) {
        break missingId;
      }

      id = R.id.backward_keywoard;
      TextView backwardKeywoard = ViewBindings.findChildViewById(rootView, id);
      if (backwardKeywoard == null) {
        break missingId;
      }

      id = R.id.close_backward_keyword;
      ImageView closeBackwardKeyword = ViewBindings.findChildViewById(rootView, id);
      if (closeBackwardKeyword == null) {
        break missingId;
      }

      id = R.id.month_rv;
      RecyclerView monthRv = ViewBindings.findChildViewById(rootView, id);
      if (monthRv == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout, even though
      // every child was found.
      return new FragmentCalendarBinding((LinearLayout) rootView, backButton, title, reset, linearPanelDate, thereKeyword, closeThereKeyword, backwardKeywoard, closeBackwardKeyword, monthRv, button);
    }
    // The lookup order sets the message: with both reset and month_rv missing, reset is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
