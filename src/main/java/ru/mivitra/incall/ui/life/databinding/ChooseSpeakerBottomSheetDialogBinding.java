/*
 * View binding for the choose_speaker_bottom_sheet_dialog layout. It gives typed references to
 * three speaker rows (bluetooth, loud and phone), each with a menu layout, an icon, a title and a
 * selected-mark image. Both inflate overloads lead to bind. bind looks up each id in a fixed order
 * and either builds the binding or throws NullPointerException naming the first field it could not
 * find.
 */
package ru.mivitra.incall.ui.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.incall.ui.life.R;

/**
 * Instances come only from bind, after every lookup has succeeded, so each public field is set to
 * a real view.
 */
public final class ChooseSpeakerBottomSheetDialogBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each speaker row repeats the same pattern of fields: a RelativeLayout menu, an icon ImageView,
   * a title TextView and a selected-mark ImageView.
   */
  @NonNull
  public final ImageView bluetoothSpeakerSelected;

  @NonNull
  public final TextView bluetoothSpeakerTitle;

  @NonNull
  public final ImageView icBottomSheetBluetoothSpeaker;

  @NonNull
  public final ImageView icBottomSheetLoudSpeaker;

  @NonNull
  public final ImageView icBottomSheetPhoneSpeaker;

  @NonNull
  public final ImageView loudSpeakerSelected;

  @NonNull
  public final TextView loudSpeakerTitle;

  @NonNull
  public final RelativeLayout menuBluetoothSpeaker;

  @NonNull
  public final RelativeLayout menuLoudSpeaker;

  @NonNull
  public final RelativeLayout menuPhoneSpeaker;

  @NonNull
  public final ImageView phoneSpeakerSelected;

  @NonNull
  public final TextView phoneSpeakerTitle;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ChooseSpeakerBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bluetoothSpeakerSelected, @NonNull TextView bluetoothSpeakerTitle,
      @NonNull ImageView icBottomSheetBluetoothSpeaker,
      @NonNull ImageView icBottomSheetLoudSpeaker, @NonNull ImageView icBottomSheetPhoneSpeaker,
      @NonNull ImageView loudSpeakerSelected, @NonNull TextView loudSpeakerTitle,
      @NonNull RelativeLayout menuBluetoothSpeaker, @NonNull RelativeLayout menuLoudSpeaker,
      @NonNull RelativeLayout menuPhoneSpeaker, @NonNull ImageView phoneSpeakerSelected,
      @NonNull TextView phoneSpeakerTitle) {
    this.rootView = rootView;
    this.bluetoothSpeakerSelected = bluetoothSpeakerSelected;
    this.bluetoothSpeakerTitle = bluetoothSpeakerTitle;
    this.icBottomSheetBluetoothSpeaker = icBottomSheetBluetoothSpeaker;
    this.icBottomSheetLoudSpeaker = icBottomSheetLoudSpeaker;
    this.icBottomSheetPhoneSpeaker = icBottomSheetPhoneSpeaker;
    this.loudSpeakerSelected = loudSpeakerSelected;
    this.loudSpeakerTitle = loudSpeakerTitle;
    this.menuBluetoothSpeaker = menuBluetoothSpeaker;
    this.menuLoudSpeaker = menuLoudSpeaker;
    this.menuPhoneSpeaker = menuPhoneSpeaker;
    this.phoneSpeakerSelected = phoneSpeakerSelected;
    this.phoneSpeakerTitle = phoneSpeakerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the root's layout_ attributes get
   * no parent to be applied against.
   */
  @NonNull
  public static ChooseSpeakerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseSpeakerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand when needed, so the returned
    // root is the layout itself and not the parent. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.choose_speaker_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseSpeakerBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingView;
    // Each failed lookup breaks out of this labeled block with missingView holding that field's
    // name and lands on the throw, while full success returns from inside. Example: if
    // loud_speaker_selected is absent, the five earlier lookups succeed and the message ends with
    // "loudSpeakerSelected".
    missingId: {
      // The name is set before each lookup so the throw reports the view that was being searched
      // for.
      missingView = "bluetoothSpeakerSelected";
      ImageView bluetoothSpeakerSelected = rootView.findViewById(R.id.bluetooth_speaker_selected);
      if (bluetoothSpeakerSelected == null) {
        break missingId;
      }

      missingView = "bluetoothSpeakerTitle";
      TextView bluetoothSpeakerTitle = rootView.findViewById(R.id.bluetooth_speaker_title);
      if (bluetoothSpeakerTitle == null) {
        break missingId;
      }

      missingView = "icBottomSheetBluetoothSpeaker";
      // findViewById casts to the declared type, so a view with this id of a different class
      // throws ClassCastException rather than hitting the missing-view path.
      ImageView icBottomSheetBluetoothSpeaker = rootView.findViewById(R.id.ic_bottom_sheet_bluetooth_speaker);
      if (icBottomSheetBluetoothSpeaker == null) {
        break missingId;
      }

      missingView = "icBottomSheetLoudSpeaker";
      ImageView icBottomSheetLoudSpeaker = rootView.findViewById(R.id.ic_bottom_sheet_loud_speaker);
      if (icBottomSheetLoudSpeaker == null) {
        break missingId;
      }

      missingView = "icBottomSheetPhoneSpeaker";
      ImageView icBottomSheetPhoneSpeaker = rootView.findViewById(R.id.ic_bottom_sheet_phone_speaker);
      if (icBottomSheetPhoneSpeaker == null) {
        break missingId;
      }

      missingView = "loudSpeakerSelected";
      ImageView loudSpeakerSelected = rootView.findViewById(R.id.loud_speaker_selected);
      if (loudSpeakerSelected == null) {
        break missingId;
      }

      missingView = "loudSpeakerTitle";
      TextView loudSpeakerTitle = rootView.findViewById(R.id.loud_speaker_title);
      if (loudSpeakerTitle == null) {
        break missingId;
      }

      missingView = "menuBluetoothSpeaker";
      RelativeLayout menuBluetoothSpeaker = rootView.findViewById(R.id.menu_bluetooth_speaker);
      if (menuBluetoothSpeaker == null) {
        break missingId;
      }

      missingView = "menuLoudSpeaker";
      RelativeLayout menuLoudSpeaker = rootView.findViewById(R.id.menu_loud_speaker);
      if (menuLoudSpeaker == null) {
        break missingId;
      }

      missingView = "menuPhoneSpeaker";
      RelativeLayout menuPhoneSpeaker = rootView.findViewById(R.id.menu_phone_speaker);
      if (menuPhoneSpeaker == null) {
        break missingId;
      }

      missingView = "phoneSpeakerSelected";
      ImageView phoneSpeakerSelected = rootView.findViewById(R.id.phone_speaker_selected);
      if (phoneSpeakerSelected == null) {
        break missingId;
      }

      missingView = "phoneSpeakerTitle";
      TextView phoneSpeakerTitle = rootView.findViewById(R.id.phone_speaker_title);
      if (phoneSpeakerTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new ChooseSpeakerBottomSheetDialogBinding((ConstraintLayout) rootView,
          bluetoothSpeakerSelected, bluetoothSpeakerTitle, icBottomSheetBluetoothSpeaker,
          icBottomSheetLoudSpeaker, icBottomSheetPhoneSpeaker, loudSpeakerSelected,
          loudSpeakerTitle, menuBluetoothSpeaker, menuLoudSpeaker, menuPhoneSpeaker,
          phoneSpeakerSelected, phoneSpeakerTitle);
    }
    // Reached only through a break, with missingView naming the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
