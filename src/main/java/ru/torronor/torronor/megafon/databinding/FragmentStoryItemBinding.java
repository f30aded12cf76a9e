/*
 * Connects the fragment_story_item layout to typed fields for one story page: image, loading
 * spinner, action button, segmented progress bar, shadow and touch areas. inflate builds the tree
 * and passes it to bind. bind looks up eight child views in order, throwing on the first one
 * missing. It takes storyContainer from the root itself rather than by lookup, so storyContainer
 * and getRoot() return the same object.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.utills.segmentedProgressBar.SegmentedProgressBar;

public final class FragmentStoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View leftSide;

  @NonNull
  public final ProgressBar loadImageProgressBar;

  @NonNull
  public final View rightSide;

  @NonNull
  public final SegmentedProgressBar spb;

  @NonNull
  public final ConstraintLayout storyContainer;

  @NonNull
  public final View topShadow;

  @NonNull
  public final LinearLayout touchableZone;

  /**
   * Only bind calls this constructor. storyContainer receives the same object as rootView, so both
   * fields refer to one view.
   */
  private FragmentStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView image, @NonNull View leftSide,
      @NonNull ProgressBar loadImageProgressBar, @NonNull View rightSide,
      @NonNull SegmentedProgressBar spb, @NonNull ConstraintLayout storyContainer,
      @NonNull View topShadow, @NonNull LinearLayout touchableZone) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.leftSide = leftSide;
    this.loadImageProgressBar = loadImageProgressBar;
    this.rightSide = rightSide;
    this.spb = spb;
    this.storyContainer = storyContainer;
    this.topShadow = topShadow;
    this.touchableZone = touchableZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate keeps attachToRoot false so it returns the layout root that bind needs. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing view is reported by its name.
    int id;
    missingId: {
      // Lookups follow a fixed order and the first miss decides which id appears in the exception.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left_side;
      // left_side and right_side are typed only as View, so any view class with these ids is
      // accepted and no ClassCastException can arise for them.
      View leftSide = ViewBindings.findChildViewById(rootView, id);
      if (leftSide == null) {
        break missingId;
      }

      id = R.id.load_image_progress_bar;
      ProgressBar loadImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadImageProgressBar == null) {
        break missingId;
      }

      id = R.id.right_side;
      View rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.spb;
      // spb must be the app's SegmentedProgressBar. A view of another class with this id throws
      // ClassCastException at this assignment.
      SegmentedProgressBar spb = ViewBindings.findChildViewById(rootView, id);
      if (spb == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before top_shadow and touchable_zone are checked.
      ConstraintLayout storyContainer = (ConstraintLayout) rootView;

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.touchable_zone;
      LinearLayout touchableZone = ViewBindings.findChildViewById(rootView, id);
      if (touchableZone == null) {
        break missingId;
      }

      // touchable_zone was the last check, so every lookup has succeeded by the time this line
      // runs.
      return new FragmentStoryItemBinding((ConstraintLayout) rootView, actionButton, image,
          leftSide, loadImageProgressBar, rightSide, spb, storyContainer, topShadow,
          touchableZone);
    }
    // getResourceName maps the failed id to a full name such as one ending in id/touchable_zone,
    // which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
