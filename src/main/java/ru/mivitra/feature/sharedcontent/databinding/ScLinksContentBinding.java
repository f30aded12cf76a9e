/*
 * Binds the sc_links_content row, a LinearLayoutCompat root, to seven children: a plain View,
 * three text views, a nested LinearLayoutCompat and two image views. The inflate overloads build
 * the tree and funnel into bind. bind resolves the children in a fixed order and constructs the
 * holder only when all are present, so no public field is ever null. Callers fill the row through
 * these fields and insert getRoot into a list.
 */
package ru.mivitra.feature.sharedcontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.feature.sharedcontent.R;

public final class ScLinksContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final LinearLayoutCompat linksLl;

  @NonNull
  public final AppCompatTextView messageTextTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView previewIv;

  @NonNull
  public final AppCompatImageView selectedIv;

  /**
   * Private, so instances come only from bind with all seven views already resolved.
   */
  private ScLinksContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View bottomDivider, @NonNull AppCompatTextView descriptionTv,
      @NonNull LinearLayoutCompat linksLl, @NonNull AppCompatTextView messageTextTv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView previewIv,
      @NonNull AppCompatImageView selectedIv) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.descriptionTv = descriptionTv;
    this.linksLl = linksLl;
    this.messageTextTv = messageTextTv;
    this.nameTv = nameTv;
    this.previewIv = previewIv;
    this.selectedIv = selectedIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScLinksContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScLinksContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and the addView below does it instead. That is why
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_links_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScLinksContentBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Each step records the ID and field name before the lookup, so a break reports the view
      // that failed. If description_tv and name_tv are both missing, the reported name is
      // "descriptionTv", since that lookup runs second and name_tv runs fifth.
      id = R.id.bottom_divider;
      missingId = "bottomDivider";
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.description_tv;
      missingId = "descriptionTv";
      AppCompatTextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.links_ll;
      missingId = "linksLl";
      // The lookup for links_ll is declared as LinearLayoutCompat, the same type as the root, so
      // the found view must be that class or a subclass.
      LinearLayoutCompat linksLl = rootView.findViewById(id);
      if (linksLl == null) {
        break missingId;
      }

      id = R.id.message_text_tv;
      missingId = "messageTextTv";
      AppCompatTextView messageTextTv = rootView.findViewById(id);
      if (messageTextTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      missingId = "nameTv";
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.preview_iv;
      missingId = "previewIv";
      AppCompatImageView previewIv = rootView.findViewById(id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      missingId = "selectedIv";
      AppCompatImageView selectedIv = rootView.findViewById(id);
      if (selectedIv == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast throws ClassCastException if rootView has another type.
      return new ScLinksContentBinding((LinearLayoutCompat) rootView, bottomDivider, descriptionTv,
          linksLl, messageTextTv, nameTv, previewIv, selectedIv);
    }
    // Only the break leads here, and the message ends with the field name held in missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
