/*
 * Binds fin_activity_scanner, a ConstraintLayout screen holding a close ImageView, two TextViews,
 * an inner ConstraintLayout and a DecoratedBarcodeView from the ZXing Android Embedded library.
 * inflate creates the view tree and passes it to bind. bind fetches each child by id in
 * declaration order and fails with a NullPointerException naming the first missing field.
 * Otherwise it returns a binding whose fields are all non-null.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ru.mivitra.finances.R;

public final class FinActivityScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView textView;

  /**
   * The scanner view is only looked up here; this binding does not start or pause decoding.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private FinActivityScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView header, @NonNull ConstraintLayout relativeLayout2,
      @NonNull TextView textView, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.close = close;
    this.header = header;
    this.relativeLayout2 = relativeLayout2;
    this.textView = textView;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; the attach flag is handled
    // below.
    View root = inflater.inflate(R.layout.fin_activity_scanner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinActivityScannerBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Breaking out of this labeled block means one lookup failed; falling through to the return
    // means all five succeeded.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        missingId = "close";
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        missingId = "header";
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        missingId = "relativeLayout2";
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = rootView.findViewById(id);
      if (zxingBarcodeScanner == null) {
        missingId = "zxingBarcodeScanner";
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast fails.
      return new FinActivityScannerBinding((ConstraintLayout) rootView, close, header,
          relativeLayout2, textView, zxingBarcodeScanner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
