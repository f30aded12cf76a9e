/*
 * Gives typed access to the question text and RecyclerView of how_it_work_dialog, under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind requires both
 * ids and throws naming the first one missing, so a returned binding has no null view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.how_it_work_dialog. */
public final class HowItWorkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the only caller.
   */
  private HowItWorkDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView questionText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowItWorkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowItWorkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call; the root is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.how_it_work_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowItWorkDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the id of the missing view.
    int id;
    // For example, if question_text is present but recycler_view is not, the block is left with id
    // equal to R.id.recycler_view.
    missingId: {
      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is another type.
      return new HowItWorkDialogBinding((LinearLayout) rootView, questionText, recyclerView);
    }
    // getResourceName gives the "package:id/name" text used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
