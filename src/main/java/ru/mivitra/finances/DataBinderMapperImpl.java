/*
 * Maps the finances module's layout resources to their data binding classes and answers the
 * related lookups the data binding runtime asks of a mapper. A static table turns each known
 * layout resource id into a local number from 1 to 16; getDataBinder switches on that number,
 * checks the root view's tag against the expected layout tag string, and constructs the matching
 * binding implementation. getLayoutId runs the other way, from tag string to layout resource id,
 * through a separate string-keyed table, and convertBrIdToString turns BR ids into property names.
 * The tables are filled in static initialisers and only read by the code shown.
 * collectDependencies supplies one further mapper, the base adapters one.
 */
package ru.mivitra.finances;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.mivitra.finances.databinding.FinActivityFinancesBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentAuthBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentEmailPhoneSetupBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentFavoriteEditBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentFinancesBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentLicenseBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentPaymentConfirmBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentPaymentCreateBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentPaymentHistoryBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentPaymentQrCreateBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentPaymentResultBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentPincodeForgottenBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentPincodeSetupBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentSettingsBindingImpl;
import ru.mivitra.finances.databinding.FinFragmentWithListBindingImpl;
import ru.mivitra.finances.databinding.FinPaymentHistoryDateFilterChipBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder relies on that to tell an unknown layout from the first entry.
   */
  private static final int LAYOUT_FINACTIVITYFINANCES = 1;

  private static final int LAYOUT_FINFRAGMENTAUTH = 2;

  private static final int LAYOUT_FINFRAGMENTEMAILPHONESETUP = 3;

  private static final int LAYOUT_FINFRAGMENTFAVORITEEDIT = 4;

  private static final int LAYOUT_FINFRAGMENTFINANCES = 5;

  private static final int LAYOUT_FINFRAGMENTLICENSE = 6;

  private static final int LAYOUT_FINFRAGMENTPAYMENTCONFIRM = 7;

  private static final int LAYOUT_FINFRAGMENTPAYMENTCREATE = 8;

  private static final int LAYOUT_FINFRAGMENTPAYMENTHISTORY = 9;

  private static final int LAYOUT_FINFRAGMENTPAYMENTQRCREATE = 10;

  private static final int LAYOUT_FINFRAGMENTPAYMENTRESULT = 11;

  private static final int LAYOUT_FINFRAGMENTPINCODEFORGOTTEN = 12;

  private static final int LAYOUT_FINFRAGMENTPINCODESETUP = 13;

  private static final int LAYOUT_FINFRAGMENTSETTINGS = 14;

  private static final int LAYOUT_FINFRAGMENTWITHLIST = 15;

  private static final int LAYOUT_FINPAYMENTHISTORYDATEFILTERCHIP = 16;

  /**
   * Initial capacity 16 matches the sixteen entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Keys are layout resource ids from R; each value must be one of the LAYOUT_ constants and
    // have a case in getDataBinder, otherwise that layout falls through the switch and resolves to
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_activity_finances, LAYOUT_FINACTIVITYFINANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_auth, LAYOUT_FINFRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_email_phone_setup, LAYOUT_FINFRAGMENTEMAILPHONESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_favorite_edit, LAYOUT_FINFRAGMENTFAVORITEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_finances, LAYOUT_FINFRAGMENTFINANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_license, LAYOUT_FINFRAGMENTLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_payment_confirm, LAYOUT_FINFRAGMENTPAYMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_payment_create, LAYOUT_FINFRAGMENTPAYMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_payment_history, LAYOUT_FINFRAGMENTPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_payment_qr_create, LAYOUT_FINFRAGMENTPAYMENTQRCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_payment_result, LAYOUT_FINFRAGMENTPAYMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_pincode_forgotten, LAYOUT_FINFRAGMENTPINCODEFORGOTTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_pincode_setup, LAYOUT_FINFRAGMENTPINCODESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_settings, LAYOUT_FINFRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_fragment_with_list, LAYOUT_FINFRAGMENTWITHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fin_payment_history_date_filter_chip, LAYOUT_FINPAYMENTHISTORYDATEFILTERCHIP);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not one of this
   * module's sixteen layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fin_fragment_auth gives 2, while a resource id from another module gives
    // the default 0 and skips straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are not required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The layout id alone is not enough: the tag on the inflated root must also name the same
      // layout, compared as an exact string, or the case throws.
      switch(localizedLayoutId) {
        case  LAYOUT_FINACTIVITYFINANCES: {
          if ("layout/fin_activity_finances_0".equals(tag)) {
            return new FinActivityFinancesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_activity_finances is invalid. Received: " + tag);
        }
        // For local number 2 a root tagged layout/fin_fragment_auth_0 yields
        // FinFragmentAuthBindingImpl built with the given component; any other tag, even another
        // known layout's tag, throws IllegalArgumentException.
        case  LAYOUT_FINFRAGMENTAUTH: {
          if ("layout/fin_fragment_auth_0".equals(tag)) {
            return new FinFragmentAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTEMAILPHONESETUP: {
          if ("layout/fin_fragment_email_phone_setup_0".equals(tag)) {
            return new FinFragmentEmailPhoneSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_email_phone_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTFAVORITEEDIT: {
          if ("layout/fin_fragment_favorite_edit_0".equals(tag)) {
            return new FinFragmentFavoriteEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_favorite_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTFINANCES: {
          if ("layout/fin_fragment_finances_0".equals(tag)) {
            return new FinFragmentFinancesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_finances is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTLICENSE: {
          if ("layout/fin_fragment_license_0".equals(tag)) {
            return new FinFragmentLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_license is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTPAYMENTCONFIRM: {
          if ("layout/fin_fragment_payment_confirm_0".equals(tag)) {
            return new FinFragmentPaymentConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_payment_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTPAYMENTCREATE: {
          if ("layout/fin_fragment_payment_create_0".equals(tag)) {
            return new FinFragmentPaymentCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_payment_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTPAYMENTHISTORY: {
          if ("layout/fin_fragment_payment_history_0".equals(tag)) {
            return new FinFragmentPaymentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_payment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTPAYMENTQRCREATE: {
          if ("layout/fin_fragment_payment_qr_create_0".equals(tag)) {
            return new FinFragmentPaymentQrCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_payment_qr_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTPAYMENTRESULT: {
          if ("layout/fin_fragment_payment_result_0".equals(tag)) {
            return new FinFragmentPaymentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_payment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTPINCODEFORGOTTEN: {
          if ("layout/fin_fragment_pincode_forgotten_0".equals(tag)) {
            return new FinFragmentPincodeForgottenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_pincode_forgotten is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTPINCODESETUP: {
          if ("layout/fin_fragment_pincode_setup_0".equals(tag)) {
            return new FinFragmentPincodeSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_pincode_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTSETTINGS: {
          if ("layout/fin_fragment_settings_0".equals(tag)) {
            return new FinFragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FINFRAGMENTWITHLIST: {
          if ("layout/fin_fragment_with_list_0".equals(tag)) {
            return new FinFragmentWithListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_fragment_with_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FINPAYMENTHISTORYDATEFILTERCHIP: {
          if ("layout/fin_payment_history_date_filter_chip_0".equals(tag)) {
            return new FinPaymentHistoryDateFilterChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fin_payment_history_date_filter_chip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the
    // sixteen local numbers has a case that either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; for a known layout a missing tag throws here just as in
      // the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view is tagged also ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so a caller cannot tell
    // the two apart.
    if (tag == null) {
      return 0;
    }
    // Example: layout/fin_fragment_settings_0 yields R.layout.fin_fragment_settings; the lookup is
    // exact, so any other spelling or suffix misses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the auto-unboxing of the Integer into the int result.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 to 3, and that null is handed back
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call rather than cached in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested in its own class so the JVM fills the table only when convertBrIdToString first touches
   * it; keyed by BR id, with capacity 4 for the four entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(2, "onClickTask");
      sKeys.put(3, "text");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is the exact string one case compares
   * against, and each value is the layout resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that
   * same case. Like InnerBrLookup, it is filled on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/fin_activity_finances_0", R.layout.fin_activity_finances);
      sKeys.put("layout/fin_fragment_auth_0", R.layout.fin_fragment_auth);
      sKeys.put("layout/fin_fragment_email_phone_setup_0", R.layout.fin_fragment_email_phone_setup);
      sKeys.put("layout/fin_fragment_favorite_edit_0", R.layout.fin_fragment_favorite_edit);
      sKeys.put("layout/fin_fragment_finances_0", R.layout.fin_fragment_finances);
      sKeys.put("layout/fin_fragment_license_0", R.layout.fin_fragment_license);
      sKeys.put("layout/fin_fragment_payment_confirm_0", R.layout.fin_fragment_payment_confirm);
      sKeys.put("layout/fin_fragment_payment_create_0", R.layout.fin_fragment_payment_create);
      sKeys.put("layout/fin_fragment_payment_history_0", R.layout.fin_fragment_payment_history);
      sKeys.put("layout/fin_fragment_payment_qr_create_0", R.layout.fin_fragment_payment_qr_create);
      sKeys.put("layout/fin_fragment_payment_result_0", R.layout.fin_fragment_payment_result);
      sKeys.put("layout/fin_fragment_pincode_forgotten_0", R.layout.fin_fragment_pincode_forgotten);
      sKeys.put("layout/fin_fragment_pincode_setup_0", R.layout.fin_fragment_pincode_setup);
      sKeys.put("layout/fin_fragment_settings_0", R.layout.fin_fragment_settings);
      sKeys.put("layout/fin_fragment_with_list_0", R.layout.fin_fragment_with_list);
      sKeys.put("layout/fin_payment_history_date_filter_chip_0", R.layout.fin_payment_history_date_filter_chip);
    }
  }
}
