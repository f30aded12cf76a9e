/*
 * Shows one tariff plan with an optional action button. newInstance packs five values into the
 * arguments: the activity ViewModel class, an optional title, an optional ready-made plan, a plan
 * id and a button flag. initArgs reads and checks these in onCreate, and onCreateView uses the
 * title for the action bar and inflates the layout. onActivityCreated configures a fragment-scoped
 * TariffActionViewModel from those values, the activity model's navigation controller and the
 * injected repository, then binds that view model to the layout. Each onResume posts the view
 * model's own onResume, and the Up arrow acts as Back.
 */
package ru.mivitra.personal_cabinet.ui.tariffaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentTariffActionBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.vo.TariffPlan;

/**
 * Tariff action fragment.
 */
public class TariffActionFragment extends PcBaseFragment {

  // =============================================================================================

  public static final String TAG = TariffActionFragment.class.getSimpleName();
  /**
   * Each key is prefixed with the class's simple name, keeping it apart from keys that other
   * classes put into a Bundle.
   */
  private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS
      = TariffActionFragment.TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
  private static final String ARG_TITLE = TariffActionFragment.TAG + ".ARG_TITLE";
  private static final String ARG_HARDCODED_TARIFF_PLAN
      = TariffActionFragment.TAG + ".ARG_HARDCODED_TARIFF_PLAN";
  private static final String ARG_TARIFF_PLAN_ID = TariffActionFragment.TAG + ".ARG_TARIFF_PLAN_ID";
  private static final String ARG_SHOW_ACTION_BUTTON
      = TariffActionFragment.TAG + ".ARG_SHOW_ACTION_BUTTON";

  // =============================================================================================

  private Class<? extends ViewModel> mActivityViewModelClass;
  private String mTitle;
  /**
   * The plan supplied by the caller, which may be null; initViewModel derives the view model's
   * hardcoded flag from whether it is null.
   */
  private TariffPlan mHardcodedTariffPlan;
  /**
   * Must be above zero; initArgs rejects zero, negative values and a missing value.
   */
  private int mTariffPlanId;
  private boolean mShowActionButton;
  /**
   * Assigned in initViewModel during onActivityCreated; initBinding and the callback posted in
   * onResume both read it after that point.
   */
  private TariffActionViewModel mViewModel;
  private AutoClearedValue<MlpcFragmentTariffActionBinding> mBinding;

  // =============================================================================================

  public TariffActionFragment() {
    // Required empty public constructor
  }

  /**
   * Use this instead of the constructor, because only arguments set here survive when the
   * framework recreates the fragment. title and tariffPlan may be null, but tariffPlanId must be
   * positive even when a plan is given. For example, (cls, null, null, 42, true) gives the default
   * title, no hardcoded plan, id 42 and a visible button.
   */
  public static TariffActionFragment newInstance(
      Class<? extends ViewModel> activityViewModelClass,
      String title, TariffPlan tariffPlan, int tariffPlanId, boolean showActionButton) {
    TariffActionFragment fragment = new TariffActionFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
    args.putString(ARG_TITLE, title);
    args.putParcelable(ARG_HARDCODED_TARIFF_PLAN, tariffPlan);
    args.putInt(ARG_TARIFF_PLAN_ID, tariffPlanId);
    args.putBoolean(ARG_SHOW_ACTION_BUTTON, showActionButton);
    fragment.setArguments(args);
    return fragment;
  }

  // =============================================================================================
  // Lifecycle overrides.
  //==============================================================================================

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before onCreateView, because initToolbar reads mTitle.
    initArgs();
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    initToolbar();
    return getBinding(inflater, container);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The view model is built first because initBinding passes mViewModel to the layout; reversing
    // the two calls would bind null.
    initViewModel();
    initBinding();
  }

  @Override
  public void onResume() {
    // mViewModel is already set at this point, because onActivityCreated runs before onResume.
    super.onResume();

    // The view model's onResume is called after a configured delay.
    postViewModelOnResume(() -> mViewModel.onResume());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      getActivity().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // =============================================================================================
  // Not public.
  //==============================================================================================

  private void initArgs() {
    Bundle args = getArguments();
    if (args == null) {
      throw new NullPointerException("args is null.");
    }
    //noinspection unchecked
    mActivityViewModelClass
        = (Class<? extends ViewModel>) args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
    if (mActivityViewModelClass == null) {
      throw new NullPointerException("activityViewModelClass is null.");
    }
    mTitle = args.getString(ARG_TITLE);
    mHardcodedTariffPlan = args.getParcelable(ARG_HARDCODED_TARIFF_PLAN);
    // The default of -1 applies when the key is absent, so the check below also catches a missing
    // id. For example, 0 or -1 throws, while 42 passes.
    mTariffPlanId = args.getInt(ARG_TARIFF_PLAN_ID, -1);
    if (mTariffPlanId <= 0) {
      throw new NullPointerException("tariffPlanId is invalid.");
    }
    // When the flag is absent, it reads as false and the button is hidden.
    mShowActionButton = args.getBoolean(ARG_SHOW_ACTION_BUTTON, false);
  }

  private void initToolbar() {
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeAsUpIndicator(0);
      // A null title falls back to the string resource.
      if (mTitle == null) {
        actionBar.setTitle(R.string.mlpc_fragment_tariff_action_title);
      } else {
        actionBar.setTitle(mTitle);
      }
      actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
    }

    // Back navigation requirement with icon click handling.
    setHasOptionsMenu(true);
  }

  private View getBinding(LayoutInflater inflater, ViewGroup container) {
    MlpcFragmentTariffActionBinding binding
        = MlpcFragmentTariffActionBinding.inflate(inflater, container, false);
    mBinding = new AutoClearedValue<>(this, binding);
    return binding.getRoot();
  }

  private void initViewModel() {
    ViewModel activityViewModel = ViewModelProviders
        .of(getActivity())
        .get(mActivityViewModelClass);
    // The type check runs before any setup, so a wrong class fails before the fragment's view
    // model is touched.
    if (!(activityViewModel instanceof NavigationControllerHolder)) {
      throw new ClassCastException(
          "activityViewModel can't be cast to NavigationControllerHolder.");
    }
    // Scoped to this fragment, so the same instance can come back after recreation; the setters
    // below configure it again on every onActivityCreated.
    TariffActionViewModel viewModel = ViewModelProviders.of(this).get(TariffActionViewModel.class);
    viewModel.setAppContext(requireContext());
    viewModel.setNavigationController(
        ((NavigationControllerHolder) activityViewModel).getNavigationController());
    viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
    // The flag is true only when a plan object was passed. With null, the flag is false and the id
    // set below is the only plan information the view model receives.
    viewModel.setHardcodedTariffPlan(mHardcodedTariffPlan != null);
    viewModel.setTariffPlan(mHardcodedTariffPlan);
    viewModel.setTariffPlanId(mTariffPlanId);
    viewModel.setShowActionButton(mShowActionButton);
    // Called only after every setter, so it starts with the full configuration.
    viewModel.initLiveData(this);
    mViewModel = viewModel;
  }

  private void initBinding() {
    MlpcFragmentTariffActionBinding binding = mBinding.get();
    if (binding == null) {
      throw new NullPointerException("binding is null.");
    }
    binding.setViewModel(mViewModel);
  }
}
