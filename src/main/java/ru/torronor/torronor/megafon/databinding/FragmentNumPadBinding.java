/*
 * Gives typed access to the views of fragment_num_pad: a back button, a layout guideline, an
 * editable phone field, an add-phone label, twelve key labels, and call and backspace images. bind
 * resolves all eighteen child ids one after another. It constructs the binding only once every
 * lookup has returned a view of the declared type; the first null ends the search and is reported
 * by name. Both inflate overloads end in bind, so any layout change that drops one of these ids
 * fails as soon as the layout is inflated.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.fragment_num_pad, whose root is a ConstraintLayout.
 */
public final class FragmentNumPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * A Guideline is a constraint helper, yet it must still be present under this id or bind fails
   * like any other missing view.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * The only editable view in this binding; the twelve key views below are TextViews.
   */
  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView addPhone;

  /**
   * one through nine, then asterix, zero and hashTag: twelve TextView fields, declared in the same
   * order bind looks them up.
   */
  @NonNull
  public final TextView one;

  @NonNull
  public final TextView two;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView four;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView nine;

  @NonNull
  public final TextView asterix;

  @NonNull
  public final TextView zero;

  @NonNull
  public final TextView hashTag;

  /**
   * makeCall and backspace are ImageViews, unlike the twelve TextView keys before them.
   */
  @NonNull
  public final ImageView makeCall;

  @NonNull
  public final ImageView backspace;

  /**
   * The constructor is private; bind fills all nineteen parameters, the root plus eighteen
   * children, and none can be null by then.
   */
  private FragmentNumPadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull Guideline guideline1, @NonNull EditText phone, @NonNull TextView addPhone, @NonNull TextView one, @NonNull TextView two, @NonNull TextView three, @NonNull TextView four, @NonNull TextView five, @NonNull TextView six, @NonNull TextView seven, @NonNull TextView eight, @NonNull TextView nine, @NonNull TextView asterix, @NonNull TextView zero, @NonNull TextView hashTag, @NonNull ImageView makeCall, @NonNull ImageView backspace) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.guideline1 = guideline1;
    this.phone = phone;
    this.addPhone = addPhone;
    this.one = one;
    this.two = two;
    this.three = three;
    this.four = four;
    this.five = five;
    this.six = six;
    this.seven = seven;
    this.eight = eight;
    this.nine = nine;
    this.asterix = asterix;
    this.zero = zero;
    this.hashTag = hashTag;
    this.makeCall = makeCall;
    this.backspace = backspace;
  }

  /**
   * Returns the root as ConstraintLayout rather than View, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach fixed at false and adds to parent only afterwards. attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentNumPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_num_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumPadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; its value when the block is left names the missing
    // view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // The Guideline type on the left makes the generic lookup cast to Guideline, so a different
      // view class at this id throws ClassCastException.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.add_phone;
      TextView addPhone = ViewBindings.findChildViewById(rootView, id);
      if (addPhone == null) {
        break missingId;
      }

      id = R.id.one;
      // Key lookups run one to nine, then asterix, zero and hash_tag. A layout lacking several
      // keys reports only the first in this order; for example, missing both seven and zero
      // reports seven.
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.seven;
      TextView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.eight;
      TextView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.nine;
      TextView nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.asterix;
      TextView asterix = ViewBindings.findChildViewById(rootView, id);
      if (asterix == null) {
        break missingId;
      }

      id = R.id.zero;
      TextView zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      id = R.id.hash_tag;
      TextView hashTag = ViewBindings.findChildViewById(rootView, id);
      if (hashTag == null) {
        break missingId;
      }

      id = R.id.make_call;
      // makeCall is checked before backspace, so if both are missing the message names make_call.
      ImageView makeCall = ViewBindings.findChildViewById(rootView, id);
      if (makeCall == null) {
        break missingId;
      }

      id = R.id.backspace;
      // Last lookup; reaching the return means all eighteen children were found.
      ImageView backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check; it fails with ClassCastException for a root
      // of any other class.
      return new FragmentNumPadBinding((ConstraintLayout) rootView, backButton, guideline1, phone, addPhone, one, two, three, four, five, six, seven, eight, nine, asterix, zero, hashTag, makeCall, backspace);
    }
    // Only reached through a break, and id is assigned before every break, so it always names the
    // lookup that returned null. getResourceName maps it to the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
