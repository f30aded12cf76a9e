/*
 * Resolves data-binding lookups for this module: layout ids and tags to binding objects or ids,
 * and binding-variable ids to their names. Both layout tables are empty, so getDataBinder returns
 * null and getLayoutId returns 0 for every input. convertBrIdToString reads a fixed table of 80
 * names. collectDependencies supplies three further mappers from other packages. The tables are
 * static and shared by all instances, and the name table is filled once, when its holder class is
 * first used.
 */
package ru.torronor.torronor.megafon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Translates a public layout id into a local case number. Nothing is ever put into it, so get
   * returns the default 0 for every id and the positive-value branches below are not entered.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key, which is why only values above 0 count as
    // handled.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout requires a tagged root view; a null tag fails with a RuntimeException
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks must come first, because views[0] is read below and would
    // otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and the map is empty, so the null guard turns
    // every lookup into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 79; for example 15 yields "balance" and 80
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below, and the list keeps them in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.mivitra.finances.DataBinderMapperImpl());
    result.add(new ru.mivitra.personal_cabinet.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the name table in a nested class means its static block runs only when
   * convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(80);

    static {
      // Key 0 is _all and the rest follow case-sensitive string order, so rExpensesGroups (51)
      // sorts before refreshing (52) because uppercase E precedes lowercase e.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionIsExecuted");
      sKeys.put(2, "activateIsExecuted");
      sKeys.put(3, "activateServiceIsExecuted");
      sKeys.put(4, "activated");
      sKeys.put(5, "active");
      sKeys.put(6, "activityViewModel");
      sKeys.put(7, "allEntriesFromDB");
      sKeys.put(8, "allEntriesFromNet");
      sKeys.put(9, "allPackageItemsFromDB");
      sKeys.put(10, "allPackages");
      sKeys.put(11, "allServices");
      sKeys.put(12, "allServicesItemsFromDB");
      sKeys.put(13, "allTariffItemsFromDB");
      sKeys.put(14, "allTariffs");
      sKeys.put(15, "balance");
      sKeys.put(16, "balanceIsRefreshing");
      sKeys.put(17, "binder");
      sKeys.put(18, "bonusPacksIdEnableVer");
      sKeys.put(19, "bonuses");
      sKeys.put(20, "changeTariffIsExecuted");
      sKeys.put(21, "currentTariffPlan");
      sKeys.put(22, "deactivateIsExecuted");
      sKeys.put(23, "deactivateServiceIsExecuted");
      sKeys.put(24, "deactivated");
      sKeys.put(25, "detailedDescription");
      sKeys.put(26, "dialogMessage");
      sKeys.put(27, "emptyList");
      sKeys.put(28, "entries");
      sKeys.put(29, "errorGettingData");
      sKeys.put(30, "expanded");
      sKeys.put(31, "expensesGroups");
      sKeys.put(32, "imageSrc");
      sKeys.put(33, "isLoading");
      sKeys.put(34, "isSelected");
      sKeys.put(35, "linkToAppealIsRequesting");
      sKeys.put(36, "loyaltyProgramBonuses");
      sKeys.put(37, "loyaltyProgramBonusesIsRefreshing");
      sKeys.put(38, "monthAmountOffset");
      sKeys.put(39, "monthYearStr");
      sKeys.put(40, "navigationController");
      sKeys.put(41, "onClickTask");
      sKeys.put(42, "onClickTaskToLeft");
      sKeys.put(43, "onClickTaskToRight");
      sKeys.put(44, "pack");
      sKeys.put(45, "packageListRecyclerViewAdapter");
      sKeys.put(46, "packagePacksIdTypeId");
      sKeys.put(47, "packagesForDeactivate");
      sKeys.put(48, "packagesForUpdateAcceptable");
      sKeys.put(49, "packagesRecyclerViewAdapter");
      sKeys.put(50, "period");
      sKeys.put(51, "rExpensesGroups");
      sKeys.put(52, "refreshing");
      sKeys.put(53, "replenishments");
      sKeys.put(54, "reportType");
      sKeys.put(55, "searchAction");
      sKeys.put(56, "serviceActivated");
      sKeys.put(57, "serviceDeactivated");
      sKeys.put(58, "servicePacksIdStatus");
      sKeys.put(59, "servicePacksIdVer");
      sKeys.put(60, "snackbarMessage");
      sKeys.put(61, "status");
      sKeys.put(62, "subtitle");
      sKeys.put(63, "supportNavProxy");
      sKeys.put(64, "tabPosition");
      sKeys.put(65, "tariffChanged");
      sKeys.put(66, "tariffPacksIdVer");
      sKeys.put(67, "tariffPlan");
      sKeys.put(68, "tariffsRecyclerViewAdapter");
      sKeys.put(69, "text");
      sKeys.put(70, "textAmountSrc");
      sKeys.put(71, "textSrc");
      sKeys.put(72, "title");
      sKeys.put(73, "toastMessage");
      sKeys.put(74, "total");
      sKeys.put(75, "totalAmountMonth");
      sKeys.put(76, "totalExpenses");
      sKeys.put(77, "value");
      sKeys.put(78, "version");
      sKeys.put(79, "viewModel");
    }
  }

  /**
   * Tag-to-layout-id map read by getLayoutId; it starts empty and nothing in this class adds
   * entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
