/*
 * Maps Android layout resource ids and their root-view tag strings to data binding objects for 43
 * layouts, and maps numeric binding variable ids back to their names. getDataBinder turns the
 * resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, reads the view's tag,
 * switches on the constant, and builds the matching binding class only when the tag equals that
 * layout's expected string. getLayoutId goes the other way, from tag string to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. All three
 * tables are static, filled once during class initialisation and only read afterwards, so they
 * must stay in step: each layout needs a constant, a resource-id entry, a switch case and a tag
 * entry.
 */
package ru.mivitra.personal_cabinet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.mivitra.personal_cabinet.databinding.MlpcActivityMainBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcBonusesExpendRowBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcBonusesLastActivationsRowBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowWithDataBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcExpendBonusesCategoryRowWithDataBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesActivateBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesExpendBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesExpendListBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesLastActivationsBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentDetailedDescriptionBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentDetailedDescriptionStaticBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentExpensesChartBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentExpensesReplenishmentsBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentExpensesReplenishmentsRowBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentExpensesReplenishmentsRowGroupBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentGeneralBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentMyTariffBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageActionBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageCategoriesBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageDeactivateBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageListBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackagesBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackagesPackageRemainderHeaderBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackagesPackageRemainderRowBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentReplenishmentsBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentServiceActionBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentServiceListBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentServicesBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentSupportBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentTariffActionBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentTariffsBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowHeaderBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowVertSpace15xBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcReportTypeBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcRowButtonLeftRight2xBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcRowButtonLeftRight3xBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithValueBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithValueClickableFalseBindingImpl;
import ru.mivitra.personal_cabinet.databinding.MlpcServicesOptionRowBindingImpl;

/**
 * Implements the abstract queries of the androidx DataBinderMapper for this package's layouts. Its
 * state is only static tables, so every instance answers the same way. collectDependencies hands
 * one further mapper back to the caller.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants run without gaps from 1 to 43, and none is 0. The gap at 0 matters because
   * SparseIntArray.get returns 0 for an unknown key, and getDataBinder treats 0 as "not one of
   * ours". Each value must be unique and have exactly one case in the switch of the single-view
   * getDataBinder.
   */
  private static final int LAYOUT_MLPCACTIVITYMAIN = 1;

  private static final int LAYOUT_MLPCBONUSESEXPENDROW = 2;

  private static final int LAYOUT_MLPCBONUSESLASTACTIVATIONSROW = 3;

  private static final int LAYOUT_MLPCCATEGORYROW = 4;

  private static final int LAYOUT_MLPCCATEGORYROWWITHDATA = 5;

  private static final int LAYOUT_MLPCEXPENDBONUSESCATEGORYROWWITHDATA = 6;

  private static final int LAYOUT_MLPCFRAGMENTBONUSES = 7;

  private static final int LAYOUT_MLPCFRAGMENTBONUSESACTIVATE = 8;

  private static final int LAYOUT_MLPCFRAGMENTBONUSESEXPEND = 9;

  private static final int LAYOUT_MLPCFRAGMENTBONUSESEXPENDLIST = 10;

  private static final int LAYOUT_MLPCFRAGMENTBONUSESLASTACTIVATIONS = 11;

  private static final int LAYOUT_MLPCFRAGMENTDETAILEDDESCRIPTION = 12;

  private static final int LAYOUT_MLPCFRAGMENTDETAILEDDESCRIPTIONSTATIC = 13;

  private static final int LAYOUT_MLPCFRAGMENTEXPENSESCHART = 14;

  private static final int LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTS = 15;

  private static final int LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTSROW = 16;

  private static final int LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTSROWGROUP = 17;

  private static final int LAYOUT_MLPCFRAGMENTGENERAL = 18;

  private static final int LAYOUT_MLPCFRAGMENTMYTARIFF = 19;

  private static final int LAYOUT_MLPCFRAGMENTPACKAGEACTION = 20;

  private static final int LAYOUT_MLPCFRAGMENTPACKAGECATEGORIES = 21;

  private static final int LAYOUT_MLPCFRAGMENTPACKAGEDEACTIVATE = 22;

  private static final int LAYOUT_MLPCFRAGMENTPACKAGELIST = 23;

  private static final int LAYOUT_MLPCFRAGMENTPACKAGES = 24;

  private static final int LAYOUT_MLPCFRAGMENTPACKAGESPACKAGEREMAINDERHEADER = 25;

  private static final int LAYOUT_MLPCFRAGMENTPACKAGESPACKAGEREMAINDERROW = 26;

  private static final int LAYOUT_MLPCFRAGMENTREPLENISHMENTS = 27;

  private static final int LAYOUT_MLPCFRAGMENTSERVICEACTION = 28;

  private static final int LAYOUT_MLPCFRAGMENTSERVICELIST = 29;

  private static final int LAYOUT_MLPCFRAGMENTSERVICES = 30;

  private static final int LAYOUT_MLPCFRAGMENTSUPPORT = 31;

  private static final int LAYOUT_MLPCFRAGMENTTARIFFACTION = 32;

  private static final int LAYOUT_MLPCFRAGMENTTARIFFS = 33;

  private static final int LAYOUT_MLPCOPTIONROW = 34;

  private static final int LAYOUT_MLPCOPTIONROWHEADER = 35;

  private static final int LAYOUT_MLPCOPTIONROWVERTSPACE15X = 36;

  private static final int LAYOUT_MLPCREPORTTYPE = 37;

  private static final int LAYOUT_MLPCROWBUTTONLEFTRIGHT2X = 38;

  private static final int LAYOUT_MLPCROWBUTTONLEFTRIGHT3X = 39;

  private static final int LAYOUT_MLPCROWBUTTONWITHARROWIC = 40;

  private static final int LAYOUT_MLPCROWBUTTONWITHVALUE = 41;

  private static final int LAYOUT_MLPCROWBUTTONWITHVALUECLICKABLEFALSE = 42;

  /**
   * 43 is the highest constant and also the number of layouts, which is why both the resource-id
   * table and InnerLayoutIdLookup are sized 43.
   */
  private static final int LAYOUT_MLPCSERVICESOPTIONROW = 43;

  /**
   * Keyed by the R.layout resource id, valued by the local constant above. A capacity of 43 holds
   * every entry without growing. A lookup of any other resource id yields 0, which makes
   * getDataBinder return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Runs once, when the class is initialised and before any instance method can read the table.
    // SparseIntArray keeps its keys sorted and searches them by bisection, so the order of these
    // puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_activity_main, LAYOUT_MLPCACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_bonuses_expend_row, LAYOUT_MLPCBONUSESEXPENDROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_bonuses_last_activations_row, LAYOUT_MLPCBONUSESLASTACTIVATIONSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_category_row, LAYOUT_MLPCCATEGORYROW);
        // mlpc_category_row_with_data gets its own constant, 5, distinct from mlpc_category_row's
        // 4. Sharing a resource id prefix in the name has no effect on the lookup, which uses the
        // numeric resource id only.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_category_row_with_data, LAYOUT_MLPCCATEGORYROWWITHDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_expend_bonuses_category_row_with_data, LAYOUT_MLPCEXPENDBONUSESCATEGORYROWWITHDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_bonuses, LAYOUT_MLPCFRAGMENTBONUSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_bonuses_activate, LAYOUT_MLPCFRAGMENTBONUSESACTIVATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_bonuses_expend, LAYOUT_MLPCFRAGMENTBONUSESEXPEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_bonuses_expend_list, LAYOUT_MLPCFRAGMENTBONUSESEXPENDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_bonuses_last_activations, LAYOUT_MLPCFRAGMENTBONUSESLASTACTIVATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_detailed_description, LAYOUT_MLPCFRAGMENTDETAILEDDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_detailed_description_static, LAYOUT_MLPCFRAGMENTDETAILEDDESCRIPTIONSTATIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_expenses_chart, LAYOUT_MLPCFRAGMENTEXPENSESCHART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_expenses_replenishments, LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_expenses_replenishments_row, LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_expenses_replenishments_row_group, LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTSROWGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_general, LAYOUT_MLPCFRAGMENTGENERAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_my_tariff, LAYOUT_MLPCFRAGMENTMYTARIFF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_package_action, LAYOUT_MLPCFRAGMENTPACKAGEACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_package_categories, LAYOUT_MLPCFRAGMENTPACKAGECATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_package_deactivate, LAYOUT_MLPCFRAGMENTPACKAGEDEACTIVATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_package_list, LAYOUT_MLPCFRAGMENTPACKAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_packages, LAYOUT_MLPCFRAGMENTPACKAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_packages_package_remainder_header, LAYOUT_MLPCFRAGMENTPACKAGESPACKAGEREMAINDERHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_packages_package_remainder_row, LAYOUT_MLPCFRAGMENTPACKAGESPACKAGEREMAINDERROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_replenishments, LAYOUT_MLPCFRAGMENTREPLENISHMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_service_action, LAYOUT_MLPCFRAGMENTSERVICEACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_service_list, LAYOUT_MLPCFRAGMENTSERVICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_services, LAYOUT_MLPCFRAGMENTSERVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_support, LAYOUT_MLPCFRAGMENTSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_tariff_action, LAYOUT_MLPCFRAGMENTTARIFFACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_fragment_tariffs, LAYOUT_MLPCFRAGMENTTARIFFS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_option_row, LAYOUT_MLPCOPTIONROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_option_row_header, LAYOUT_MLPCOPTIONROWHEADER);
        // Each put pairs one R.layout id with the constant of the same layout. Pairing a resource
        // id with another layout's constant would send its views to the wrong case, where the tag
        // check would then throw IllegalArgumentException.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_option_row_vert_space_15x, LAYOUT_MLPCOPTIONROWVERTSPACE15X);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_report_type, LAYOUT_MLPCREPORTTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_row_button_left_right_2x, LAYOUT_MLPCROWBUTTONLEFTRIGHT2X);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_row_button_left_right_3x, LAYOUT_MLPCROWBUTTONLEFTRIGHT3X);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_row_button_with_arrow_ic, LAYOUT_MLPCROWBUTTONWITHARROWIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_row_button_with_value, LAYOUT_MLPCROWBUTTONWITHVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_row_button_with_value_clickable_false, LAYOUT_MLPCROWBUTTONWITHVALUECLICKABLEFALSE);
        // Last entry, 43 in all. A layout whose resource id is not put here is treated as unknown,
        // and getDataBinder returns null for it even if a switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlpc_services_option_row, LAYOUT_MLPCSERVICESOPTIONROW);
  }

  /**
   * Builds the binding for one root view. An unknown resource id returns null without reading the
   * tag. A known id with a null tag throws RuntimeException, and a tag that differs from the
   * expected string throws IllegalArgumentException. For example, R.layout.mlpc_option_row looks
   * up to 34, the case for that constant compares the tag with "layout/mlpc_option_row_0", and on
   * a match a new MlpcOptionRowBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Turns the large resource id into the dense range 1 to 43 so the switch can branch on a small
    // int. Any id absent from the table comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts from this table pass. For anything else the method falls through to the final
    // null, leaving the caller free to consult another mapper.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only. Matching later uses String.equals on a literal,
      // so a tag that is not a String never matches and ends in IllegalArgumentException rather
      // than a ClassCastException.
      final Object tag = view.getTag();
      // The null check runs before the switch, so every case below can build its error message
      // from the tag without a separate null test.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every case either returns a binding or throws, so the method
      // leaves the switch only for a positive constant that has no case, and none of 1 to 43 lacks
      // one.
      switch(localizedLayoutId) {
        case  LAYOUT_MLPCACTIVITYMAIN: {
          // The literal here must be identical to this layout's key in InnerLayoutIdLookup;
          // otherwise getLayoutId would yield a resource id whose tag this check rejects. Calling
          // equals on the literal keeps the comparison independent of the tag's class.
          if ("layout/mlpc_activity_main_0".equals(tag)) {
            // The component and view are passed on unchanged. What the binding does with them is
            // up to its own class.
            return new MlpcActivityMainBindingImpl(component, view);
          }
          // The message concatenates the tag, so its toString output shows the value that failed
          // to match.
          throw new IllegalArgumentException("The tag for mlpc_activity_main is invalid. Received: " + tag);
        }
        // The same pattern repeats in each case below: one exact tag literal, one binding class,
        // one error message naming the layout.
        case  LAYOUT_MLPCBONUSESEXPENDROW: {
          if ("layout/mlpc_bonuses_expend_row_0".equals(tag)) {
            return new MlpcBonusesExpendRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_bonuses_expend_row is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCBONUSESLASTACTIVATIONSROW: {
          if ("layout/mlpc_bonuses_last_activations_row_0".equals(tag)) {
            return new MlpcBonusesLastActivationsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_bonuses_last_activations_row is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCCATEGORYROW: {
          if ("layout/mlpc_category_row_0".equals(tag)) {
            return new MlpcCategoryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_category_row is invalid. Received: " + tag);
        }
        // Matching is exact, not by prefix. A view tagged "layout/mlpc_category_row_0" that
        // arrives with the resource id of mlpc_category_row_with_data reaches this case, fails
        // equals and throws. It is never mistaken for the shorter layout.
        case  LAYOUT_MLPCCATEGORYROWWITHDATA: {
          if ("layout/mlpc_category_row_with_data_0".equals(tag)) {
            return new MlpcCategoryRowWithDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_category_row_with_data is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCEXPENDBONUSESCATEGORYROWWITHDATA: {
          if ("layout/mlpc_expend_bonuses_category_row_with_data_0".equals(tag)) {
            return new MlpcExpendBonusesCategoryRowWithDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_expend_bonuses_category_row_with_data is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTBONUSES: {
          if ("layout/mlpc_fragment_bonuses_0".equals(tag)) {
            return new MlpcFragmentBonusesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_bonuses is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTBONUSESACTIVATE: {
          if ("layout/mlpc_fragment_bonuses_activate_0".equals(tag)) {
            return new MlpcFragmentBonusesActivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_bonuses_activate is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTBONUSESEXPEND: {
          if ("layout/mlpc_fragment_bonuses_expend_0".equals(tag)) {
            return new MlpcFragmentBonusesExpendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_bonuses_expend is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTBONUSESEXPENDLIST: {
          if ("layout/mlpc_fragment_bonuses_expend_list_0".equals(tag)) {
            return new MlpcFragmentBonusesExpendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_bonuses_expend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTBONUSESLASTACTIVATIONS: {
          if ("layout/mlpc_fragment_bonuses_last_activations_0".equals(tag)) {
            return new MlpcFragmentBonusesLastActivationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_bonuses_last_activations is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTDETAILEDDESCRIPTION: {
          if ("layout/mlpc_fragment_detailed_description_0".equals(tag)) {
            return new MlpcFragmentDetailedDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_detailed_description is invalid. Received: " + tag);
        }
        // As with the category rows, "_static" makes this a separate tag. The tag
        // "layout/mlpc_fragment_detailed_description_0" is accepted only in the case for constant
        // 12, never here for 13.
        case  LAYOUT_MLPCFRAGMENTDETAILEDDESCRIPTIONSTATIC: {
          if ("layout/mlpc_fragment_detailed_description_static_0".equals(tag)) {
            return new MlpcFragmentDetailedDescriptionStaticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_detailed_description_static is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTEXPENSESCHART: {
          if ("layout/mlpc_fragment_expenses_chart_0".equals(tag)) {
            return new MlpcFragmentExpensesChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_expenses_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTS: {
          if ("layout/mlpc_fragment_expenses_replenishments_0".equals(tag)) {
            return new MlpcFragmentExpensesReplenishmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_expenses_replenishments is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTSROW: {
          if ("layout/mlpc_fragment_expenses_replenishments_row_0".equals(tag)) {
            return new MlpcFragmentExpensesReplenishmentsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_expenses_replenishments_row is invalid. Received: " + tag);
        }
        // The row group and the row above it differ only by the "_group" suffix, and each case
        // accepts only its own full string.
        case  LAYOUT_MLPCFRAGMENTEXPENSESREPLENISHMENTSROWGROUP: {
          if ("layout/mlpc_fragment_expenses_replenishments_row_group_0".equals(tag)) {
            return new MlpcFragmentExpensesReplenishmentsRowGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_expenses_replenishments_row_group is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTGENERAL: {
          if ("layout/mlpc_fragment_general_0".equals(tag)) {
            return new MlpcFragmentGeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_general is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTMYTARIFF: {
          if ("layout/mlpc_fragment_my_tariff_0".equals(tag)) {
            return new MlpcFragmentMyTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_my_tariff is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTPACKAGEACTION: {
          if ("layout/mlpc_fragment_package_action_0".equals(tag)) {
            return new MlpcFragmentPackageActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_package_action is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTPACKAGECATEGORIES: {
          if ("layout/mlpc_fragment_package_categories_0".equals(tag)) {
            return new MlpcFragmentPackageCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_package_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTPACKAGEDEACTIVATE: {
          if ("layout/mlpc_fragment_package_deactivate_0".equals(tag)) {
            return new MlpcFragmentPackageDeactivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_package_deactivate is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTPACKAGELIST: {
          if ("layout/mlpc_fragment_package_list_0".equals(tag)) {
            return new MlpcFragmentPackageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_package_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTPACKAGES: {
          if ("layout/mlpc_fragment_packages_0".equals(tag)) {
            return new MlpcFragmentPackagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_packages is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTPACKAGESPACKAGEREMAINDERHEADER: {
          if ("layout/mlpc_fragment_packages_package_remainder_header_0".equals(tag)) {
            return new MlpcFragmentPackagesPackageRemainderHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_packages_package_remainder_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTPACKAGESPACKAGEREMAINDERROW: {
          if ("layout/mlpc_fragment_packages_package_remainder_row_0".equals(tag)) {
            return new MlpcFragmentPackagesPackageRemainderRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_packages_package_remainder_row is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTREPLENISHMENTS: {
          if ("layout/mlpc_fragment_replenishments_0".equals(tag)) {
            return new MlpcFragmentReplenishmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_replenishments is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTSERVICEACTION: {
          if ("layout/mlpc_fragment_service_action_0".equals(tag)) {
            return new MlpcFragmentServiceActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_service_action is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTSERVICELIST: {
          if ("layout/mlpc_fragment_service_list_0".equals(tag)) {
            return new MlpcFragmentServiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTSERVICES: {
          if ("layout/mlpc_fragment_services_0".equals(tag)) {
            return new MlpcFragmentServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_services is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTSUPPORT: {
          if ("layout/mlpc_fragment_support_0".equals(tag)) {
            return new MlpcFragmentSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_support is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTTARIFFACTION: {
          if ("layout/mlpc_fragment_tariff_action_0".equals(tag)) {
            return new MlpcFragmentTariffActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_tariff_action is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCFRAGMENTTARIFFS: {
          if ("layout/mlpc_fragment_tariffs_0".equals(tag)) {
            return new MlpcFragmentTariffsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_fragment_tariffs is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCOPTIONROW: {
          if ("layout/mlpc_option_row_0".equals(tag)) {
            return new MlpcOptionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_option_row is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCOPTIONROWHEADER: {
          if ("layout/mlpc_option_row_header_0".equals(tag)) {
            return new MlpcOptionRowHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_option_row_header is invalid. Received: " + tag);
        }
        // The tag spelling, including "15x", must match InnerLayoutIdLookup character for
        // character, because both sides are compared with String.equals or HashMap hashing.
        case  LAYOUT_MLPCOPTIONROWVERTSPACE15X: {
          if ("layout/mlpc_option_row_vert_space_15x_0".equals(tag)) {
            return new MlpcOptionRowVertSpace15xBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_option_row_vert_space_15x is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCREPORTTYPE: {
          if ("layout/mlpc_report_type_0".equals(tag)) {
            return new MlpcReportTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_report_type is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCROWBUTTONLEFTRIGHT2X: {
          if ("layout/mlpc_row_button_left_right_2x_0".equals(tag)) {
            return new MlpcRowButtonLeftRight2xBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_row_button_left_right_2x is invalid. Received: " + tag);
        }
        // The 2x and 3x variants are distinct layouts with their own constants, 38 and 39. A view
        // tagged for one and passed with the other's resource id throws.
        case  LAYOUT_MLPCROWBUTTONLEFTRIGHT3X: {
          if ("layout/mlpc_row_button_left_right_3x_0".equals(tag)) {
            return new MlpcRowButtonLeftRight3xBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_row_button_left_right_3x is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCROWBUTTONWITHARROWIC: {
          if ("layout/mlpc_row_button_with_arrow_ic_0".equals(tag)) {
            return new MlpcRowButtonWithArrowIcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_row_button_with_arrow_ic is invalid. Received: " + tag);
        }
        case  LAYOUT_MLPCROWBUTTONWITHVALUE: {
          if ("layout/mlpc_row_button_with_value_0".equals(tag)) {
            return new MlpcRowButtonWithValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_row_button_with_value is invalid. Received: " + tag);
        }
        // The tag for this layout begins with the full tag text of mlpc_row_button_with_value,
        // minus that tag's "_0" suffix. Exact equality still keeps the two cases apart.
        case  LAYOUT_MLPCROWBUTTONWITHVALUECLICKABLEFALSE: {
          if ("layout/mlpc_row_button_with_value_clickable_false_0".equals(tag)) {
            return new MlpcRowButtonWithValueClickableFalseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_row_button_with_value_clickable_false is invalid. Received: " + tag);
        }
        // Last case, for constant 43. A new layout needs a case added alongside its constant, its
        // resource-id put and its tag entry.
        case  LAYOUT_MLPCSERVICESOPTIONROW: {
          if ("layout/mlpc_services_option_row_0".equals(tag)) {
            return new MlpcServicesOptionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mlpc_services_option_row is invalid. Received: " + tag);
        }
      }
    }
    // With the current tables this is reached only when the resource-id lookup returned 0, since
    // every known constant returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. It returns null for a null or empty
   * array and for unknown resource ids. For a known resource id it throws on a null first tag.
   * Otherwise it falls through to null, because the switch below lists no layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] below cannot throw ArrayIndexOutOfBoundsException or
    // NullPointerException on the array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no layouts, so control always leaves it and reaches the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Resolves a tag string to its R.layout id, with 0 meaning unknown, the same sentinel
   * getDataBinder uses. For example, "layout/mlpc_report_type_0" yields R.layout.mlpc_report_type,
   * while "layout/mlpc_report_type_1" or any other string yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 early for null. HashMap.get(null) would also give null here, because no null key
    // is ever put, so the result is the same either way.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first access to InnerLayoutIdLookup, so its table is built on the first
    // call to this method rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an absent key is turned into 0
    // before the implicit conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id, or null when the id has no entry. For example, 78
   * gives "viewModel", 0 gives "_all", and 79 or -1 give null. No default is substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initialises InnerBrLookup and fills its 79 entries. Later calls only
    // read the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list holding one new mapper on each call, sized 1 for exactly that element.
   * The caller owns the list, and changing it does not affect this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper shares the simple name
    // DataBinderMapperImpl with this class, and the unqualified name would construct this class
    // instead.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names for binding variable ids 0 to 78 without gaps. Apart from "_all" at 0, the
   * names are in ascending character order with their ids. Being a nested class, it is initialised
   * only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 79 equals the entry count, so the puts below fill the SparseArray without
     * growing it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(79);

    static {
      // Id 0 is the only name that starts with an underscore. It sorts before every lowercase name
      // because '_' has a lower character code than 'a'.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionIsExecuted");
      sKeys.put(2, "activateIsExecuted");
      sKeys.put(3, "activateServiceIsExecuted");
      sKeys.put(4, "activated");
      sKeys.put(5, "activityViewModel");
      sKeys.put(6, "allEntriesFromDB");
      sKeys.put(7, "allEntriesFromNet");
      sKeys.put(8, "allPackageItemsFromDB");
      sKeys.put(9, "allPackages");
      sKeys.put(10, "allServices");
      sKeys.put(11, "allServicesItemsFromDB");
      sKeys.put(12, "allTariffItemsFromDB");
      sKeys.put(13, "allTariffs");
      sKeys.put(14, "balance");
      sKeys.put(15, "balanceIsRefreshing");
      sKeys.put(16, "binder");
      sKeys.put(17, "bonusPacksIdEnableVer");
      sKeys.put(18, "bonuses");
      sKeys.put(19, "changeTariffIsExecuted");
      sKeys.put(20, "currentTariffPlan");
      sKeys.put(21, "deactivateIsExecuted");
      sKeys.put(22, "deactivateServiceIsExecuted");
      sKeys.put(23, "deactivated");
      sKeys.put(24, "detailedDescription");
      sKeys.put(25, "dialogMessage");
      sKeys.put(26, "emptyList");
      sKeys.put(27, "entries");
      sKeys.put(28, "errorGettingData");
      sKeys.put(29, "expanded");
      sKeys.put(30, "expensesGroups");
      sKeys.put(31, "imageSrc");
      sKeys.put(32, "isLoading");
      sKeys.put(33, "isSelected");
      sKeys.put(34, "linkToAppealIsRequesting");
      sKeys.put(35, "loyaltyProgramBonuses");
      sKeys.put(36, "loyaltyProgramBonusesIsRefreshing");
      sKeys.put(37, "monthAmountOffset");
      sKeys.put(38, "monthYearStr");
      sKeys.put(39, "navigationController");
      sKeys.put(40, "onClickTask");
      sKeys.put(41, "onClickTaskToLeft");
      sKeys.put(42, "onClickTaskToRight");
      sKeys.put(43, "pack");
      sKeys.put(44, "packageListRecyclerViewAdapter");
      sKeys.put(45, "packagePacksIdTypeId");
      sKeys.put(46, "packagesForDeactivate");
      sKeys.put(47, "packagesForUpdateAcceptable");
      sKeys.put(48, "packagesRecyclerViewAdapter");
      sKeys.put(49, "period");
      // "rExpensesGroups" sits before "refreshing" because uppercase 'E' has a lower character
      // code than lowercase 'e'.
      sKeys.put(50, "rExpensesGroups");
      sKeys.put(51, "refreshing");
      sKeys.put(52, "replenishments");
      sKeys.put(53, "reportType");
      sKeys.put(54, "searchAction");
      sKeys.put(55, "serviceActivated");
      sKeys.put(56, "serviceDeactivated");
      sKeys.put(57, "servicePacksIdStatus");
      sKeys.put(58, "servicePacksIdVer");
      sKeys.put(59, "snackbarMessage");
      sKeys.put(60, "status");
      sKeys.put(61, "subtitle");
      sKeys.put(62, "supportNavProxy");
      sKeys.put(63, "tabPosition");
      sKeys.put(64, "tariffChanged");
      sKeys.put(65, "tariffPacksIdVer");
      sKeys.put(66, "tariffPlan");
      sKeys.put(67, "tariffsRecyclerViewAdapter");
      sKeys.put(68, "text");
      sKeys.put(69, "textAmountSrc");
      sKeys.put(70, "textSrc");
      sKeys.put(71, "title");
      sKeys.put(72, "toastMessage");
      sKeys.put(73, "total");
      sKeys.put(74, "totalAmountMonth");
      sKeys.put(75, "totalExpenses");
      sKeys.put(76, "value");
      sKeys.put(77, "version");
      // 78 is the highest id. Any larger id, or any negative one, has no entry and yields null
      // from convertBrIdToString.
      sKeys.put(78, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each key is the tag string one case accepts,
   * and each value is the resource id that maps to that case's constant. Like InnerBrLookup, it is
   * filled only on its first use, from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a requested capacity of 43, HashMap rounds its table to 64 buckets; at the default load
     * factor of 0.75 that allows 48 entries before a resize, so all 43 fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // The 43 keys are exactly the 43 literals used in the single-view switch. A duplicate key
      // here would keep only the later resource id, and getLayoutId would then return that one for
      // both layouts.
      sKeys.put("layout/mlpc_activity_main_0", R.layout.mlpc_activity_main);
      sKeys.put("layout/mlpc_bonuses_expend_row_0", R.layout.mlpc_bonuses_expend_row);
      sKeys.put("layout/mlpc_bonuses_last_activations_row_0", R.layout.mlpc_bonuses_last_activations_row);
      sKeys.put("layout/mlpc_category_row_0", R.layout.mlpc_category_row);
      sKeys.put("layout/mlpc_category_row_with_data_0", R.layout.mlpc_category_row_with_data);
      sKeys.put("layout/mlpc_expend_bonuses_category_row_with_data_0", R.layout.mlpc_expend_bonuses_category_row_with_data);
      sKeys.put("layout/mlpc_fragment_bonuses_0", R.layout.mlpc_fragment_bonuses);
      sKeys.put("layout/mlpc_fragment_bonuses_activate_0", R.layout.mlpc_fragment_bonuses_activate);
      sKeys.put("layout/mlpc_fragment_bonuses_expend_0", R.layout.mlpc_fragment_bonuses_expend);
      sKeys.put("layout/mlpc_fragment_bonuses_expend_list_0", R.layout.mlpc_fragment_bonuses_expend_list);
      sKeys.put("layout/mlpc_fragment_bonuses_last_activations_0", R.layout.mlpc_fragment_bonuses_last_activations);
      sKeys.put("layout/mlpc_fragment_detailed_description_0", R.layout.mlpc_fragment_detailed_description);
      sKeys.put("layout/mlpc_fragment_detailed_description_static_0", R.layout.mlpc_fragment_detailed_description_static);
      sKeys.put("layout/mlpc_fragment_expenses_chart_0", R.layout.mlpc_fragment_expenses_chart);
      sKeys.put("layout/mlpc_fragment_expenses_replenishments_0", R.layout.mlpc_fragment_expenses_replenishments);
      sKeys.put("layout/mlpc_fragment_expenses_replenishments_row_0", R.layout.mlpc_fragment_expenses_replenishments_row);
      sKeys.put("layout/mlpc_fragment_expenses_replenishments_row_group_0", R.layout.mlpc_fragment_expenses_replenishments_row_group);
      sKeys.put("layout/mlpc_fragment_general_0", R.layout.mlpc_fragment_general);
      sKeys.put("layout/mlpc_fragment_my_tariff_0", R.layout.mlpc_fragment_my_tariff);
      sKeys.put("layout/mlpc_fragment_package_action_0", R.layout.mlpc_fragment_package_action);
      sKeys.put("layout/mlpc_fragment_package_categories_0", R.layout.mlpc_fragment_package_categories);
      sKeys.put("layout/mlpc_fragment_package_deactivate_0", R.layout.mlpc_fragment_package_deactivate);
      sKeys.put("layout/mlpc_fragment_package_list_0", R.layout.mlpc_fragment_package_list);
      sKeys.put("layout/mlpc_fragment_packages_0", R.layout.mlpc_fragment_packages);
      sKeys.put("layout/mlpc_fragment_packages_package_remainder_header_0", R.layout.mlpc_fragment_packages_package_remainder_header);
      sKeys.put("layout/mlpc_fragment_packages_package_remainder_row_0", R.layout.mlpc_fragment_packages_package_remainder_row);
      sKeys.put("layout/mlpc_fragment_replenishments_0", R.layout.mlpc_fragment_replenishments);
      sKeys.put("layout/mlpc_fragment_service_action_0", R.layout.mlpc_fragment_service_action);
      sKeys.put("layout/mlpc_fragment_service_list_0", R.layout.mlpc_fragment_service_list);
      sKeys.put("layout/mlpc_fragment_services_0", R.layout.mlpc_fragment_services);
      sKeys.put("layout/mlpc_fragment_support_0", R.layout.mlpc_fragment_support);
      sKeys.put("layout/mlpc_fragment_tariff_action_0", R.layout.mlpc_fragment_tariff_action);
      sKeys.put("layout/mlpc_fragment_tariffs_0", R.layout.mlpc_fragment_tariffs);
      sKeys.put("layout/mlpc_option_row_0", R.layout.mlpc_option_row);
      sKeys.put("layout/mlpc_option_row_header_0", R.layout.mlpc_option_row_header);
      sKeys.put("layout/mlpc_option_row_vert_space_15x_0", R.layout.mlpc_option_row_vert_space_15x);
      sKeys.put("layout/mlpc_report_type_0", R.layout.mlpc_report_type);
      sKeys.put("layout/mlpc_row_button_left_right_2x_0", R.layout.mlpc_row_button_left_right_2x);
      sKeys.put("layout/mlpc_row_button_left_right_3x_0", R.layout.mlpc_row_button_left_right_3x);
      sKeys.put("layout/mlpc_row_button_with_arrow_ic_0", R.layout.mlpc_row_button_with_arrow_ic);
      sKeys.put("layout/mlpc_row_button_with_value_0", R.layout.mlpc_row_button_with_value);
      sKeys.put("layout/mlpc_row_button_with_value_clickable_false_0", R.layout.mlpc_row_button_with_value_clickable_false);
      // Last entry. The count of keys matches the 43 local constants and the 43 resource-id
      // entries of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/mlpc_services_option_row_0", R.layout.mlpc_services_option_row);
    }
  }
}
