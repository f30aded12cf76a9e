/*
 * Binds the dialpad grid layout, holding twelve DialpadKey views under a GridLayout root: digits 0
 * to 9, pound and star. The inflate overloads inflate the layout detached, optionally attach it to
 * parent, and then call bind. bind looks up the keys in the order 0 to 9, then pound, then star.
 * It constructs the binding once all twelve are found and otherwise throws, naming the first key
 * it missed.
 */
package ru.mivitra.life.dialer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.life.dialer.R;
import ru.mivitra.life.dialer.ui.widget.DialpadKey;

public final class LayoutDialpadBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final DialpadKey button0;

  @NonNull
  public final DialpadKey button1;

  @NonNull
  public final DialpadKey button2;

  @NonNull
  public final DialpadKey button3;

  @NonNull
  public final DialpadKey button4;

  @NonNull
  public final DialpadKey button5;

  @NonNull
  public final DialpadKey button6;

  @NonNull
  public final DialpadKey button7;

  @NonNull
  public final DialpadKey button8;

  @NonNull
  public final DialpadKey button9;

  @NonNull
  public final DialpadKey buttonPound;

  @NonNull
  public final DialpadKey buttonStar;

  /**
   * Arguments are stored by position, with buttonPound before buttonStar. A caller of this
   * constructor must keep that order, because both parameters share one type and a swap would not
   * fail to compile.
   */
  private LayoutDialpadBinding(@NonNull GridLayout rootView, @NonNull DialpadKey button0,
      @NonNull DialpadKey button1, @NonNull DialpadKey button2, @NonNull DialpadKey button3,
      @NonNull DialpadKey button4, @NonNull DialpadKey button5, @NonNull DialpadKey button6,
      @NonNull DialpadKey button7, @NonNull DialpadKey button8, @NonNull DialpadKey button9,
      @NonNull DialpadKey buttonPound, @NonNull DialpadKey buttonStar) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonPound = buttonPound;
    this.buttonStar = buttonStar;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the grid root keeps no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false means the GridLayout root comes back as the
    // result. parent only shapes that root's layout params.
    View root = inflater.inflate(R.layout.layout_dialpad, parent, false);
    if (attachToParent) {
      // Attaching here requires parent to be non-null. Otherwise this call throws when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialpadBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so the exception can report it.
    String missingId;
    // Each lookup is inferred as DialpadKey. A view of another type under one of these ids throws
    // ClassCastException at its assignment instead of reaching the labelled break.
    missingId: {
      // Digits are checked first. If button_7 is absent, for example, the message ends in
      // "button7", and button8 through buttonStar are skipped.
      missingId = "button0";
      DialpadKey button0 = rootView.findViewById(R.id.button_0);
      if (button0 == null) {
        break missingId;
      }

      missingId = "button1";
      DialpadKey button1 = rootView.findViewById(R.id.button_1);
      if (button1 == null) {
        break missingId;
      }

      missingId = "button2";
      DialpadKey button2 = rootView.findViewById(R.id.button_2);
      if (button2 == null) {
        break missingId;
      }

      missingId = "button3";
      DialpadKey button3 = rootView.findViewById(R.id.button_3);
      if (button3 == null) {
        break missingId;
      }

      missingId = "button4";
      DialpadKey button4 = rootView.findViewById(R.id.button_4);
      if (button4 == null) {
        break missingId;
      }

      missingId = "button5";
      DialpadKey button5 = rootView.findViewById(R.id.button_5);
      if (button5 == null) {
        break missingId;
      }

      missingId = "button6";
      DialpadKey button6 = rootView.findViewById(R.id.button_6);
      if (button6 == null) {
        break missingId;
      }

      missingId = "button7";
      DialpadKey button7 = rootView.findViewById(R.id.button_7);
      if (button7 == null) {
        break missingId;
      }

      missingId = "button8";
      DialpadKey button8 = rootView.findViewById(R.id.button_8);
      if (button8 == null) {
        break missingId;
      }

      missingId = "button9";
      DialpadKey button9 = rootView.findViewById(R.id.button_9);
      if (button9 == null) {
        break missingId;
      }

      missingId = "buttonPound";
      DialpadKey buttonPound = rootView.findViewById(R.id.button_pound);
      if (buttonPound == null) {
        break missingId;
      }

      missingId = "buttonStar";
      DialpadKey buttonStar = rootView.findViewById(R.id.button_star);
      if (buttonStar == null) {
        break missingId;
      }

      // This line runs only after all twelve lookups are non-null. The GridLayout cast requires
      // the root passed in to be that type.
      return new LayoutDialpadBinding((GridLayout) rootView, button0, button1, button2, button3,
          button4, button5, button6, button7, button8, button9, buttonPound, buttonStar);
    }
    // The reported name is the field name, such as "buttonPound", rather than the id button_pound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
