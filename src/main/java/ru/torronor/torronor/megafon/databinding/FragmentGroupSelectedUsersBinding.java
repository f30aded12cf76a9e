/*
 * Binds the views of the fragment_group_selected_users layout to typed final fields, so callers
 * reach them without their own lookups. The layout's root must be a LinearLayout. Either inflate
 * overload creates the view tree and hands its root to bind. bind checks eight required child IDs
 * in a fixed order and either builds the instance or throws. A caller keeps the returned object,
 * uses getRoot as the screen's view and reads the public fields, none of which can be reassigned
 * after construction.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class FragmentGroupSelectedUsersBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same view passed to bind, cast to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView buttonDone;

  @NonNull
  public final EditText editNameGroup;

  @NonNull
  public final CircleImageView groupImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSelectedUsers;

  @NonNull
  public final TextView servicesTitle;

  @NonNull
  public final Toolbar servicesToolbar;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check.
   */
  private FragmentGroupSelectedUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView buttonDone, @NonNull EditText editNameGroup,
      @NonNull CircleImageView groupImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSelectedUsers, @NonNull TextView servicesTitle,
      @NonNull Toolbar servicesToolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonDone = buttonDone;
    this.editNameGroup = editNameGroup;
    this.groupImage = groupImage;
    this.progressBar = progressBar;
    this.rvSelectedUsers = rvSelectedUsers;
    this.servicesTitle = servicesTitle;
    this.servicesToolbar = servicesToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentGroupSelectedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false and the root is added by hand
   * afterwards, so bind receives the layout's own root rather than the parent that an attaching
   * inflate would return. Passing parent still lets the root's layout params be built for that
   * container. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentGroupSelectedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_selected_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupSelectedUsersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // id is set before each lookup, so only the first absent view in this order is reported: if
    // both group_image and progress_bar are missing, the break happens with id equal to
    // R.id.group_image.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_done;
      ImageView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.edit_name_group;
      EditText editNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (editNameGroup == null) {
        break missingId;
      }

      id = R.id.group_image;
      CircleImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_selected_users;
      RecyclerView rvSelectedUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedUsers == null) {
        break missingId;
      }

      id = R.id.services_title;
      TextView servicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (servicesTitle == null) {
        break missingId;
      }

      id = R.id.services_toolbar;
      Toolbar servicesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (servicesToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. Arguments are
      // positional, and an EditText also fits a TextView parameter, so swapping editNameGroup and
      // servicesTitle would still compile but cross the fields.
      return new FragmentGroupSelectedUsersBinding((LinearLayout) rootView, backButton, buttonDone,
          editNameGroup, groupImage, progressBar, rvSelectedUsers, servicesTitle, servicesToolbar);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
