/*
 * Holds typed references to the views of the rv_item_echipta_event_person layout: a LinearLayout
 * root with two TextViews and a CircleImageView inside it. Both inflate overloads end in bind,
 * which finds each child by id, stops at the first one absent and throws a NullPointerException
 * naming it. Otherwise it builds the holder, so every public field is non-null once an instance
 * exists.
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

public final class RvItemEchiptaEventPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView personName;

  @NonNull
  public final CircleImageView personPhoto;

  @NonNull
  public final TextView personType;

  private RvItemEchiptaEventPersonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView personName, @NonNull CircleImageView personPhoto,
      @NonNull TextView personType) {
    this.rootView = rootView;
    this.personName = personName;
    this.personPhoto = personPhoto;
    this.personType = personType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaEventPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaEventPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it can supply layout parameters
    // without the view being added. Attaching happens in the branch below, and a true flag with a
    // null parent fails there at addView.
    View root = inflater.inflate(R.layout.rv_item_echipta_event_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaEventPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.person_photo;
      CircleImageView personPhoto = ViewBindings.findChildViewById(rootView, id);
      if (personPhoto == null) {
        break missingId;
      }

      id = R.id.person_type;
      TextView personType = ViewBindings.findChildViewById(rootView, id);
      if (personType == null) {
        break missingId;
      }

      return new RvItemEchiptaEventPersonBinding((LinearLayout) rootView, personName, personPhoto,
          personType);
    }
    // Only the break paths reach here, so id is the first lookup that failed: if person_photo and
    // person_type are both absent, only person_photo is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
