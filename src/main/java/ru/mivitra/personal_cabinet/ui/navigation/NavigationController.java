/*
 * Central navigation helper for the personal cabinet screens. Most navigateTo methods build a
 * fragment through its newInstance factory and pass it the activity view-model class, so the
 * fragment can reach the shared activity-scoped view model. They then hand the fragment to
 * replaceByDefault, which swaps it into one container with slide animations and an optional
 * back-stack entry. The startActivityWith methods instead launch PersonalCabinetActivity through
 * its companion helpers using the stored context, and a few methods defer to actions and handlers
 * provided by Injector. Fragment replacement relies on the fragment manager, container id and
 * view-model class that only the three-argument constructor sets.
 */
package ru.mivitra.personal_cabinet.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.bonuses.BonusesFragment;
import ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateFragment;
import ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendFragment;
import ru.mivitra.personal_cabinet.ui.bonuseslastactivations.BonusesLastActivationsFragment;
import ru.mivitra.personal_cabinet.ui.browser.CabinetBrowserActivity;
import ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionFragment;
import ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment;
import ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsFragment;
import ru.mivitra.personal_cabinet.ui.general.GeneralFragment;
import ru.mivitra.personal_cabinet.ui.main.PersonalCabinetActivity;
import ru.mivitra.personal_cabinet.ui.mytariff.MyTariffFragment;
import ru.mivitra.personal_cabinet.ui.opstatus.OpStatusFragment;
import ru.mivitra.personal_cabinet.ui.opstatus.OpStatusRequest;
import ru.mivitra.personal_cabinet.ui.packageaction.PackageActionFragment;
import ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateFragment;
import ru.mivitra.personal_cabinet.ui.packagelist.PackageListFragment;
import ru.mivitra.personal_cabinet.ui.packages.PackagesFragment;
import ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsFragment;
import ru.mivitra.personal_cabinet.ui.requestreport.RequestReportFragment;
import ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionFragment;
import ru.mivitra.personal_cabinet.ui.support.SupportFragment;
import ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionFragment;
import ru.mivitra.personal_cabinet.ui.tariffs.TariffsFragment;
import ru.mivitra.personal_cabinet.utils.YesNoDialogFragmentWithLocalBroadcastReceiverLogic;
import ru.mivitra.personal_cabinet.vo.Link;
import ru.mivitra.personal_cabinet.vo.Package;
import ru.mivitra.personal_cabinet.vo.Service;
import ru.mivitra.personal_cabinet.vo.TariffPlan;

import timber.log.Timber;

public class NavigationController {
  /**
   * Log tag used by handleHttpUrl when the URL handler throws.
   */
  private static final String TAG = NavigationController.class.getSimpleName();

  /**
   * Handed to every fragment factory that takes it; PackageActionFragment, for one, resolves it
   * against the activity's ViewModelProvider and expects the result to implement
   * NavigationControllerHolder. Only the three-argument constructor sets it.
   */
  private Class<? extends ViewModel> mActivityViewModelClass;
  /**
   * Id of the view that replaceByDefault swaps fragments into; the two shorter constructors leave
   * it at 0.
   */
  private final int mContainerIdRes;
  private final FragmentManager mFragmentManager;
  /**
   * Context used to launch activities; openAppealScreen adds FLAG_ACTIVITY_NEW_TASK because this
   * may not be an Activity.
   */
  private Context context;

  /**
   * Full setup for in-activity navigation: the fragment manager and the base context both come
   * from the given activity, and containerIdRes must name the view that hosts the swapped
   * fragments.
   */
  public NavigationController(
      AppCompatActivity activity,
      Class<? extends ViewModel> activityViewModelClass,
      int containerIdRes
    ) {
    mActivityViewModelClass = activityViewModelClass;
    mFragmentManager = activity.getSupportFragmentManager();
    mContainerIdRes = containerIdRes;
    context = activity.getBaseContext();
  }

  /**
   * Keeps the activity's fragment manager, which is enough for dialogs, but sets no container id
   * or view-model class.
   */
  public NavigationController(AppCompatActivity activity, Context context) {
    this.context = context;
    mContainerIdRes = 0;
    mFragmentManager = activity.getSupportFragmentManager();
  }

  /**
   * Context-only form for starting activities and running injected actions; no fragment manager is
   * held, so the dialog and fragment methods need another constructor.
   */
  public NavigationController(Context context) {
    this.context = context;
    mContainerIdRes = 0;
    mFragmentManager = null;
  }

  /**
   * The tag identifies the fragment in the manager; a null or blank addToBackStackName commits
   * without a back-stack entry, as in every replaceByDefault call below.
   */
  public void navigateToGeneral(String tag, String addToBackStackName) {
    replaceByDefault(GeneralFragment.newInstance(mActivityViewModelClass), tag, addToBackStackName);
  }

  public void navigateToMyTariff(String tag, String addToBackStackName) {
    replaceByDefault(MyTariffFragment.newInstance(mActivityViewModelClass), tag, addToBackStackName);
  }

  /**
   * Starts PersonalCabinetActivity opened on the tariff screen instead of replacing a fragment in
   * the current container.
   */
  public void startActivityWithMyTariffFragment() {
    PersonalCabinetActivity.Companion.startActivityWithMyTariffFragment(context);
  }

  /**
   * imageRes and showOnlineSupportButtonOnError are passed straight to the fragment factory along
   * with the title and description.
   */
  public void navigateToDetailedDescription(
      String tag,
      String addToBackStackName,
      String title,
      String description,
      int imageRes,
      boolean showOnlineSupportButtonOnError) {
    replaceByDefault(
        DetailedDescriptionFragment.newInstance(
            mActivityViewModelClass, title, description, imageRes, showOnlineSupportButtonOnError
        ),
        tag,
        addToBackStackName);
  }

  /**
   * Uses a fragment that takes no view-model class, only the title and a CharSequence description,
   * so styled text can be passed through.
   */
  public void navigateToDetailedDescriptionStatic(
      String tag, String addToBackStackName, String title, CharSequence description) {
    replaceByDefault(
        DetailedDescriptionStaticFragment.newInstance(title, description),
        tag,
        addToBackStackName);
  }

  /**
   * Runs the chat action supplied by Injector; any exception, including one thrown while obtaining
   * the action, is caught and only logged at debug level, so callers never see a failure.
   */
  public void navigateToOnlineSupportChat() {
    try {
      Injector.Companion.getInstance().provideGoChatAction().run();
    } catch (Exception exception) {
      timber.log.Timber.d("navigateToOnlineSupportChat() -> exception: %s", exception);
    }
  }

  public void navigateToTariffs(String tag, String addToBackStackName) {
    replaceByDefault(
        TariffsFragment.newInstance(mActivityViewModelClass),
        tag,
        addToBackStackName);
  }

  public void navigateToTariffAction(
      String tag,
      String addToBackStackName,
      String buttonText,
      TariffPlan tariffPlan,
      int imageRes,
      boolean showOnlineSupportButtonOnError) {
    replaceByDefault(
        TariffActionFragment.newInstance(
            mActivityViewModelClass,
            buttonText,
            tariffPlan,
            imageRes,
            showOnlineSupportButtonOnError
        ),
        tag,
        addToBackStackName);
  }

  public void navigateToSupport(String tag, String addToBackStackName) {
    replaceByDefault(
        SupportFragment.newInstance(mActivityViewModelClass), tag, addToBackStackName);
  }

  public void startActivityWithSupportFragmentFragment() {
    PersonalCabinetActivity.Companion.startActivityWithSupportFragmentFragment(context);
  }

  /**
   * Despite the navigateTo name, this starts PersonalCabinetActivity on the services screen; the
   * tag and back-stack name are not forwarded to it.
   */
  public void navigateToServices(String tag, String addToBackStackName) {
    PersonalCabinetActivity.Companion.startActivityWithServicesFragment(context);
  }

  public void navigateToServiceAction(String tag, String addToBackStackName, Service service, int imageRes) {
    replaceByDefault(
        ServiceActionFragment
            .newInstance(mActivityViewModelClass, service, imageRes),
        tag,
        addToBackStackName
    );
  }

  /**
   * The bundle is forwarded as-is to the companion helper that opens the service screen in
   * PersonalCabinetActivity.
   */
  public void startActivityWithServiceAction(Bundle bundle) {
    Timber.tag("NavigationController").d("startActivityWithServiceAction");
    PersonalCabinetActivity.Companion.startActivityWithServiceFragment(context, bundle);
  }

  public void navigateToPackageList(String tag, String addToBackStackName, String buttonText,
                                    int imageRes) {
    replaceByDefault(PackageListFragment.newInstance(mActivityViewModelClass, buttonText, imageRes),
        tag,
        addToBackStackName);
  }

  public void navigateToPackages(String tag, String addToBackStackName) {
     replaceByDefault(PackagesFragment.newInstance(mActivityViewModelClass),
        tag,
        addToBackStackName);
  }

  public void startActivityWithPackagesFragment() {
    PersonalCabinetActivity.Companion.startActivityWithPackagesFragment(context);
  }

  public void navigateToPackageAction(String tag, String addToBackStackName, Package pack) {
    replaceByDefault(PackageActionFragment.newInstance(mActivityViewModelClass, pack),
        tag,
        addToBackStackName);
  }

  public void navigateToPackageDeactivate(String tag, String addToBackStackName, String buttonText,
                                          int imageRes) {
    replaceByDefault(PackageDeactivateFragment.newInstance(
        mActivityViewModelClass, buttonText, imageRes),
        tag,
        addToBackStackName);
  }

  public void navigateToExpensesReplenishments(String tag, String addToBackStackName) {
    Timber.tag("NavigationController").d("navigateToExpensesReplenishments");
    replaceByDefault(ExpensesReplenishmentsFragment
        .newInstance(mActivityViewModelClass), tag, addToBackStackName);
  }


  public void startActivityWithReplenishmentFragment() {
    Timber.tag("NavigationController").d("navigateToExpensesReplenishments");
    PersonalCabinetActivity.Companion.startActivityWithReplenishmentFragment(context);
  }

  public void navigateToRequestReport(String tag, String addToBackStackName) {
    replaceByDefault(
        RequestReportFragment.Companion.newInstance(mActivityViewModelClass),
        tag,
        addToBackStackName);
  }

  public void startActivityWithRequestReportFragment() {
    PersonalCabinetActivity.Companion.startActivityWithRequestReportFragment(context);
  }

  public void navigateToReplenishments(String tag, String addToBackStackName) {
    replaceByDefault(ReplenishmentsFragment.newInstance(mActivityViewModelClass), tag, addToBackStackName);
  }

  public void navigateToBonuses(String tag, String addToBackStackName) {
    replaceByDefault(BonusesFragment.newInstance(mActivityViewModelClass),
        tag,
        addToBackStackName);
  }

  public void startActivityWithBonusesFragment() {
    PersonalCabinetActivity.Companion.startActivityWithBonusesFragment(context);
  }

  public void navigateToBonusesExpend(String tag, String addToBackStackName) {
    replaceByDefault(BonusesExpendFragment.newInstance(mActivityViewModelClass),
        tag, addToBackStackName);
  }

  public void navigateToBonusesActivate(String tag, String addToBackStackName, Package pack) {
    replaceByDefault(BonusesActivateFragment.newInstance(mActivityViewModelClass, pack),
        tag, addToBackStackName);
  }

  public void navigateToBonusesLastActivations(String tag, String addToBackStackName) {
    replaceByDefault(BonusesLastActivationsFragment.newInstance(mActivityViewModelClass),
        tag, addToBackStackName);
  }

  public void navigateToOpStatus(String tag, String addToBackStackName,
                                 final OpStatusRequest opStatusRequest) {
    replaceByDefault(OpStatusFragment.Companion.newInstance(opStatusRequest, mActivityViewModelClass),
        tag, addToBackStackName);
  }

  /**
   * Shows the dialog on the stored fragment manager with a null tag; the requestKey goes to the
   * dialog factory unchanged.
   */
  public void openYesNoDialogWithLocalBroadcastReceiverLogic(
      @Nullable String title,
      @NonNull String message,
      @Nullable String positiveButtonText,
      @Nullable String negativeButtonText,
      @Nullable String requestKey) {
    YesNoDialogFragmentWithLocalBroadcastReceiverLogic
        .newInstance(title, message, positiveButtonText, negativeButtonText, requestKey)
        .show(mFragmentManager, null);
  }

  /**
   * Opens CabinetBrowserActivity with the link stored as an extra under a fixed key.
   * FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context, such as the base
   * context kept by the first constructor.
   */
  public void openAppealScreen(Link link) {
    Intent intent = new Intent(context, CabinetBrowserActivity.class);
    intent.putExtra(
        "ru.mivitra.personal_cabinet.ARG_KEY_LINK", link);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Returns true when the injected URL handler accepts the URL without throwing, and false after
   * logging the exception, so the caller can decide whether to handle the URL itself.
   */
  public boolean handleHttpUrl(String url) {
    try {
      Injector.Companion.getInstance().provideHttpUrlHandler().accept(url);
      return true;
    } catch (Exception e) {
      android.util.Log.e(TAG, e.toString(), e);
      return false;
    }
  }

  /**
   * Exposes the same manager that the transactions and dialogs use; it is null when built with the
   * Context-only constructor.
   */
  public FragmentManager getFragmentManager() {
    return mFragmentManager;
  }

  /**
   * Every in-container navigation funnels through here, so the animations and back-stack rules
   * stay the same across screens.
   */
  private void replaceByDefault(Fragment fragment, String tag, String addToBackStackName) {
    // Animations are given in the order enter, exit, popEnter, popExit: new screens slide in one
    // way and popped ones slide back the other way. replace removes whatever fragment currently
    // sits in the container.
    FragmentTransaction fragmentTransaction =
        mFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.animator.mlpc_fragment_slide_left_enter,
                R.animator.mlpc_fragment_slide_left_exit,
                R.animator.mlpc_fragment_slide_right_enter,
                R.animator.mlpc_fragment_slide_right_exit)
            .replace(mContainerIdRes, fragment, tag);
    // Whitespace-only names count as absent: for example "  " trims to length 0, so no entry is
    // added and Back will not return to the previous fragment.
    if (addToBackStackName != null && addToBackStackName.trim().length() != 0) {
      fragmentTransaction.addToBackStack(addToBackStackName);
    }
    // Commits even after the activity has saved its state instead of throwing
    // IllegalStateException; the cost is that such a transaction can be lost if the activity is
    // later restored.
    fragmentTransaction.commitAllowingStateLoss();
  }
}
