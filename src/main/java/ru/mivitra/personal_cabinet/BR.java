/*
 * The binding classes compare an incoming variable or property id with these constants, so a
 * number means a property only through this table. The ids run from 0 to 78 without gaps, ordered
 * by name in character order. Capitals sort before lower case, so activateServiceIsExecuted comes
 * before activated and rExpensesGroups before refreshing.
 */
package ru.mivitra.personal_cabinet;

/**
 * The bindable property ids of this module's layouts, as DataBinderMapperImpl's InnerBrLookup
 * names them.
 */
public class BR {
  /**
   * Reports that every property changed; the bonuses activation binding answers it by re-reading
   * its whole view model.
   */
  public static final int _all = 0;

  public static final int actionIsExecuted = 1;

  /**
   * In the bonuses activation binding, a change to this property re-evaluates only whether the
   * activate button is enabled.
   */
  public static final int activateIsExecuted = 2;

  public static final int activateServiceIsExecuted = 3;

  /**
   * Shares one dirty bit with activateIsExecuted (1) in the bonuses activation binding, so either
   * change reapplies the button's enabled state.
   */
  public static final int activated = 4;

  public static final int activityViewModel = 5;

  public static final int allEntriesFromDB = 6;

  public static final int allEntriesFromNet = 7;

  public static final int allPackageItemsFromDB = 8;

  public static final int allPackages = 9;

  public static final int allServices = 10;

  public static final int allServicesItemsFromDB = 11;

  public static final int allTariffItemsFromDB = 12;

  public static final int allTariffs = 13;

  public static final int balance = 14;

  public static final int balanceIsRefreshing = 15;

  public static final int binder = 16;

  public static final int bonusPacksIdEnableVer = 17;

  public static final int bonuses = 18;

  public static final int changeTariffIsExecuted = 19;

  public static final int currentTariffPlan = 20;

  public static final int deactivateIsExecuted = 21;

  public static final int deactivateServiceIsExecuted = 22;

  public static final int deactivated = 23;

  public static final int detailedDescription = 24;

  /**
   * In the bonuses activation binding this re-runs only the dialog trigger, which also receives
   * the navigation controller's fragment manager.
   */
  public static final int dialogMessage = 25;

  public static final int emptyList = 26;

  public static final int entries = 27;

  public static final int errorGettingData = 28;

  public static final int expanded = 29;

  public static final int expensesGroups = 30;

  public static final int imageSrc = 31;

  public static final int isLoading = 32;

  public static final int isSelected = 33;

  public static final int linkToAppealIsRequesting = 34;

  public static final int loyaltyProgramBonuses = 35;

  public static final int loyaltyProgramBonusesIsRefreshing = 36;

  public static final int monthAmountOffset = 37;

  public static final int monthYearStr = 38;

  public static final int navigationController = 39;

  public static final int onClickTask = 40;

  public static final int onClickTaskToLeft = 41;

  public static final int onClickTaskToRight = 42;

  public static final int pack = 43;

  public static final int packageListRecyclerViewAdapter = 44;

  public static final int packagePacksIdTypeId = 45;

  public static final int packagesForDeactivate = 46;

  public static final int packagesForUpdateAcceptable = 47;

  public static final int packagesRecyclerViewAdapter = 48;

  public static final int period = 49;

  public static final int rExpensesGroups = 50;

  public static final int refreshing = 51;

  public static final int replenishments = 52;

  public static final int reportType = 53;

  public static final int searchAction = 54;

  public static final int serviceActivated = 55;

  public static final int serviceDeactivated = 56;

  public static final int servicePacksIdStatus = 57;

  public static final int servicePacksIdVer = 58;

  /**
   * Re-runs only the snackbar trigger in the bonuses activation binding.
   */
  public static final int snackbarMessage = 59;

  public static final int status = 60;

  public static final int subtitle = 61;

  public static final int supportNavProxy = 62;

  public static final int tabPosition = 63;

  public static final int tariffChanged = 64;

  public static final int tariffPacksIdVer = 65;

  public static final int tariffPlan = 66;

  public static final int tariffsRecyclerViewAdapter = 67;

  public static final int text = 68;

  public static final int textAmountSrc = 69;

  public static final int textSrc = 70;

  public static final int title = 71;

  /**
   * Re-runs only the toast trigger in the bonuses activation binding.
   */
  public static final int toastMessage = 72;

  public static final int total = 73;

  public static final int totalAmountMonth = 74;

  public static final int totalExpenses = 75;

  public static final int value = 76;

  public static final int version = 77;

  /**
   * The one variable id that the bonuses activation binding's setVariable accepts; setting that
   * variable also re-registers the observed view model.
   */
  public static final int viewModel = 78;

}
