/*
 * Gives typed access to the two RecyclerViews of the accessible tariffs layout,
 * tariffConstructorList and tariffList. inflate creates the view tree and passes its root to bind.
 * bind resolves both lists by id and fails with a NullPointerException if either is absent.
 * Callers show getRoot and attach adapters through the public fields.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAccessibleTariffsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tariffConstructorList;

  @NonNull
  public final RecyclerView tariffList;

  private FragmentAccessibleTariffsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tariffConstructorList, @NonNull RecyclerView tariffList) {
    this.rootView = rootView;
    this.tariffConstructorList = tariffConstructorList;
    this.tariffList = tariffList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessibleTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the layout params written on the root in the layout
    // file have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessibleTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params. addView attaches the root when it
    // is asked for, so bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_accessible_tariffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessibleTariffsBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tariff_constructor_list;
      RecyclerView tariffConstructorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tariffConstructorList == null) {
        break missingId;
      }

      id = R.id.tariff_list;
      RecyclerView tariffList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tariffList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentAccessibleTariffsBinding((ConstraintLayout) rootView,
          tariffConstructorList, tariffList);
    }
    // id still holds the id whose lookup failed. For example, if tariff_constructor_list is found
    // but tariff_list is not, the break leaves id equal to R.id.tariff_list, and that resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
