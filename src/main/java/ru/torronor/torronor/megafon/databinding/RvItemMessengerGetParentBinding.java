/*
 * Binds the largest of these row layouts: a LinearLayout root with ten required descendants,
 * namely several text labels, three LinearLayout containers, a circular image from the
 * CircleImageView library and one view held only as a plain View. Callers obtain it through
 * inflate or bind, and in either case bind walks the ten ids in a fixed order and builds the
 * object only when every lookup returned a view. A missing child aborts the walk at that point,
 * and the exception names that child's resource, so later children are not checked.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemMessengerGetParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final LinearLayout emojiContainer;

  /**
   * Typed as plain View, so the layout may use any view class for guidelineCustom and the lookup
   * still succeeds; callers need a cast to use anything beyond View.
   */
  @NonNull
  public final View guidelineCustom;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Found by id among the root's descendants, unlike the root itself, which is reached only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout viewContent;

  private RvItemMessengerGetParentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull TextView dayMessage, @NonNull TextView edit,
      @NonNull TextView emoji, @NonNull LinearLayout emojiContainer,
      @NonNull View guidelineCustom, @NonNull LinearLayout innerContainer,
      @NonNull TextView userFullName, @NonNull CircleImageView userImage,
      @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.date = date;
    this.dayMessage = dayMessage;
    this.edit = edit;
    this.emoji = emoji;
    this.emojiContainer = emojiContainer;
    this.guidelineCustom = guidelineCustom;
    this.innerContainer = innerContainer;
    this.userFullName = userFullName;
    this.userImage = userImage;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerGetParentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerGetParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView call below attaches the view; with attachToParent true and a null parent,
    // that call throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_messenger_get_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerGetParentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The order runs date, day_message, edit, emoji, emoji_container, guidelineCustom,
      // inner_container, user_full_name, user_image, view_content; with both emoji and user_image
      // missing, only emoji is reported because the walk stops at the first gap.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day_message;
      TextView dayMessage = ViewBindings.findChildViewById(rootView, id);
      if (dayMessage == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      LinearLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      // The only lookup with no narrower type, so it fails only when no view with this id exists
      // at all.
      id = R.id.guidelineCustom;
      View guidelineCustom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCustom == null) {
        break missingId;
      }

      id = R.id.inner_container;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.user_full_name;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // All ten references are non-null here; the cast of the root throws ClassCastException if
      // the layout does not start with a LinearLayout.
      return new RvItemMessengerGetParentBinding((LinearLayout) rootView, date, dayMessage, edit,
          emoji, emojiContainer, guidelineCustom, innerContainer, userFullName, userImage,
          viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
