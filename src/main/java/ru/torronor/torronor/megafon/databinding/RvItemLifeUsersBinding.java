/*
 * Binds a rv_item_life_users row to ten child views: a button, a RelativeLayout container, two
 * image buttons, three images and three texts. inflate produces the tree from that layout and
 * passes it to bind, which looks the ten ids up one after another and builds the binding only
 * after all are found. The instance gives typed, final references for its lifetime, so callers
 * holding it never repeat a lookup, and getRoot returns the LinearLayout root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemLifeUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrig;

  @NonNull
  public final RelativeLayout checkContainer;

  @NonNull
  public final ImageButton iconCall;

  @NonNull
  public final ImageButton iconVideoCall;

  /**
   * Both check images are bound together, and this class sets no visibility on either, so showing
   * one and hiding the other is left to the code that uses the binding.
   */
  @NonNull
  public final ImageView imgCheckFalse;

  @NonNull
  public final ImageView imgCheckTrue;

  @NonNull
  public final ImageView imgLogoLife;

  @NonNull
  public final TextView nameLetter;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNumber;

  /**
   * The argument order matches the lookup order in bind, which passes the found views straight
   * through.
   */
  private RvItemLifeUsersBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrig,
      @NonNull RelativeLayout checkContainer, @NonNull ImageButton iconCall,
      @NonNull ImageButton iconVideoCall, @NonNull ImageView imgCheckFalse,
      @NonNull ImageView imgCheckTrue, @NonNull ImageView imgLogoLife,
      @NonNull TextView nameLetter, @NonNull TextView userName, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.btnPrig = btnPrig;
    this.checkContainer = checkContainer;
    this.iconCall = iconCall;
    this.iconVideoCall = iconVideoCall;
    this.imgCheckFalse = imgCheckFalse;
    this.imgCheckTrue = imgCheckTrue;
    this.imgLogoLife = imgLogoLife;
    this.nameLetter = nameLetter;
    this.userName = userName;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifeUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes get no parent-generated layout params, and the
    // row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifeUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_life_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifeUsersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    // Suppose icon_call and user_name are both absent. The btn_prig and check_container lookups
    // succeed, then id is set to icon_call and that lookup returns null. The break skips every
    // later step, so the exception names icon_call and user_name is never checked.
    missingId: {
      id = R.id.btn_prig;
      // findChildViewById returns a generic type, so a view with this id that is not a Button
      // fails with a ClassCastException on this assignment rather than producing null.
      Button btnPrig = ViewBindings.findChildViewById(rootView, id);
      if (btnPrig == null) {
        break missingId;
      }

      id = R.id.check_container;
      RelativeLayout checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }

      id = R.id.icon_call;
      ImageButton iconCall = ViewBindings.findChildViewById(rootView, id);
      if (iconCall == null) {
        break missingId;
      }

      id = R.id.icon_video_call;
      ImageButton iconVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoCall == null) {
        break missingId;
      }

      id = R.id.img_check_false;
      ImageView imgCheckFalse = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckFalse == null) {
        break missingId;
      }

      id = R.id.img_check_true;
      ImageView imgCheckTrue = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTrue == null) {
        break missingId;
      }

      id = R.id.img_logo_life;
      ImageView imgLogoLife = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoLife == null) {
        break missingId;
      }

      id = R.id.name_letter;
      TextView nameLetter = ViewBindings.findChildViewById(rootView, id);
      if (nameLetter == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_number;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      return new RvItemLifeUsersBinding((LinearLayout) rootView, btnPrig, checkContainer,
          iconCall, iconVideoCall, imgCheckFalse, imgCheckTrue, imgLogoLife, nameLetter, userName,
          userNumber);
    }
    // Reached only through a break, so id always holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
