/*
 * Gives typed, non-null access to the views of an inflated delivery-address form, and holds no
 * state beyond those references. Both inflate overloads end in bind. bind looks up every required
 * view by id in a fixed order and passes them all to the private constructor in one call, so an
 * instance exists only once every view has been found. If any lookup comes back null, no instance
 * is made and bind throws instead. getRoot returns the LinearLayout under which all the other
 * views were found.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

/**
 * The constructor is private, so the static methods below are the only way to get an instance.
 * Every field is final and set once in that constructor.
 */
public final class FragmentDeliveryAddressHuaweiBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final EditText domofonEdit;

  @NonNull
  public final TextInputLayout domofonLayout;

  @NonNull
  public final EditText entranceEdit;

  @NonNull
  public final TextInputLayout entranceLayout;

  @NonNull
  public final EditText floorEdit;

  @NonNull
  public final TextInputLayout floorLayout;

  /**
   * Although it is named frameLayout, this field is typed RelativeLayout, and bind looks it up as
   * that type.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final EditText numberRoomEdit;

  @NonNull
  public final TextInputLayout numberRoomLayout;

  /**
   * Only stores references and does no checking of its own. It relies on bind having already
   * rejected every null before the call.
   */
  private FragmentDeliveryAddressHuaweiBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressEdit, @NonNull TextInputLayout addressLayout,
      @NonNull ImageButton backButton, @NonNull Button buttonSave, @NonNull EditText commentEdit,
      @NonNull TextInputLayout commentLayout, @NonNull EditText domofonEdit,
      @NonNull TextInputLayout domofonLayout, @NonNull EditText entranceEdit,
      @NonNull TextInputLayout entranceLayout, @NonNull EditText floorEdit,
      @NonNull TextInputLayout floorLayout, @NonNull RelativeLayout frameLayout,
      @NonNull ImageView myLocation, @NonNull EditText numberRoomEdit,
      @NonNull TextInputLayout numberRoomLayout) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.addressLayout = addressLayout;
    this.backButton = backButton;
    this.buttonSave = buttonSave;
    this.commentEdit = commentEdit;
    this.commentLayout = commentLayout;
    this.domofonEdit = domofonEdit;
    this.domofonLayout = domofonLayout;
    this.entranceEdit = entranceEdit;
    this.entranceLayout = entranceLayout;
    this.floorEdit = floorEdit;
    this.floorLayout = floorLayout;
    this.frameLayout = frameLayout;
    this.myLocation = myLocation;
    this.numberRoomEdit = numberRoomEdit;
    this.numberRoomLayout = numberRoomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDeliveryAddressHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAddressHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the returned View is the layout's own root and not parent.
    // Passing parent still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.fragment_delivery_address_huawei, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails. The root is added before
    // bind runs, so if bind throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view that was inflated elsewhere. rootView must be a LinearLayout, or the
   * cast at the end throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static FragmentDeliveryAddressHuaweiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every lookup one shared exit. The first null breaks straight to the
    // error code after the block and skips the constructor call.
    missingId: {
      id = R.id.address_edit;
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.domofon_edit;
      EditText domofonEdit = ViewBindings.findChildViewById(rootView, id);
      if (domofonEdit == null) {
        break missingId;
      }

      id = R.id.domofon_layout;
      TextInputLayout domofonLayout = ViewBindings.findChildViewById(rootView, id);
      if (domofonLayout == null) {
        break missingId;
      }

      id = R.id.entrance_edit;
      EditText entranceEdit = ViewBindings.findChildViewById(rootView, id);
      if (entranceEdit == null) {
        break missingId;
      }

      id = R.id.entrance_layout;
      TextInputLayout entranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceLayout == null) {
        break missingId;
      }

      id = R.id.floor_edit;
      EditText floorEdit = ViewBindings.findChildViewById(rootView, id);
      if (floorEdit == null) {
        break missingId;
      }

      id = R.id.floor_layout;
      TextInputLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.number_room_edit;
      EditText numberRoomEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberRoomEdit == null) {
        break missingId;
      }

      id = R.id.number_room_layout;
      TextInputLayout numberRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberRoomLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views, which is what lets each
      // field be marked NonNull.
      return new FragmentDeliveryAddressHuaweiBinding((LinearLayout) rootView, addressEdit,
          addressLayout, backButton, buttonSave, commentEdit, commentLayout, domofonEdit,
          domofonLayout, entranceEdit, entranceLayout, floorEdit, floorLayout, frameLayout,
          myLocation, numberRoomEdit, numberRoomLayout);
    }
    // id still holds the lookup that failed, so only the first missing view in lookup order is
    // reported. For example, if address_edit and address_layout are found but back_button is not,
    // the block exits with id = R.id.back_button and the message names that entry. getResourceName
    // returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
