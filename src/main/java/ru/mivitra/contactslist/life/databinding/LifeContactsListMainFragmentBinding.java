/*
 * Binds the life_contacts_list_main_fragment layout to typed fields. Its LinearLayout root carries
 * two Chips, a ChipGroup, a divider View and a ViewPager. inflate builds the tree and always
 * passes it to bind, which checks the five ids in a fixed order. bind either returns a binding
 * with every field set or throws naming the first absent view.
 */
package ru.mivitra.contactslist.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.mivitra.contactslist.life.R;

public final class LifeContactsListMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip contactChipAll;

  @NonNull
  public final Chip contactChipLife;

  @NonNull
  public final ChipGroup contactFilterChips;

  @NonNull
  public final View contactslistMainDivider;

  @NonNull
  public final ViewPager contactslistMainViewpager;

  /**
   * Private, so instances exist only after bind has found all five views; every field is final and
   * set once.
   */
  private LifeContactsListMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Chip contactChipAll, @NonNull Chip contactChipLife,
      @NonNull ChipGroup contactFilterChips, @NonNull View contactslistMainDivider,
      @NonNull ViewPager contactslistMainViewpager) {
    this.rootView = rootView;
    this.contactChipAll = contactChipAll;
    this.contactChipLife = contactChipLife;
    this.contactFilterChips = contactFilterChips;
    this.contactslistMainDivider = contactslistMainDivider;
    this.contactslistMainViewpager = contactslistMainViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeContactsListMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeContactsListMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, which bind requires; attaching is
    // handled in the next step.
    View root = inflater.inflate(R.layout.life_contacts_list_main_fragment, parent, false);
    if (attachToParent) {
      // Runs only on request, and throws NullPointerException when parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeContactsListMainFragmentBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first missing view.
    int id;
    String missingId;
    // Checks run contactChipAll, contactChipLife, contactFilterChips, divider, then viewpager.
    // Example: if the chip group is absent, both chips are found, the block exits on the third
    // check, and the message ends in contactFilterChips.
    missingId: {
      id = R.id.contact_chip_all;
      // The generic lookup is cast to Chip on assignment, so any other view class under this id
      // throws ClassCastException before the null check.
      Chip contactChipAll = rootView.findViewById(id);
      if (contactChipAll == null) {
        missingId = "contactChipAll";
        break missingId;
      }

      id = R.id.contact_chip_life;
      Chip contactChipLife = rootView.findViewById(id);
      if (contactChipLife == null) {
        missingId = "contactChipLife";
        break missingId;
      }

      id = R.id.contact_filter_chips;
      ChipGroup contactFilterChips = rootView.findViewById(id);
      if (contactFilterChips == null) {
        missingId = "contactFilterChips";
        break missingId;
      }

      id = R.id.contactslist_main_divider;
      // Typed as plain View, so any class of view with this id satisfies the lookup.
      View contactslistMainDivider = rootView.findViewById(id);
      if (contactslistMainDivider == null) {
        missingId = "contactslistMainDivider";
        break missingId;
      }

      id = R.id.contactslist_main_viewpager;
      ViewPager contactslistMainViewpager = rootView.findViewById(id);
      if (contactslistMainViewpager == null) {
        missingId = "contactslistMainViewpager";
        break missingId;
      }

      // Built only after all five lookups succeed; the root must be a LinearLayout for the cast.
      return new LifeContactsListMainFragmentBinding((LinearLayout) rootView, contactChipAll,
          contactChipLife, contactFilterChips, contactslistMainDivider, contactslistMainViewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
