/*
 * Binds a row layout whose LinearLayout root contains a text label for a name, two image buttons,
 * an inner LinearLayout, a ProgressBar and a second text label. The view tree comes either from
 * inflate or from a caller's own view passed to bind, and bind resolves all six children in a
 * fixed order before building the object. When any child is missing, no binding is returned;
 * instead a NullPointerException names the first absent id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemMessengerFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileNameTxt;

  /**
   * Declared as ImageButton, as is iconFile, so both views must be of that type or a subclass for
   * the typed lookup in bind to succeed.
   */
  @NonNull
  public final ImageButton iconDownloadFile;

  @NonNull
  public final ImageButton iconFile;

  @NonNull
  public final LinearLayout linearFile;

  /**
   * A plain ProgressBar, so any ProgressBar subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final ProgressBar progressbarFile;

  @NonNull
  public final TextView userMessage;

  private RvItemMessengerFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileNameTxt, @NonNull ImageButton iconDownloadFile,
      @NonNull ImageButton iconFile, @NonNull LinearLayout linearFile,
      @NonNull ProgressBar progressbarFile, @NonNull TextView userMessage) {
    this.rootView = rootView;
    this.fileNameTxt = fileNameTxt;
    this.iconDownloadFile = iconDownloadFile;
    this.iconFile = iconFile;
    this.linearFile = linearFile;
    this.progressbarFile = progressbarFile;
    this.userMessage = userMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; only the addView below attaches,
    // so the view is added at most once, and passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.rv_item_messenger_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Six lookups follow in order: file_name_txt, icon_download_file, icon_file, linear_file,
      // progressbar_file, user_message; for example, if only linear_file is absent, the first
      // three succeed, id becomes R.id.linear_file, and that name is reported.
      id = R.id.file_name_txt;
      TextView fileNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTxt == null) {
        break missingId;
      }

      id = R.id.icon_download_file;
      ImageButton iconDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadFile == null) {
        break missingId;
      }

      id = R.id.icon_file;
      ImageButton iconFile = ViewBindings.findChildViewById(rootView, id);
      if (iconFile == null) {
        break missingId;
      }

      id = R.id.linear_file;
      LinearLayout linearFile = ViewBindings.findChildViewById(rootView, id);
      if (linearFile == null) {
        break missingId;
      }

      id = R.id.progressbar_file;
      ProgressBar progressbarFile = ViewBindings.findChildViewById(rootView, id);
      if (progressbarFile == null) {
        break missingId;
      }

      id = R.id.user_message;
      TextView userMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMessage == null) {
        break missingId;
      }

      // Only reached after six non-null lookups; the root cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new RvItemMessengerFileBinding((LinearLayout) rootView, fileNameTxt, iconDownloadFile,
          iconFile, linearFile, progressbarFile, userMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
