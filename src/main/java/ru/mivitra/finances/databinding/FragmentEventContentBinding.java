/*
 * Binds the fragment_event_content layout into a holder of seven typed child views under a
 * ConstraintLayout root: a bottom container, button2, a progress bar, title and description texts,
 * and two images, one of them icNew. inflate builds the tree, optionally adds it to a parent, and
 * bind resolves every child in declaration order before calling the private constructor. A holder
 * therefore never carries a null field; a missing child ends in a NullPointerException that names
 * it.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentEventContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final Button button2;

  @NonNull
  public final ProgressBar eventContentProgressBar;

  @NonNull
  public final TextView eventFullDescription;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView icNew;

  /**
   * Reachable only from bind, and the parameter order must match the order in which bind passes
   * the found views.
   */
  private FragmentEventContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull Button button2,
      @NonNull ProgressBar eventContentProgressBar, @NonNull TextView eventFullDescription,
      @NonNull ImageView eventImage, @NonNull TextView eventTitle, @NonNull ImageView icNew) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.button2 = button2;
    this.eventContentProgressBar = eventContentProgressBar;
    this.eventFullDescription = eventFullDescription;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.icNew = icNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the inflater returns the layout's root and the
    // optional attach is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_event_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "bottomContainer";
      // Unlike the other ids here, this resource id is already camelCase, so the reported name and
      // the id read the same.
      FrameLayout bottomContainer = rootView.findViewById(R.id.bottomContainer);
      if (bottomContainer == null) {
        break missingId;
      }

      missingId = "button2";
      Button button2 = rootView.findViewById(R.id.button2);
      if (button2 == null) {
        break missingId;
      }

      missingId = "eventContentProgressBar";
      ProgressBar eventContentProgressBar = rootView.findViewById(R.id.event_content_progress_bar);
      if (eventContentProgressBar == null) {
        break missingId;
      }

      missingId = "eventFullDescription";
      TextView eventFullDescription = rootView.findViewById(R.id.event_full_description);
      if (eventFullDescription == null) {
        break missingId;
      }

      missingId = "eventImage";
      ImageView eventImage = rootView.findViewById(R.id.event_image);
      if (eventImage == null) {
        break missingId;
      }

      missingId = "eventTitle";
      TextView eventTitle = rootView.findViewById(R.id.event_title);
      if (eventTitle == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all six earlier children exist.
      missingId = "icNew";
      ImageView icNew = rootView.findViewById(R.id.ic_new);
      if (icNew == null) {
        break missingId;
      }

      return new FragmentEventContentBinding((ConstraintLayout) rootView, bottomContainer, button2,
          eventContentProgressBar, eventFullDescription, eventImage, eventTitle, icNew);
    }
    // The message holds the field name, e.g. "Missing required view with ID: eventImage" if
    // event_image is absent but the four views before it exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
